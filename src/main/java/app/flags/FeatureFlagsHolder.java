package app.flags;

import app.flagstore.FlagStore;

/**
 * Implementation of the feature flags interface.
 */
public class FeatureFlagsHolder implements FeatureFlags {

    public final FlagStore delegate;

    /**
     * Each holder builds its own FlagStore from default_f_flag; the field is final, so the store
     * is never replaced.
     */
    public FeatureFlagsHolder(Boolean default_f_flag) {
        delegate = new FlagStore(default_f_flag);
    }

}
