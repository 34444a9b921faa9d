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

import com.google.android.youtube.player.YouTubeStandalonePlayer;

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
     * Declared here so that calls resolve to the page's own method and not to the fragment
     * library's package-private method of the same name.
     */
    @Override
    public abstract void restoreViewState(Bundle bundle);

    /**
     * resumed is true only after onStop has run since the view was created, so the first onStart after
     * onViewCreated skips this.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.resumed && getPlayer() != null) {
            getPlayer().setActive(this.isRestored);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resumed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        restoreViewState(bundle);
        this.resumed = false;
        // The player starts active only when restored from saved state. getPlayer must be non-null
        // here, unlike in onStart and onDestroyView.
        getPlayer().setActive(bundle != null);
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }

    @Override
    public void playVideo(String videoId) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String apiKey = getString(StringResources2.config_youtube_api_key);
        Intent urlIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        // With an API key configured, the standalone player builds the intent; otherwise a vnd.youtube URI is
        // used.
        Intent playerIntent = !TextUtils.isEmpty(apiKey) ? YouTubeStandalonePlayer.createVideoIntent(activity, apiKey, videoId, 0, true, true) : new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + videoId));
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
        // Acts only with a root container and when the fragment is added.
        if (this.rootContainer != null && isAdded()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");

            if (imm != null) {
                imm.hideSoftInputFromWindow(this.rootContainer.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, which reads the same resource into ixriZaModule.
        this.isIxriZaModule = requireActivity().getResources().getBoolean(BooleanResources.is_current_module_bird_seed);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPlayer() != null) {
            getPlayer().stop();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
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
        // Shown only when resumed and not being removed.
        if (!isResumed() || isRemoving()) {
            return;
        }
        ImageZoomDialogFragment.newInstance(imageUrl, position).show(getParentFragmentManager(), ImageZoomDialogFragment.TAG);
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
        if (!isAdded()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        if (imm != null) {
            // 2 is SHOW_FORCED; 0 gives no hide flags.
            imm.toggleSoftInput(2, 0);
        }
    }
}
