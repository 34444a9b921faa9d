/*
 * Runs a login with credentials from an external provider as a chain of asynchronous steps on one
 * shared LoginManager. When the stored user is not yet authenticated at the server, it first
 * authenticates through the API client and saves the returned token and server user id on the
 * local user before continuing. Otherwise it goes straight to fetching the user profile. A
 * successful profile fetch stores the external credentials, calls onLoginComplete and resets; any
 * failure calls onLoginError and resets. Resetting clears the listener and the singleton itself,
 * so each login run ends with a fresh instance for the next getInstance call.
 */
package app.login;

import android.content.Context;

import app.content3.UserSetup;
import crash.CrashReporter;
import app.database.UserDao;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.resources2.DimensionResources;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicBoolean;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.request.AuthenticateRequest;
import org.meldafen.ecdc.data.connect.response.AuthenticateResponse;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Orchestration of login procedures.
 */
public class LoginManager {

    /**
     * Cleared by resetState, so each instance lasts for a single login run.
     */
    public static LoginManager instance;
    public LoginListener listener;
    /**
     * Set to true at the start of login and stays true until success or an error resets the state.
     */
    public AtomicBoolean loggingIn = new AtomicBoolean();


    /**
     * Get the single instance of LoginManager.
     */
    public static LoginManager getInstance() {
        // This first check is not synchronized; createInstance repeats it under the class lock so
        // that only one instance is built.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
    }

    /**
     * Complete login with credentials issued by an external provider.
     */
    public void login(Realm realm3, Context context, ApiClientJson apiClientJson, int loginType, String externalId, String externalAuthToken, LoginListener listener) {
        // When a listener from an earlier run is still set and EcdcApplication.h() returns true,
        // an error is logged. The new listener then replaces the old one regardless.
        if (this.listener != null && EcdcApplication.h()) {
            CrashReporter.logError("loginListener already set: starting login flow twice?");
        }
        loggingIn.set(true);
        this.listener = listener;
        final LoginCredentials credentials = new LoginCredentials(loginType, externalId, externalAuthToken);

        User currentUser = UserDao.getCurrentUser(realm3);
        // A user who is already authenticated at the server skips the token exchange and goes
        // straight to the profile fetch.
        if (currentUser != null && currentUser.isAuthenticatedAtServer()) {
            continueLogin(context, credentials);
        } else {
            authenticateAtServer(context, apiClientJson, credentials);
        }
    }

    public boolean isLoggingIn() {
        return loggingIn.get();
    }

    public void setListener(LoginListener loginListener) {
        this.listener = loginListener;
    }

    public LoginListener getListener() {
        return this.listener;
    }

    /**
     * Step 1: authenticate with external credentials.
     */
    public final void authenticateAtServer(Context context, ApiClientJson apiClient, LoginCredentials credentials) {
        // The request carries the external token and the app id from resources. The call runs
        // asynchronously, and its result arrives on the Retrofit callback.
        int appId = context.getResources().getInteger(DimensionResources.config_server_app_id);
        AuthenticateRequest authenticateRequest = new AuthenticateRequest(
                credentials.externalAuthToken, appId);
        apiClient.authenticate(authenticateRequest).enqueue(new Callback<AuthenticateResponse>() {
            @Override
            public void onResponse(Call<AuthenticateResponse> call, Response<AuthenticateResponse> response) {
                // An unsuccessful HTTP response and a transport failure both end the flow through
                // reportLoginError, with the login type passed as the error id.
                if (response.isSuccessful()) {
                    onAuthenticated(LoginManager.this, context, credentials, response);
                } else {
                    reportLoginError(LoginManager.this, "authenticateUserAtServer is not successful, code " + response.code() + ": " +
                            response.message(), credentials.loginType);
                }
            }

            @Override
            public void onFailure(Call<AuthenticateResponse> call, Throwable t) {
                reportLoginError(LoginManager.this, "Login Failure at ECDC " + t, credentials.loginType);
            }
        });
    }

