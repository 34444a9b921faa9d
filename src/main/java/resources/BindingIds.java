package resources;

/** The app.resources2.LayoutIds ids under the name some callers use. */
public abstract class BindingIds extends app.resources2.LayoutIds {
}
