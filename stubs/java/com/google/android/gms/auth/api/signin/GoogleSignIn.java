// Stand-in for Google sign-in's entry point: clients, the last signed-in account, and the account
// that SignInActivity returned.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

/**
 * Keeps the signed-in account in app-private preferences written by SignInActivity, and getClient
 * ignores the options, unlike Google's library.
 */
public final class GoogleSignIn {

    static final String PREFS = "signin.standin";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext());
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString(GoogleSignInAccount.EXTRA_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getString(GoogleSignInAccount.EXTRA_NAME, ""));
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.fromIntent(data);
        return account != null ? new Task<>(account, null)
                : new Task<>(null, new IllegalStateException("sign-in cancelled"));
    }
}
