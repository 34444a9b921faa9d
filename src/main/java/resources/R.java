package resources;

/** R under this package: each nested class extends the app's holder of its resource type. */
public final class R {
    public static final class layout extends app.resources2.LayoutIds {}
    public static final class string extends app.resources2.StringResources2 {}
    public static final class id extends app.resources2.ResourceIds {}
    public static final class color extends app.resources2.ColorIds {}
    public static final class drawable extends app.resources2.DrawableIds {}
    public static final class bool extends app.resources2.BooleanResources {}
    public static final class dimen extends app.resources2.DimenRes {}
    public static final class style extends app.resources2.StyleIds {}
}
