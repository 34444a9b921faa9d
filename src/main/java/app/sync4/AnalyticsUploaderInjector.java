/*
 * Assigns the text API client to an AnalyticsUploader's public field for dependency injection.
 */
package app.sync4;

import org.meldafen.ecdc.data.connect.ApiClientText;

import dagger.MembersInjector;

public abstract class AnalyticsUploaderInjector implements MembersInjector {
    public static void injectApiClient(final AnalyticsUploader syncAdapter, final ApiClientText apiClient) {
        syncAdapter.apiClient = apiClient;
    }
}
