/*
 * Assigns the given ApiClientJson to ContentStartDateSync's apiClient field, which
 * fetchContentStartDate uses for its request.
 */
package app.content3;

import dagger.MembersInjector;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public abstract class ContentStartDateSyncInjector implements MembersInjector {

    public static void injectApiClient(final ContentStartDateSync instance,
                                       final ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }

}
