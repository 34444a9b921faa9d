package app.ui.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseSettingsFragment extends androidx.preference.PreferenceFragmentCompat implements ScreenView {
    public boolean isRestored = false;
    public boolean resumed = false;

    public abstract Player getPlayer();

    /**
     * Declared here so that calls resolve to the page's own method and not to the fragment
     * library's package-private method of the same name.
     */
    @Override
    public abstract void restoreViewState(Bundle bundle);

    /**
     * Same resumed/isRestored cycle as BaseMediaFragment. Here getPlayer must be non-null whenever
     * resumed is true.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.resumed) {
            getPlayer().setActive(this.isRestored);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resumed = true;
    }

    /**
     * Resets resumed, so onStart does nothing until onStop has run again.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        restoreViewState(bundle);
        this.resumed = false;
        getPlayer().setActive(bundle != null);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.isRestored = bundle != null;
    }

    @Override
    public void playVideo(String videoId) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }
}
