package resources;

/** The app.resources2.ArrayRes ids under the name some callers use. */
public abstract class ArrayIds extends app.resources2.ArrayRes {
}
