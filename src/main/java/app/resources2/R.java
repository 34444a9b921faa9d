package app.resources2;

/**
 * The app's R class: each nested class extends the holder of its resource type, so the constants
 * keep their values; the lower-case names are aapt's, the others are the names callers use.
 */
public class R {
    public static final class string extends app.resources2.StringResources2 {}
    public static final class StringResources extends app.resources2.StringResources {}
    public static final class id extends app.resources2.ResourceIds {}
    public static final class bool extends app.resources2.BooleanResources {}
    public static final class DimensionResources extends app.resources2.DimensionResources {}
    public static final class layout extends app.resources2.LayoutIds {}
    public static final class color extends app.resources2.ColorIds {}
    public static final class drawable extends app.resources2.DrawableIds {}
    public static final class dimen extends app.resources2.DimenRes {}
    public static final class array extends app.resources2.ArrayRes {}
    public static final class style extends app.resources2.StyleIds {}
    public static final class BR extends app.resources2.BR {}

    public static class anim {
        public static final int fade_in_fast = 2130903040;
        public static final int fade_out_fast = 2130903041;
        public static final int grow_in = 2130903042;
    }

    public static final class animator extends app.resources.AnimatorResources {
        public static final int card_flip_left_in = 2130837504;
        public static final int card_flip_left_out = 2130837505;
        public static final int card_flip_right_in = 2130837506;
        public static final int card_flip_right_out = 2130837507;
    }

    public static final class styleable {
        public static final int[] PieGraph = {2130771968, 2130771969, 2130771970};
        public static final int PieGraph_pieBackgroundColor = 0;
        public static final int PieGraph_pieProgressColor = 1;
        public static final int PieGraph_pieProgressPercent = 2;
    }
}
