package app.login2;

/**
 * Callbacks for a login choice: item chosen, item removed, or cancelled.
 */
public interface LoginResultListener {

	public void onItemChosen(int resultCode, String name, String serverUserId);

	public void onItemRemoved(int id);

	public void onCancel();
}
