/*
 * WorkManager job that re-arms the app's notification alarms. It does all of its work
 * synchronously inside startWork, then hands back a future that is already completed with success.
 */
package org.meldafen.ecdc.data.boot;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import io.realm.Realm;

import app.logging.AppLogger;

import app.notification.NotificationScheduler;

public final class EcdcPlanAlarmsWorker extends ListenableWorker {

    public EcdcPlanAlarmsWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        AppLogger.logger.log("EcdcPlanAlarmsWorker startWork");

        // Keep a Realm instance open while the alarms are scheduled
        try (Realm realm = Realm.getDefaultInstance()) {
            // Scheduling finishes on the calling thread before the future exists, so the future's
            // result does not depend on whether any alarm was set.
            NotificationScheduler.scheduleAlarms(getApplicationContext());
        }

        // The resolver runs at once, so the future is complete on return; the boolean from set is
        // only kept as the future's debug label.
        ListenableFuture<ListenableWorker.Result> future = CallbackToFutureAdapter.getFuture(it -> {
            AppLogger.logger.log("EcdcPlanAlarmsWorker CallbackToFutureAdapter");
            return it.set(ListenableWorker.Result.success());
        });

        return future;
    }
}
