package res;

/** The app.resources2.ColorIds ids under the name some callers use. */
public abstract class Colors extends app.resources2.ColorIds {
}
