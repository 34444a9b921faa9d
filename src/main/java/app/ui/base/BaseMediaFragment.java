package app.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ImageZoomDialogFragment;
import app.radio.Checkable;
import app.resources2.BooleanResources;
import app.resources2.StringResources2;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.ui.main.MainActivity;

public abstract class BaseMediaFragment extends BaseFragment implements ScreenView, Checkable {
    public boolean isIxriZaModule = false;
    public boolean isRestored = false;
    public boolean resumed = false;

    public abstract Player getPlayer();

    /**
     * resumed is true only after C3 has run since the view was created, so the first B3 after
     * onViewCreated skips this.
     */
    @Override
    public void B3() {
        super.B3();
        if (this.resumed && getPlayer() != null) {
            getPlayer().setActive(this.isRestored);
        }
    }

    @Override
    public void C3() {
        super.C3();
        this.resumed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        restoreViewState(bundle);
        this.resumed = false;
        // The player starts active only when restored from saved state. getPlayer must be non-null
        // here, unlike in B3 and l3.
        getPlayer().setActive(bundle != null);
    }

    @Override
    public boolean isReady() {
        return O2();
    }

    @Override
    public void playVideo(String videoId) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String apiKey = getString(StringResources2.config_youtube_api_key);
        Intent urlIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        // With an API key configured, z8.b_2.b builds the intent; otherwise a vnd.youtube URI is
        // used.
        Intent playerIntent = !TextUtils.isEmpty(apiKey) ? z8.b_2.b(activity, apiKey, videoId, 0, true, true) : new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
        // If no app handles the player intent, this falls back to the web URL.
        try {
            startActivity(playerIntent);
        } catch (ActivityNotFoundException ignored) {
            startActivity(urlIntent);
        }
    }

    /**
     * Leaving visibility also calls prepare on the player.
     */
    @Override
    public void markNotVisible() {
        super.markNotVisible();
        getPlayer().prepare();
    }

    public void hideKeyboard2() {
        // Acts only with a root container and when O2() is true.
        if (this.rootContainer != null && O2()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");

            if (imm != null) {
                imm.hideSoftInputFromWindow(this.rootContainer.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void e3(Bundle bundle) {
        // Set before super.e3, which reads the same resource into ixriZaModule.
        this.isIxriZaModule = d4().getResources().getBoolean(BooleanResources.is_current_module_bird_seed);
        super.e3(bundle);
    }

    @Override
    public void l3() {
        super.l3();
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }

    @Override
    public void Y2(Bundle bundle) {
        super.Y2(bundle);
        this.isRestored = bundle != null;
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showErrorDialog(String imageUrl, int position) {
        // Shown only when W2() is true and V2() is false.
        if (!W2() || V2()) {
            return;
        }
        ImageZoomDialogFragment.newInstance(imageUrl, position).show(r2(), ImageZoomDialogFragment.TAG);
    }

    /**
     * The host must be a MainActivity. The last argument is not passed on.
     */
    @Override
    public void showRatingDialog(Ratable ratable, String activityName, int dialogTitle, int versionCode, int isFirst, String dialogText) {
        ((MainActivity) getActivity()).showActivityRatingDialog(ratable, activityName, dialogTitle, versionCode, isFirst);
    }

    @Override
    public void showToast(int resId) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(getActivity(), resId, 0).show();
    }

    public void toggleKeyboard() {
        if (!O2()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        if (imm != null) {
            // 2 is SHOW_FORCED; 0 gives no hide flags.
            imm.toggleSoftInput(2, 0);
        }
    }
}
