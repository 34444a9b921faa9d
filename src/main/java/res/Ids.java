package res;

/** The app.resources2.ResourceIds ids under the name some callers use. */
public abstract class Ids extends app.resources2.ResourceIds {
}
