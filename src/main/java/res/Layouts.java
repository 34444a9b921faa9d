package res;

/** The app.resources2.LayoutIds ids under the name some callers use. */
public abstract class Layouts extends app.resources2.LayoutIds {
}
