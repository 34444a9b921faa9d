package org.meldafen.ecdc.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.database.UserProfileDao;
import app.obvodor.RegisterFragment;
import app.player.view.PhoneNumberDialog;
import app.prefs.AppPreferences;
import app.register.RegisterCallbacks;
import app.register.creche.RegisterCrecheFragment;
import app.resources2.BooleanResources;
import app.ui.base.BaseActivity;
import app.ui.binding.RegisterActivityBinding;

import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.main.MainActivity;

/**
 * Registration of a new user: the user page, the location/crèche page and the children page, in the
 * order of the registration phases they save, in a pager that does not swipe. Resumes at the page of
 * the stored phase and finishes into the main screen once the profile is registered.
 */
public class RegisterActivity extends BaseActivity implements RegisterCallbacks {
    public static final String EXTRA_NAV_REQUEST = "PARAM_OPEN_APP_NAV_REQUEST";
    /** The phase each page is reached in: user page, location/crèche page, children page. */
    public static final String[] PAGE_PHASES = {null, "SAVE_LOCATION", "ADD_CHILD"};

    public RegisterActivityBinding binding;
    public PagesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (getProfile().isRegistered() && "REGISTRATION_FINISHED".equals(AppPreferences.RegistrationPrefs.getRegistrationPhase(this))) {
            openMainScreen();
            return;
        }
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewpager.setSwipeEnabled(false);
        adapter = new PagesAdapter(getSupportFragmentManager());
        binding.viewpager.setAdapter(adapter);
        showPhasePage();
    }

    public UserProfile getProfile() {
        return UserProfileDao.getCurrentProfile(getRealm4());
    }

    /** Shows the page of the stored registration phase; earlier pages stay in the pager. */
    public void showPhasePage() {
        String phase = AppPreferences.RegistrationPrefs.getRegistrationPhase(this);
        int page = 0;
        for (int i = 0; i < PAGE_PHASES.length; i++) {
            if (PAGE_PHASES[i] != null && PAGE_PHASES[i].equals(phase)) {
                page = i;
            }
        }
        adapter.setPageCount(page + 1);
        binding.viewpager.setCurrentItem(page, false);
    }

    public void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        Parcelable request = getIntent().getParcelableExtra(EXTRA_NAV_REQUEST);
        if (request != null) {
            intent.putExtra(EXTRA_NAV_REQUEST, request);
        }
        startActivity(intent);
        finish();
    }

    /** The location/crèche page saved its choice and sends the profile. */
    @Override
    public void showProgress() {
        showPhasePage();
    }

    /** The pages show their own progress dialogs; the activity has none to hide. */
    @Override
    public void hideProgress() {
    }

    /** The user page is saved. */
    @Override
    public void navigateNext() {
        showPhasePage();
    }

    /** The children are saved: the profile goes to the server and the main screen opens. */
    @Override
    public void proceed() {
        new UserProfileSender(this).saveUserProfileAtServerIfDirty(getRealm4(), this);
        if (getProfile().isRegistered()) {
            openMainScreen();
        } else {
            AppPreferences.RegistrationPrefs.setRegistrationPhase(this, PAGE_PHASES[1]);
            showPhasePage();
        }
    }

    /** Only the pages reached so far exist, so a later page is made when it is reached. */
    public class PagesAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return PhoneNumberDialog.newInstance(false, getResources().getBoolean(BooleanResources.config_show_location_country));
                case 1:
                    return RegisterCrecheFragment.newInstance(1, false, null);
                default:
                    return RegisterFragment.create(false);
            }
        }
    }
}
