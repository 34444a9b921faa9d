package org.meldafen.ecdc.data.anal.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync4.StubAccountAuthenticator;

/**
 * Binds the account authenticator created in onCreate.
 */
public class AuthenticatorService extends Service {

    public StubAccountAuthenticator authenticator;         // Instance field that stores the authenticator object


    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so the authenticator is set by now.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {

        authenticator = new StubAccountAuthenticator(this);     // Create a new authenticator object
    }
}
