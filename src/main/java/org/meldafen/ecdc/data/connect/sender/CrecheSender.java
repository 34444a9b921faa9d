/*
 * Submits a new creche to the server and reports the outcome through SaveCrecheResponseListener.
 * The province code, area name, creche name and coordinates are copied from the Callbacks object
 * into an AddNewCrecheRequest, and the call is enqueued. Exactly one listener method fires per
 * request.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import javax.inject.Inject;

import app.di.InjectorProvider;

import app.register.model.Callbacks;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.AddNewCrecheRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrecheSender {

    @Inject
    ApiClientJson apiClientJson;

    public CrecheSender(Context context) {
        ((InjectorProvider) context.getApplicationContext()).injector().injectMembers(this);
    }

    public void saveNewCrecheAtServer(Callbacks croch, final SaveCrecheResponseListener listener) {
        Call<Integer> saveCrecheCall = apiClientJson.saveNewCreche(new AddNewCrecheRequest(
                croch.getProvinceCode(),
                croch.getAreaName(),
                croch.getCrecheName(),
                croch.getLatitude(),
                croch.getLongitude()
        ));
        saveCrecheCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Integer body = response.body();
                // Success needs both a 2xx status and a non-null Integer body, which is passed on
                // as the server's creche id. A 2xx with an empty body falls through to
                // onFailure(false).
                if (response.isSuccessful() && body != null) {
                    listener.onSuccess(body);
                }
                else if(response.code() == 406 ){
                    listener.onFailure(true);
                }
                else {
                    listener.onFailure(false);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                listener.onFailure(false);
            }
        });
    }

    public interface SaveCrecheResponseListener {
        public void onSuccess(int serverCrecheId);
        public void onFailure(boolean existingCreche);
    }
}
