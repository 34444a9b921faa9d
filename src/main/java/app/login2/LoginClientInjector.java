package app.login2;

import dagger.MembersInjector;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.ui.login.LoginActivity;

/**
 * Assigns the API client directly to the activity's apiClientJson field.
 */
public abstract class LoginClientInjector implements MembersInjector {
	public static void setApiClient(LoginActivity activity, ApiClientJson client) {
		activity.apiClientJson = client;
	}
}
