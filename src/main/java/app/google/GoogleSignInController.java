package app.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.login2.BooleanResultListener;
import app.login2.LoginResultListener;

/**
 * The login screen's side of Google sign-in: the account picker and its result, and the fetch of
 * the signed-in account's profile after the server login.
 */
public interface GoogleSignInController {

    void connect();

    void disconnect();

    boolean isConnected();

    /** Opens the account picker; its result comes back through handleActivityResult. */
    void launchSignIn(Activity activity);

    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, LoginResultListener listener);

    /** Reports whether the signed-in account's profile could be fetched. */
    void authenticate(Context context, BooleanResultListener listener);
}
