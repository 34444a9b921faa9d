/*
 * Runs a paged name search for crèches around a fixed seed location and hands the results to a
 * DataCallback as RadioItem rows. Each row carries the crèche id, its name, a null third value and
 * the CrecheResponse itself. The constructor fills apiClient from the application's injector, so
 * the client is ready once the object exists. Each load first cancels any call still running, so
 * at most one request is in flight per instance. cancel() stops that request, and the failure
 * handler then stays silent.
 */
package app.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.InjectorProvider;
import app.radio.RadioItem;

import me.DataCallback;
import me.DataLoader;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.response.CrecheResponse;
import org.meldafen.ecdc.data.model.Location;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the server's crèches by name around the seed location (the chosen area) for the crèche
 * dialog; each list item's id is the crèche id and its tag the {@link CrecheResponse}.
 */
public class CrecheSearchConfig implements DataLoader {
    @Inject
    public ApiClientJson apiClient;
    public final Location seed;
    public Call<List<CrecheResponse>> call;

    /**
     * The application context must implement InjectorProvider, or this cast throws a
     * ClassCastException.
     */
    public CrecheSearchConfig(Context context, Location seed) {
        this.seed = seed;
        ((InjectorProvider) context.getApplicationContext()).injector().inject(this);
    }

    @Override
    public void load(String query, int start, int max, DataCallback callback) {
        // Stops the previous search. Its cancelled call arrives in onFailure, where the isCanceled
        // check keeps it from reporting an error.
        cancel();
        // The search radius is AreaDataLoader.NEARBY_DISTANCE_KM. The start and max values are
        // passed through unchanged as the server's paging window.
        call = apiClient.getCrechesLocally(seed.getLatitude(), seed.getLongitude(), AreaDataLoader.NEARBY_DISTANCE_KM, query, start, max);
        call.enqueue(new Callback<List<CrecheResponse>>() {
            @Override
            public void onResponse(Call<List<CrecheResponse>> call, Response<List<CrecheResponse>> response) {
                // An HTTP error or a null body both become onError. An empty list is still a
                // success and delivers zero items.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError();
                    return;
                }
                List<RadioItem> items = new ArrayList<>();
                for (CrecheResponse creche : response.body()) {
                    items.add(new RadioItem(creche.getId(), creche.getName(), null, creche));
                }
                callback.onSuccess(items, start, max);
            }

            @Override
            public void onFailure(Call<List<CrecheResponse>> call, Throwable t) {
                // A cancelled call also ends here, so only real network or parse failures reach
                // the callback.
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
