/*
 * Provides the static setter that dependency injection uses to place the JSON API client into a
 * ComposePresenter's apiClient field.
 */
package app.compose;

import dagger.MembersInjector;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public abstract class ComposePresenterBase implements MembersInjector<ComposePresenter> {
    public static void injectApiClient(ComposePresenter composePresenter, ApiClientJson apiClientJson) {
        composePresenter.apiClient = apiClientJson;
    }
}
