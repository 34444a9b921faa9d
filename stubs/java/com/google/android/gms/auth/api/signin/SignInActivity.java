// Stand-in for Google's account picker: offers the one local account of this host (system
// properties signin.email and signin.name, with defaults) and returns it to the caller.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Choosing saves the account where getLastSignedInAccount reads it and returns it with RESULT_OK;
 * leaving without choosing returns no data, a failed task from getSignedInAccountFromIntent.
 */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = new GoogleSignInAccount(
                System.getProperty("signin.email", "parent@example.org"),
                System.getProperty("signin.name", "Thandi Parent"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose an account");
        Button choose = new Button(this);
        choose.setText(account.getEmail());
        choose.setOnClickListener(v -> {
            getSharedPreferences(GoogleSignIn.PREFS, Context.MODE_PRIVATE).edit()
                    .putString(GoogleSignInAccount.EXTRA_EMAIL, account.getEmail())
                    .putString(GoogleSignInAccount.EXTRA_NAME, account.getDisplayName()).apply();
            Intent data = new Intent();
            account.writeTo(data);
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(title);
        layout.addView(choose);
        setContentView(layout);
    }
}
