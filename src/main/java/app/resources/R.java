package app.resources;

/** R under this package: each nested class extends the app's holder of its resource type. */
public final class R {
    public static final class color extends app.resources2.ColorIds {}
    public static final class id extends app.resources2.ResourceIds {}
    public static final class drawable extends app.resources2.DrawableIds {}
    public static final class layout extends app.resources2.LayoutIds {}
}
