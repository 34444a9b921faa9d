/*
 * Static setters that let injection code assign the two API clients and the content repository to
 * a ContentSyncer's public fields. The class is abstract and holds no state of its own.
 */
package app.sync2;

import app.content3.IdValueMap;

import dagger.MembersInjector;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;

public abstract class SyncInjector implements MembersInjector {

    public static void setApiClient(ContentSyncer contentSyncer, ApiClientJson apiClient) {
        contentSyncer.apiClient = apiClient;
    }

    public static void setTimeApiClient(ContentSyncer contentSyncer, ApiClientJsonTime apiClient) {
        contentSyncer.timeApiClient = apiClient;
    }

    public static void setContentRepo(ContentSyncer contentSyncer, IdValueMap contentRepo) {
        contentSyncer.contentRepo = contentRepo;
    }
}
