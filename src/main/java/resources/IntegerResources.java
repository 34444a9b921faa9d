package resources;

/** The app.resources2.DimensionResources ids under the name some callers use. */
public abstract class IntegerResources extends app.resources2.DimensionResources {
}
