/*
 * Loads pages of server user types for a search dialog through Retrofit and reports each page to a
 * DataCallback as RadioItems. load cancels any earlier request first, so only the newest query
 * answers. Each request asks for everything up to start + max, and the list is cut from start on
 * the device.
 */
package loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.di.AppModule;
import app.radio.RadioItem;

import me.DataCallback;
import me.DataLoader;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.response.UserTypeResponse;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the server's user types by name for the "other user type" dialog; each list item's id is
 * the type id and its title the type name.
 */
public class SettingsSync implements DataLoader {
    public final ApiClientJson apiClient;
    public Call<List<UserTypeResponse>> call;

    public SettingsSync(Context context) {
        EcdcApplication application = (EcdcApplication) context.getApplicationContext();
        this.apiClient = new AppModule(application).provideApiClientJson(application);
    }

    @Override
    public void load(String query, int start, int max, DataCallback callback) {
        cancel();
        // The server gets a count, not an offset: for start 20 and max 10 it is asked for 30
        // types, and items 20 to 29 are kept.
        call = apiClient.getUserTypes(query, start + max);
        call.enqueue(new Callback<List<UserTypeResponse>>() {
            @Override
            public void onResponse(Call<List<UserTypeResponse>> call, Response<List<UserTypeResponse>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError();
                    return;
                }
                List<RadioItem> items = new ArrayList<>();
                List<UserTypeResponse> types = response.body();
                // If the server returns fewer than start items, the list handed on is empty.
                for (int i = start; i < types.size(); i++) {
                    UserTypeResponse type = types.get(i);
                    items.add(new RadioItem(type.getId(), type.getName()));
                }
                callback.onSuccess(items, start, max);
            }

            @Override
            public void onFailure(Call<List<UserTypeResponse>> call, Throwable t) {
                // A cancelled call also lands here; it is dropped so that a superseded query
                // raises no error.
                if (!call.isCanceled()) {
                    callback.onError();
                }
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
