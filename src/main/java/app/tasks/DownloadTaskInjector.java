package app.tasks;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Hands the API client to a {@link CrecheSearchConfig} (called by the DI component).
 */
public final class DownloadTaskInjector {
    private DownloadTaskInjector() {
    }

    public static void injectApiClient(CrecheSearchConfig instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
