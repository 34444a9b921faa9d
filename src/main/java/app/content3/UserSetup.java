/*
 * Sets up the local user and reports the device to a server. getOrCreateUser makes sure both a
 * user and a current profile exist, saving defaults when either is absent. sendDeviceInfo builds a
 * request from the display, build fields and locale, and sends it only until a success has been
 * recorded in DevicePrefs.
 */
package app.content3;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import io.realm.Realm;

import java.util.Locale;

import app.database.UserDao;
import app.database.UserProfileDao;

import app.prefs.AppPreferences.DevicePrefs;

import app.util2.ConnectivityUtils;

import org.meldafen.ecdc.data.connect.request.UserDeviceInfoRequest;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;
import org.meldafen.ecdc.data.model.user.User;

public abstract class UserSetup {
    public static User newUser() {
        return new User();
    }

    public static UserDeviceInfoRequest buildDeviceInfoRequest(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // No window service means no request, and sendDeviceInfo then sends nothing.
        if (wm == null) return null;

        String deviceResolution = "Unknown";
        try {
            Display display = wm.getDefaultDisplay();

            Point deviceSize = new Point();
            display.getSize(deviceSize);
            // Formatted as width x height, for example 1080x1920; any exception keeps the value
            // Unknown.
            deviceResolution = String.valueOf(deviceSize.x) + "x" + String.valueOf(deviceSize.y);
        } catch (Exception e) {

        }

        return new UserDeviceInfoRequest(ConnectivityUtils.getDeviceId(context), Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                deviceResolution, Locale.getDefault().getLanguage());
    }

    public static User getOrCreateUser(Realm realm, Context context) {
        User user = UserDao.getCurrentUser(realm);
        if (user == null) {
            user = newUser();
            UserDao.saveUser(realm, user);
        }

        // Checked separately from the user, so an existing user without a profile still gets a
        // default one.
        if (UserProfileDao.getCurrentProfile(realm) == null) {
            UserProfileDao.saveProfile(realm, UserProfileHelper.createDefaultProfile(context));
        }

        return user;
    }

    public static void sendDeviceInfo(final Context context) {
        if (!DevicePrefs.isDeviceInfoSavedAtServer(context)) {
            UserDeviceInfoRequest request = buildDeviceInfoRequest(context);
            if(request != null) {
                new UserDeviceInfoSender(context).saveUserDeviceInfoAtServer(request, wasRegistrationSuccessful -> markDeviceInfoSent(context, wasRegistrationSuccessful));
            }
        }
    }

    private static void markDeviceInfoSent(Context context, boolean wasDeviceInfoRegistered) {
        // The flag is set only on success, so a failed send is retried on the next sendDeviceInfo
        // call.
        if (wasDeviceInfoRegistered) {
            DevicePrefs.setDeviceInfoSavedAtServer(context, true);
        }
    }

}
