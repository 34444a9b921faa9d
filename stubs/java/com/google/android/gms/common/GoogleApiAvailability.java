// Stand-in for Google Play services' availability check. Play services are not installed on this
// host; the sign-in stand-in in com.google.android.gms.auth.api.signin takes their place, so the
// check answers SUCCESS (0) whenever that stand-in's sign-in activity is declared in the manifest.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInActivity;

public class GoogleApiAvailability {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        Intent signIn = new Intent(context, SignInActivity.class);
        return signIn.resolveActivityInfo(context.getPackageManager(), 0) != null ? SUCCESS : SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int status) {
        return status == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int status, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Sign-in services are missing (status " + status + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
