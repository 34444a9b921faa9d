/*
 * Holds the recipes for every object the graph shares: the application as Context, a private
 * SharedPreferences file wrapped in ExpiryStore, three API clients from ApiClient.getAdapter that
 * differ in date pattern and in a boolean flag, and a module config map read from array resources.
 * The provider classes call these methods. Nothing is cached here, so each call builds a new
 * object.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;

import java.util.List;

import app.content3.IdValueMap;
import app.resources2.ArrayRes;
import app.util2.CollectionUtils;
import timing.ExpiryStore;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.connect.ApiClientText;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public class AppModule {
    public final EcdcApplication application;

    public AppModule(EcdcApplication application) {
        this.application = application;
    }

    /**
     * Dates use the yyyy-MM-dd pattern; the time client below differs only in its HH:mm:ss
     * pattern.
     */
    public ApiClientJson provideApiClientJson(Context context) {
        return ApiClient.getAdapter(context, ApiClient.apiAddress("https://api.service.example/"), true, "yyyy-MM-dd").create(ApiClientJson.class);
    }

    public ApiClientJsonTime provideApiClientJsonTime(Context context) {
        return ApiClient.getAdapter(context, ApiClient.apiAddress("https://api.service.example/"), true, "HH:mm:ss").create(ApiClientJsonTime.class);
    }

    /**
     * Same address and date pattern as the JSON client, but with the boolean argument set to
     * false.
     */
    public ApiClientText provideApiClientText(Context context) {
        return ApiClient.getAdapter(context, ApiClient.apiAddress("https://api.service.example/"), false, "yyyy-MM-dd").create(ApiClientText.class);
    }

    public ExpiryStore provideTimerStore(SharedPreferences sharedPreferences) {
        return new ExpiryStore(sharedPreferences);
    }

    public Context provideContext() {
        return application;
    }

    /**
     * Reads three resource arrays independently and passes them to IdValueMap in index order;
     * keeping names, ids and colors the same length and order is left to the resource definitions.
     */
    public IdValueMap provideModuleConfig(Context context) {
        List<String> keys = CollectionUtils.toArrayList(context.getResources().getStringArray(ArrayRes.module_names));
        List<Integer> values = CollectionUtils.toIntegerList(context.getResources().getIntArray(ArrayRes.module_ids));
        TypedArray colorsTypedArray = context.getResources().obtainTypedArray(ArrayRes.module_colors);
        int[] colorsArray = new int[colorsTypedArray.length()];
        for (int i = 0; i < colorsTypedArray.length(); i++) {
            // getResourceId returns the default 0 for an entry that is not a resource reference,
            // so a literal color in the array ends up as 0.
            colorsArray[i] = colorsTypedArray.getResourceId(i, 0);
        }
        // recycle() hands the TypedArray back for reuse, so it must come after the last read;
        // reading it afterwards is not allowed.
        colorsTypedArray.recycle();
        return new IdValueMap(keys, values, colorsArray);
    }

    public SharedPreferences provideSharedPreferences() {
        // MODE_PRIVATE makes the file accessible only to this app.
        return application.getSharedPreferences("ecdc_timer_preferences", Context.MODE_PRIVATE);
    }
}
