package app.tasks;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Hands the API client to an {@link AreaDataLoader} (called by the DI component).
 */
public final class BookmarkTaskInjector {
    private BookmarkTaskInjector() {
    }

    public static void injectApiClient(AreaDataLoader instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }
}
