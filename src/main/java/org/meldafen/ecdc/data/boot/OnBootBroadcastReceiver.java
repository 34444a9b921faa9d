/*
 * Re-arms alarms after a device reboot or an app update by enqueuing EcdcPlanAlarmsWorker as
 * unique work. On an app update it also clears the stored flag saying device info was saved at the
 * server, so that info can be sent again.
 */
package org.meldafen.ecdc.data.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import crash.CrashReporter;

import app.prefs.AppPreferences;

public class OnBootBroadcastReceiver extends BroadcastReceiver {

    /**
     * The class name is the unique work key. With APPEND_OR_REPLACE a new request waits behind a
     * pending one instead of dropping it, and replaces a chain that has failed or been cancelled.
     */
    public final void scheduleAlarmsWork(Context context) {

        //set up work
        OneTimeWorkRequest alarmWorkRequest = new OneTimeWorkRequest.Builder(EcdcPlanAlarmsWorker.class).build();

        // Enqueue
        WorkManager.getInstance(context).enqueueUniqueWork(EcdcPlanAlarmsWorker.class.getName(), ExistingWorkPolicy.APPEND_OR_REPLACE, alarmWorkRequest);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null && intent.getAction() != null) {

            // The action match ignores case; the update check below is exact and separate, so an
            // update both schedules work and resets the flag.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equalsIgnoreCase(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                scheduleAlarmsWork(context);
            } else {
                intent.toString();
            }

            if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
                AppPreferences.DevicePrefs.setDeviceInfoSavedAtServer(context, false);
            }

        } else {
            // A null intent or action only gets logged; nothing is scheduled.
            CrashReporter.logError("Error, intent or action null " + intent);
        }
    }
}
