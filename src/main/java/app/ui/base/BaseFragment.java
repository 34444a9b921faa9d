/*
 * Base page fragment, also usable as a dialog, that keeps its own default Realm, tracks whether it
 * is visible to the user, and notifies an optional listener on attach. The Realm is opened in
 * onCreate or when the page becomes visible, and closed in onDestroy. Visibility changes from
 * setUserVisibleHint, onResume and onStop all pass through setVisibleToUser into markVisible or
 * markNotVisible, which subclasses can override. In the dialog, back presses go to
 * interceptBackPress first.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.DialogFragment;

import io.realm.Realm;

import analytics2.AnalyticsTracker;
import app.database.UserProfileDao;
import app.navigation.PageHost;
import app.resources2.BooleanResources;
import app.resources2.StringResources2;
import app.share.ShareUtils;
import app.util2.StringUtils;

import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class BaseFragment extends DialogFragment implements PageHost {
    /**
     * Read from the PARAM_BOTTOM_PADDING argument in onCreate; it stays 0 when there are no
     * arguments or the key is absent.
     */
    public int bottomPadding;
    public ViewGroup rootContainer;
    /**
     * Set through setListener2; only a listener set before attach receives onAttached, and
     * onDetach clears it.
     */
    public Listener listener;
    public Realm realm;
    /**
     * Changed only through setVisibleToUser and the mark methods.
     */
    public boolean visibleToUser = false;
    public String pendingTitle;
    /**
     * Ignored when unchanged or while getView() is null. A dropped call is not retried, so the flag can
     * lag until the next change.
     */
    public final void setVisibleToUser(boolean isVisibleToUser) {
        if (this.visibleToUser == isVisibleToUser) {
            return;
        }

        if (getView() == null) {
            return;
        }

        this.visibleToUser = isVisibleToUser;

        // Subclass overrides of markVisible and markNotVisible run here; the base versions just
        // set the flag again.
        if (this.visibleToUser) {
            markVisible();
        } else {
            markNotVisible();
        }
    }
    public String pendingText;
    /**
     * Filled in onCreate from a boolean resource.
     */
    public boolean ixriZaModule = false;


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * onDestroy closes the realm, so becoming visible reopens one if it is missing or closed.
     */
    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            Realm current = this.realm;
            if (current == null || current.isClosed()) {
                this.realm = Realm.getDefaultInstance();
            }
        }
        setVisibleToUser(z);
    }

    /**
     * onStop always reports the fragment as not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        setVisibleToUser(false);
    }

    public Realm getRealm2() {
        return this.realm;
    }

    public int getBottomPadding() {
        return this.bottomPadding;
    }

    @Override
    public int getPageId() {
        // -1 by default; pages override it.
        return -1;
    }

    public String getSubtitle() {
        return null;
    }

    public boolean interceptBackPress() {
        return false;
    }

    public boolean isOverlayShown() {
        return false;
    }

    public void markNotVisible() {
        this.visibleToUser = false;
    }

    public void markVisible() {
        this.visibleToUser = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // If interceptBackPress returns true, the press is swallowed and the dialog stays
                // open.
                if (!BaseFragment.this.interceptBackPress()) {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.ixriZaModule = requireActivity().getResources().getBoolean(BooleanResources.is_current_module_bird_seed);
        if (getArguments() != null) {
            this.bottomPadding = getArguments().getInt("PARAM_BOTTOM_PADDING", 0);
        }
        // Skips reopening when setUserVisibleHint has already opened an instance before onCreate.
        Realm current = this.realm;
        if (current == null || current.isClosed()) {
            this.realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Listener listener = this.listener;
        if (listener != null) {
            listener.onAttached(this);
        }
    }

    /**
     * Closes the realm opened in onCreate or setUserVisibleHint; later use needs setUserVisibleHint(true) or onCreate to reopen it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Drops the listener so it is not retained past onDetach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public void setListener2(Listener listener) {
        this.listener = listener;
    }

    public void share() {
        UserProfile currentProfile = UserProfileDao.getCurrentProfile(getRealm2());
        // The body resource is HTML; it is parsed into a Spanned and reduced to plain text for the
        // share intent.
        String body = getString(StringResources2.share_default_body, currentProfile.getDisplayName());
        ShareUtils.share(getContext(), getString(StringResources2.share_default_subject), StringUtils.htmlToSpanned(body).toString());
        AnalyticsTracker.logShare(currentProfile.getCurrentLanguage(), getContext());
    }

    public void spinView(View view) {
        // 1080 degrees is three full turns about the Y axis, over 1400 ms, slowing toward the end.
        view.animate().rotationYBy(1080.0f).setDuration(1400L).setInterpolator(new DecelerateInterpolator()).start();
    }

    /**
     * Restores visibility only when getUserVisibleHint() is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setVisibleToUser(true);
        }
    }

    public interface Listener {
        void onAttached(BaseFragment baseFragment);

    }
}
