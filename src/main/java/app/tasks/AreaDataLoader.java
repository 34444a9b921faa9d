/*
 * Pages area search results for a DataLoader caller using Retrofit. The paging load cancels any
 * running request, clears locations on the first page, enqueues the request, and on success turns
 * each Location into a RadioItem whose id is its index in locations. request and titleOf are
 * public methods, so a subclass can change the query and the shown title. The coordinate load asks
 * the nearby endpoint for one result within 50 km and reports it through AreaCallback, leaving
 * locations and call alone. The constructor injects apiClient, so the application context must
 * implement InjectorProvider.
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
import org.meldafen.ecdc.data.model.Location;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the server's areas (cities) of the seed location's province for the area dialog; each
 * list item's id is the index of its location in {@link #getLocation(int)}. Also finds the area
 * nearest to a GPS position.
 */
public class AreaDataLoader implements DataLoader {
    /** How far from a GPS position the nearest area may lie, in km. */
    public static final int NEARBY_DISTANCE_KM = 50;

    @Inject
    public ApiClientJson apiClient;
    public final Location seed;
    public final List<Location> locations = new ArrayList<>();
    /**
     * Holds the most recent paging request so cancel can stop it. Nearby lookups are never stored
     * here.
     */
    public Call<List<Location>> call;

    public AreaDataLoader(Context context, Location seed) {
        this.seed = seed;
        ((InjectorProvider) context.getApplicationContext()).injector().inject(this);
    }

    public Location getLocation(int index) {
        // A negative or out-of-range index returns null instead of throwing.
        return index >= 0 && index < locations.size() ? locations.get(index) : null;
    }

    public Call<List<Location>> request(String query, int start, int max) {
        return apiClient.getCrecheCities(seed.getCountryCode(), seed.getProvinceCode(), query, start, max);
    }

    public String titleOf(Location location) {
        return location.getAreaName();
    }

    @Override
    public void load(String query, int start, int max, DataCallback callback) {
        // Cancelling first stops a late reply to an earlier query from appending to locations
        // after they are cleared.
        cancel();
        // With pages of 20, start 0 clears the list and gives ids 0 to 19. start 20 appends, so
        // the next ids continue from 20 to 39.
        if (start == 0) {
            locations.clear();
        }
        call = request(query, start, max);
        call.enqueue(new Callback<List<Location>>() {
            @Override
            public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError();
                    return;
                }
                List<RadioItem> items = new ArrayList<>();
                for (Location location : response.body()) {
                    // The id is locations.size() before the add, which is exactly the index the
                    // location gets on the next line, so these two lines must stay in this order.
                    items.add(new RadioItem(locations.size(), titleOf(location), null, location));
                    locations.add(location);
                }
                // start and max are handed back unchanged so the caller can place the page. The
                // page may hold fewer than max items, including none.
                callback.onSuccess(items, start, max);
            }

            @Override
            public void onFailure(Call<List<Location>> call, Throwable t) {
                // A call stopped by cancel or by a newer load reports nothing, so a superseded
                // search does not surface as an error.
                if (!call.isCanceled()) {
                    callback.onError();
                }
            }
        });
    }

    /** Finds the area nearest to the position. */
    public void load(double latitude, double longitude, AreaCallback callback) {
        // Offset 0 and limit 1 ask for at most one area within NEARBY_DISTANCE_KM. Whichever
        // location the server returns first is the one used.
        apiClient.getNearbyCrecheCities(latitude, longitude, NEARBY_DISTANCE_KM, 0, 1).enqueue(new Callback<List<Location>>() {
            @Override
            public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
                List<Location> found = response.body();
                // An HTTP error, a null body and an empty list all lead to onFailure, so the
                // callback cannot tell "nothing nearby" apart from a failed request.
                if (response.isSuccessful() && found != null && !found.isEmpty()) {
                    callback.onSuccess(found.get(0));
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<List<Location>> call, Throwable t) {
                // This call is never stored in call, so cancel does not stop it, and any network
                // failure reaches the callback.
                callback.onFailure();
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface AreaCallback {
        void onSuccess(Location location);

        void onFailure();
    }
}
