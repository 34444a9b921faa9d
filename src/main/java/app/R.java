package app;

/** R under this package: each nested class extends the app's holder of its resource type. */
public final class R {
    public static final class layout extends app.resources2.LayoutIds {}
    public static final class drawable extends app.resources2.DrawableIds {}
}
