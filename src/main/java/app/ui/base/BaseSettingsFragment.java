package app.ui.base;

import android.os.Bundle;
import android.view.View;

public abstract class BaseSettingsFragment extends androidx.preference.c_2 implements ScreenView {
    public boolean isRestored = false;
    public boolean resumed = false;

    public abstract Player getPlayer();

    /**
     * Same resumed/isRestored cycle as BaseMediaFragment. Here getPlayer must be non-null whenever
     * resumed is true.
     */
    @Override
    public void B3() {
        super.B3();
        if (this.resumed) {
            getPlayer().setActive(this.isRestored);
        }
    }

    @Override
    public void C3() {
        super.C3();
        this.resumed = true;
    }

    /**
     * Resets resumed, so B3 does nothing until C3 has run again.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        restoreViewState(bundle);
        this.resumed = false;
        getPlayer().setActive(bundle != null);
    }

    @Override
    public void Y2(Bundle bundle) {
        super.Y2(bundle);
        this.isRestored = bundle != null;
    }

    @Override
    public void playVideo(String videoId) {
    }

    @Override
    public void e3(Bundle bundle) {
        super.e3(bundle);
    }

    @Override
    public void l3() {
        super.l3();
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }
}