    /**
     * Step 1+: store the authentication response.
     */
    public static void onAuthenticated(LoginManager mgr, Context context, LoginCredentials credentials, Response<AuthenticateResponse> response) {
        mgr.saveUserFromResponse(context, credentials, response);
    }

    /**
     * Continue login once the user is authenticated at the server.
     */
    public final void continueLogin(Context context, LoginCredentials credentials) {
        fetchUserProfile(context, credentials);
    }

    // Step 2: fetch user profile.
    public final void fetchUserProfile(Context context, final LoginCredentials credentials) {
        UserProfileReceiver receiver = new UserProfileReceiver(context);
        // The receiver reports a boolean result, and that result decides between completion and
        // error.
        receiver.getUserProfileFromServer(context, true, success -> onProfileFetched(credentials, success));
    }

    /**
     * Step 2+.
     */
    private void onProfileFetched(LoginCredentials credentials, boolean success) {
        if (success) {
            onLoginSucceeded(credentials);
        } else {
            notifyListenerError("Error getting user from ECDC server", credentials.loginType);
        }
    }

    /**
     * Step 3: record login succeeded.
     */
    public final void onLoginSucceeded(LoginCredentials credentials) {
        // The credentials are written before the listener is told, and resetState runs last, so
        // the listener is notified while it is still attached.
        saveExternalLogin(credentials);
        if (listener != null) {
            listener.onLoginComplete();
        }
        resetState();
    }

    /**
     * Store the server's authentication token and user id on the user.
     */
    public static void applyAuthToken(User user, AuthenticateResponse response, Realm transactRealm) {
        user.setAuthToken(response.getToken());
        user.setServerUserId(response.getUserid());
    }

    public final void saveUserFromResponse(Context context, LoginCredentials credentials, Response<AuthenticateResponse> authenticateResponse) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Create the user if none is stored yet.
            if (UserDao.getCurrentUser(realm) == null) {
                UserDao.saveUser(realm, UserSetup.newUser());
            }
            User user = UserDao.getCurrentUser(realm);
            AuthenticateResponse auth = authenticateResponse.body();
            // The server user id from the response body is also set as the Crashlytics user id.
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(auth.getUserid()));
            // Realm objects change only inside a write transaction, so the token and id are
            // applied through executeTransaction.
            realm.executeTransaction(transactRealm -> applyAuthToken(user, auth, transactRealm));
            // The token is handed to the API client before continuing, so it is already set when
            // the profile fetch starts.
            ApiClient.setUserAuthToken(user.getAuthToken());
            continueLogin(context, credentials);
        }
    }

    public static void reportLoginError(LoginManager mgr, String message, int errorId) {
        mgr.notifyListenerError(message, errorId);
    }

    /**
     * Only the error id reaches the listener; the message text is not passed on.
     */
    public final void notifyListenerError(String message, int errorId) {
        if (listener != null) {
            listener.onLoginError(errorId);
        }
        resetState();
    }

    public final void resetState() {
        loggingIn.set(false);
        listener = null;
        // Dropping the singleton means the next getInstance creates a new manager with a cleared
        // flag and no listener.
        instance = null;
    }

    public final void saveExternalLogin(LoginCredentials credentials) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(transactRealm -> storeExternalCredentials(credentials, transactRealm));
        }
    }

    /**
     * Must run inside a transaction and needs a current user. The login flow provides one, either
     * through an existing authenticated user or through saveUserFromResponse.
     */
    public static void storeExternalCredentials(LoginCredentials credentials, Realm transactRealm) {
        User user = UserDao.getCurrentUser(transactRealm);
        user.setExternalAuthToken(credentials.externalAuthToken);
        user.setExternalUserId(credentials.externalUserId);
        user.setLoginType(credentials.loginType);
    }


    /**
     * Bundles the login type, external user id and external token, so every step and the final
     * save use the same values.
     */
    public static class LoginCredentials {

        public int loginType;
        public String externalUserId;
        public String externalAuthToken;

        public LoginCredentials(int loginType, String externalUserId, String externalAuthToken) {
            this.loginType = loginType;
            this.externalUserId = externalUserId;
            this.externalAuthToken = externalAuthToken;
        }

    }

}
