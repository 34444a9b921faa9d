// Stand-in for Google sign-in's account: the local account that SignInActivity signs in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInAccount {

    static final String EXTRA_EMAIL = "signin.email";
    static final String EXTRA_NAME = "signin.name";

    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    static GoogleSignInAccount fromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) return null;
        return new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME));
    }

    void writeTo(Intent data) {
        data.putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_NAME, displayName);
    }

    /** A stable id derived from the e-mail address. */
    public String getId() {
        return Integer.toHexString(email.hashCode());
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The token the server stand-in accepts at "register": a prefix and the e-mail in base64url. */
    public String getIdToken() {
        return "local-id-token." + android.util.Base64.encodeToString(email.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
    }
}
