/*
 * Static helper that assigns the API client to the settings presenter's public field for member
 * injection.
 */
package app.settings;

import dagger.MembersInjector;
import org.meldafen.ecdc.data.connect.ApiClientJson;

public abstract class AccountSettingsInjector implements MembersInjector {
    public static void injectApiClient(AccountSettingsFragment presenter, ApiClientJson apiClient) {
        presenter.apiClient = apiClient;
    }
}
