/*
 * Reads the app_schema string resource once and turns it into boolean flags, one for each
 * AppSchema value it is compared against.
 */
package app.util2;

import android.content.Context;

import java.util.Objects;

import app.resources2.R;

public final class AppSchemaFlags {

    public final String appSchema;
    public final boolean ixriZaApp;
    public final boolean careUpApp;
    public final boolean mathsUpApp;
    public final boolean wordWorksApp;
    public final boolean singakwenzaApp;

    public AppSchemaFlags(Context context) {
        // The schema comes from resources, so which flag is true depends on the resource set the
        // app is built with.
        String string = context.getResources().getString(R.string.app_schema);
        this.appSchema = string;
        // Objects.equals matches only exact text; a schema that equals none of the listed ones
        // leaves every flag false.
        this.ixriZaApp = Objects.equals(appSchema, AppSchema.BIRD_SEED.getSchema());
        this.careUpApp = Objects.equals(appSchema, AppSchema.CARE_UP.getSchema());
        this.mathsUpApp = Objects.equals(appSchema, AppSchema.MATHS_UP.getSchema());
        this.wordWorksApp = Objects.equals(appSchema, AppSchema.WORD_WORKS.getSchema());
        this.singakwenzaApp = Objects.equals(appSchema, AppSchema.SINGAKWENZA.getSchema());
    }

    public final boolean getCareUpApp() {
        return this.careUpApp;
    }

    public final boolean getMathsUpApp() {
        return this.mathsUpApp;
    }

    /** The crèche app (CareUp), whose new users always start out using a crèche. */
    public final boolean isCrecheApp() {
        return this.careUpApp;
    }

    /** The activities flavour (IxriZa), whose rating dialog takes the activities accent. */
    public final boolean useActivitiesAccent() {
        return this.ixriZaApp;
    }
}
