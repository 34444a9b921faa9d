/*
 * Uploads every dirty SavedState from the given Realm in one blocking request. On a successful
 * response it clears the dirty flag on exactly the ids that were sent. The caller's Realm is used
 * both to read the states and to clear them, so all of this runs on the calling thread, and that
 * thread must allow network I/O.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.InjectorProvider;

import app.content3.SavedStateRepo;

import app.database.SavedStateDao;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.SavedState;

import retrofit2.Call;
import retrofit2.Response;

public class SavedStateSender {

    @Inject
    ApiClientJson apiClientJson;

    public SavedStateSender(Context context) {
        ((InjectorProvider) context.getApplicationContext()).injector().injectMembers(this);
    }

    public boolean sendDirtySavedStatesToServer(Context context, Realm realm) {
        List<SavedState> savedStates = SavedStateDao.getDirtySavedStates(realm);
        return sendSavedStatesToServer(context, realm, savedStates);
    }

    private boolean sendSavedStatesToServer(Context context, Realm realm, List<SavedState> savedStates) {
        List<SavedState> savedStateCopies = new ArrayList<>(savedStates.size());
        for(SavedState savedState : savedStates) {
            // copyFromRealm gives unmanaged copies, detached from the Realm, which the request can
            // serialize.
            savedStateCopies.add(realm.copyFromRealm(savedState));
        }

        List<Integer> savedStateIds = SavedStateRepo.getIds(savedStateCopies); // Ensure that we're only getting the ids of the states that we're sending

        // With nothing dirty, no request is made and the method reports true.
        if(savedStateIds.size() == 0){
            return true;
        }

        Call<ResponseBody> sendSavedSatesCall = apiClientJson.saveStates(savedStateCopies);
        Response<ResponseBody> result = null;
        try {
            // Returns false only on IOException. A non-2xx response still reaches return true,
            // with the states left dirty for a later run.
            result = sendSavedSatesCall.execute();
            if(result != null && result.isSuccessful()) {
                onSendSavedStatesSuccess(realm, savedStateIds);
            }
        } catch (IOException e) {
            return false;
        } finally {
            if(result != null) {
                ResponseBody body = result.body();
                if(body != null) {
                    body.close();
                }
            }
        }

        return true;
    }

    private void onSendSavedStatesSuccess(Realm realm, List<Integer> savedStateIds) {
        SavedStateRepo.clearDirtyStates(realm, savedStateIds);
    }
}
