package res;

/** The app.resources2.StyleIds ids under the name some callers use. */
public abstract class Styles extends app.resources2.StyleIds {
}
