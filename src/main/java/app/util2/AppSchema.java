package app.util2;

/**
 * The app variants one code base builds; the app_schema string names the current one.
 */
public enum AppSchema {
    BIRD_SEED("bird_seed"),
    CARE_UP("care_up"),
    MATHS_UP("maths_up"),
    WORD_WORKS("word_works"),
    SINGAKWENZA("singakwenza");

    private final String schema;

    AppSchema(String schema) {
        this.schema = schema;
    }

    public String getSchema() {
        return schema;
    }
}
