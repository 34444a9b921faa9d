package resources;

/** The app.resources2.StringResources2 ids under the name some callers use. */
public abstract class StringIds extends app.resources2.StringResources2 {
}
