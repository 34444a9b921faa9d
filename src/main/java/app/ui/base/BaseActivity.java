/*
 * Base activity that, on creation, keeps the screen in portrait unless landscape is supported,
 * opens the default Realm, and loads the current user. It sends unauthenticated users to login and
 * checks Google Play services on a fresh start. The Realm opened in onCreate is what getRealm4
 * hands to the DAO lookups and the about dialog, and it is closed in onDestroy. stateSaved records
 * whether instance state has been saved since the last onStart or onResume.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;

import app.dialog.AlertDialogBuilder;
import app.database.UserDao;
import app.database.UserProfileDao;
import app.host.HostActivity;
import app.replacement.LocalizedTextResolver;
import app.resources2.BooleanResources;
import app.resources2.StringResources2;
import app.util2.AppVersionUtils;
import app.util2.DateFormatter;

import com.google.android.gms.common.GoogleApiAvailability;

import io.realm.Realm;

import java.util.Date;

import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public abstract class BaseActivity extends HostActivity {
    public Realm realm;
    public User user;
    public boolean stateSaved;

    public final boolean enforcePortrait() {
        // Orientation 2 is landscape. When landscape is not supported and the screen is currently
        // landscape, portrait (1) is requested and true is returned; otherwise nothing changes.
        if (getResources().getBoolean(BooleanResources.support_landscape) || getResources().getConfiguration().orientation != 2) {
            return false;
        }
        setRequestedOrientation(1);
        return true;
    }

    public final void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void checkAuthenticated(User user) {
        // Subclasses can opt out by overriding requiresAuthentication. Otherwise a null user, or
        // one not authenticated at the server, gets the login screen and this activity finishes.
        if (requiresAuthentication() && (user == null || !user.isAuthenticatedAtServer())) {
            new StringBuilder().append("User authentication required, quitting ").append(this);
            startLoginActivity();
            finish();
        }
    }

    /**
     * Returns true only for status 0. Otherwise the dialog is shown only when showDialog is set
     * and the status is one the user can resolve.
     */
    public boolean checkPlayServices(boolean showDialog) {
        int i = 0;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(this);
        if (status != 0) {
            if (availability.isUserResolvableError(status) && showDialog) {
                // 1972 is passed as the request code of the resolution dialog.
                availability.getErrorDialog(this, status, 1972).show();
            }
        } else {
            i = 1;
        }
        return i != 0;
    }

    public Realm getRealm4() {
        return this.realm;
    }

    public boolean isStateSaved() {
        return this.stateSaved;
    }

    public boolean requiresAuthentication() {
        return true;
    }

    public void showAboutDialog() {
        // A current profile must exist; its display name and language drive the dialog text.
        UserProfile currentProfile = UserProfileDao.getCurrentProfile(getRealm4());
        String displayName = currentProfile.getDisplayName();
        String name = displayName == null ? getString(StringResources2.unknown) : displayName;
        // A server id of 0 is shown as unknown, and any other value as its decimal text.
        String serverUserId = this.user.getServerUserId() == 0 ? getString(StringResources2.unknown) : "" + this.user.getServerUserId();
        // The fixed timestamp is the build date shown in the dialog.
        String aboutText = getString(LocalizedTextResolver.getAboutDialogTextRes(currentProfile.getCurrentLanguage()), name, serverUserId,
                AppVersionUtils.getAppVersionName(this), Integer.valueOf(AppVersionUtils.getAppBuildNumber(this)),
                new DateFormatter().formatDayName(new Date(1711544398664L)), getString(StringResources2.app_schema),
                getString(StringResources2.app_host));
        // Debug builds get a blue HTML note appended, which renders because setHtmlMessage(true)
        // is set below.
        String message = EcdcApplication.isDebugBuild() ? aboutText + "<font color=\"blue\"><br/><br/>This is a DEBUG build.</font>" : aboutText;
        new AlertDialogBuilder(this, message).setTitle(getString(StringResources2.about_dialog_title, getString(StringResources2.app_long_name)))
                .setCancelable(false).setHtmlMessage(true).setShowCancelButton(false).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enforcePortrait();
        // The Realm must be open before the user lookup on the next line, which reads through
        // getRealm4.
        this.realm = Realm.getDefaultInstance();
        User currentUser = UserDao.getCurrentUser(getRealm4());
        this.user = currentUser;
        checkAuthenticated(currentUser);
        // Play services are checked only on first creation, so an activity recreated from saved
        // state does not show the dialog again.
        if (bundle == null) {
            checkPlayServices(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; getRealm4 must not be used after this.
        this.realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because it is cleared in both onStart and onResume, isStateSaved is true only between
        // onSaveInstanceState and the next start or resume.
        this.stateSaved = false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stateSaved = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
