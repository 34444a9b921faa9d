package loader;

import android.content.Context;

import java.util.List;

import app.tasks.AreaDataLoader;

import org.meldafen.ecdc.data.model.Location;

import retrofit2.Call;

/**
 * Searches the server's countries for the country dialog; the seed is the country chosen so far.
 */
public class UploadTask extends AreaDataLoader {

    public UploadTask(Context context, Location seed) {
        super(context, seed);
    }

    @Override
    public Call<List<Location>> request(String query, int start, int max) {
        return apiClient.getCountries(seed.getCountryCode(), seed.getCountryName(), query, start, max);
    }

    @Override
    public String titleOf(Location location) {
        return location.getCountryName();
    }
}
