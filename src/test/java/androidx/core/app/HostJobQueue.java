package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The host's side of JobIntentService for start.Driver: Robolectric's job scheduler keeps the job
 * but drops its work, so this queue takes the work the app enqueues and hands it to a new service
 * instance, as the system would once the job runs. In this package for JobIntentService's
 * package-private enqueuer table.
 */
public final class HostJobQueue extends JobIntentService.WorkEnqueuer {

    private final Class<? extends JobIntentService> service;
    private final List<Intent> work = new ArrayList<>();

    private HostJobQueue(ComponentName component, Class<? extends JobIntentService> service) {
        super(component);
        this.service = service;
    }

    public static HostJobQueue install(Context context, Class<? extends JobIntentService> service) {
        ComponentName component = new ComponentName(context, service);
        HostJobQueue queue = new HostJobQueue(component, service);
        synchronized (JobIntentService.sLock) {
            JobIntentService.sClassWorkEnqueuer.put(component, queue);
        }
        return queue;
    }

    @Override
    void enqueueWork(Intent intent) {
        work.add(intent);
    }

    /** Runs the queued work; whether there was any. */
    public boolean runPending() {
        if (work.isEmpty()) {
            return false;
        }
        ServiceController<? extends JobIntentService> controller = Robolectric.buildService(service).create();
        while (!work.isEmpty()) {
            controller.get().onHandleWork(work.remove(0));
        }
        controller.destroy();
        return true;
    }
}
