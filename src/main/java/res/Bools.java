package res;

/** The app.resources2.BooleanResources ids under the name some callers use. */
public abstract class Bools extends app.resources2.BooleanResources {
}
