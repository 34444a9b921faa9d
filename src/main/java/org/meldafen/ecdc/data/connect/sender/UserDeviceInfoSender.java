/*
 * Sends a UserDeviceInfoRequest to the server asynchronously and reports a single boolean to the
 * ImageCallback. The value is the response's isSuccessful() result, or false when the request
 * fails without a response.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import javax.inject.Inject;

import app.di.InjectorProvider;

import app.cancel.ImageCallback;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.UserDeviceInfoRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDeviceInfoSender {

    @Inject
    ApiClientJson apiClientJson;

    public UserDeviceInfoSender(Context context) {
        ((InjectorProvider) context.getApplicationContext()).injector().injectMembers(this);
    }

    public void saveUserDeviceInfoAtServer(UserDeviceInfoRequest userDeviceInfo, final ImageCallback onCompleteListener) {
        Call<ResponseBody> saveUserDeviceInfoCall = apiClientJson.saveUserDeviceInfo(userDeviceInfo);

        saveUserDeviceInfoCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any 2xx status counts as true; the response body is not read.
                onCompleteListener.onResult(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and other failures that produce no HTTP response end up here.
                onCompleteListener.onResult(false);
            }
        });
    }
}
