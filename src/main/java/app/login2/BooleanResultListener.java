/*
 * Callback that hands a single boolean outcome back to its caller.
 */
package app.login2;

public interface BooleanResultListener {

	public void onResult(boolean result);
}
