/*
 * Static setters that assign ContentSyncTask's four dependency fields, shaped like a Dagger
 * MembersInjector. Each one writes a single public field directly, with no null check or other
 * logic, so the task sees exactly the instances passed in.
 */
package app.sync.task;

import dagger.MembersInjector;

import app.content3.IdValueMap;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import timing.ExpiryStore;

public abstract class SyncTaskInjector implements MembersInjector {

    public static void injectApiClient(ContentSyncTask instance, ApiClientJson apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectTimeApiClient(ContentSyncTask instance, ApiClientJsonTime timeApiClient) {
        instance.timeApiClient = timeApiClient;
    }

    public static void injectRepository(ContentSyncTask instance, IdValueMap repository) {
        instance.repository = repository;
    }

    public static void injectPreferences(ContentSyncTask instance, ExpiryStore preferences) {
        instance.preferences = preferences;
    }

}
