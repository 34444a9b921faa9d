package res;

/** The app.resources2.DrawableIds ids under the name some callers use. */
public abstract class Drawables extends app.resources2.DrawableIds {
}
