/*
 * Wraps Google's sign-in client for the login screen. connect builds a client that asks for the
 * account's email and an id token, and must run before launchSignIn, which starts the account
 * picker under LoginActivity's request code. The picker's result comes back through
 * handleActivityResult, which turns a signed-in account into an external login of type
 * LOGIN_TYPE_GOOGLE with its id and id token. disconnect drops the client, so isConnected reads
 * false again.
 */
package app.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import app.login2.BooleanResultListener;
import app.login2.LoginResultListener;

import org.meldafen.ecdc.ui.login.LoginActivity;

/**
 * Google sign-in for the login screen: the picked account's id and id token become the external
 * credentials that LoginManager sends to the server.
 */
public class GoogleSignInHelper implements GoogleSignInController {

    /** The loginType stored with the external credentials for a Google account. */
    public static final int LOGIN_TYPE_GOOGLE = 1;

    private final Activity activity;
    /**
     * Null until connect runs and again after disconnect; isConnected reads exactly this field.
     */
    private GoogleSignInClient client;

    /** Results go to the listener handed to handleActivityResult. */
    public GoogleSignInHelper(Activity activity, LoginResultListener listener) {
        this.activity = activity;
    }

    @Override
    public void connect() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getPackageName())
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    @Override
    public void disconnect() {
        client = null;
    }

    @Override
    public boolean isConnected() {
        return client != null;
    }

    @Override
    public void launchSignIn(Activity activity) {
        // Needs connect first, because client is null before it.
        activity.startActivityForResult(client.getSignInIntent(), LoginActivity.REQUEST_CODE_RESOLVE_GOOGLE_LOGIN);
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, LoginResultListener listener) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // A non-OK result code, such as the user backing out of the picker, and a failed sign-in
        // task both end as onCancel.
        if (resultCode != Activity.RESULT_OK || !task.isSuccessful()) {
            listener.onCancel();
            return;
        }
        GoogleSignInAccount account = task.getResult();
        listener.onExternalLoginSuccess(LOGIN_TYPE_GOOGLE, account.getId(), account.getIdToken());
    }

    @Override
    public void authenticate(Context context, BooleanResultListener listener) {
        // Only checks for an account cached on the device by an earlier sign-in; no network call
        // is made here.
        listener.onResult(GoogleSignIn.getLastSignedInAccount(context) != null);
    }
}
