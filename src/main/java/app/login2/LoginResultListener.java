/*
 * Callback for login outcomes: external login success with credentials, item removal, or
 * cancellation.
 */
package app.login2;

public interface LoginResultListener {

	public void onExternalLoginSuccess(int loginType, String externalUserId, String externalAuthToken);

	public void onItemRemoved(int id);

	public void onCancel();
}
