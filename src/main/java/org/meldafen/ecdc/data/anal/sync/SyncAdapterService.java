/*
 * Supplies the system with a sync adapter binder. All instances of this service share one static
 * adapter, created on first onCreate under a static lock.
 */
package org.meldafen.ecdc.data.anal.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sync4.AccountSyncAdapter;

public class SyncAdapterService extends Service {

    public static AccountSyncAdapter syncAdapter = null;

    public static final Object syncAdapterLock = new Object();

    @Override
    public void onCreate() {

        // Create the sync adapter as a singleton.
        synchronized (syncAdapterLock) {

            // Android calls onCreate before onBind, so onBind below finds the adapter already set.
            if (syncAdapter == null) {
                syncAdapter = new AccountSyncAdapter(getApplicationContext(), true);
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

}
