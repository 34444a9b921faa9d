package res;

/** The app.resources2.DimenRes ids under the name some callers use. */
public abstract class DimenIds extends app.resources2.DimenRes {
}
