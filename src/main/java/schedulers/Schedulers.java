/*
 * Builds the shared RxJava schedulers and routes every lookup through RxJavaPlugins, so installed
 * hooks can replace them. Each default scheduler lives in its own holder class, and the static
 * block passes a supplier for it to the matching init hook. The holder, and so the scheduler with
 * its threads, is created only when that supplier is called. The accessor methods then apply the
 * runtime hook on each call.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class Schedulers {

    public static final Scheduler single;
    public static final Scheduler computation;
    public static final Scheduler io;

    public static final Scheduler trampoline;

    public static final Scheduler newThread;

    static {
        single = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
        computation = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        io = RxJavaPlugins.initIoScheduler(new IoSupplier());
        // Trampoline runs work on the calling thread, bypasses the plugin hooks and has no
        // accessor method, so callers read the field directly.
        trampoline = TrampolineScheduler.instance();
        newThread = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computation);
    }

    /**
     * Converts an Executor to a new Scheduler instance.
     * @param executor the executor to wrap
     * @return the new Scheduler wrapping the Executor
     */
    public static Scheduler fromExecutor(Executor executor) {
        // Returns a new scheduler on every call; it is not cached and not passed through
        // RxJavaPlugins.
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(io);
    }

    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThread);
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(single);
    }


    /**
     * Each supplier returns its holder's field, which makes the JVM initialise that holder on
     * first use. The four holders are independent, so building one scheduler doesn't build the
     * others.
     */
    public static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    public static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    public static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    public static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    public static abstract class ComputationHolder {
        public static final Scheduler scheduler = new ComputationScheduler();
    }

    public static abstract class SingleHolder {
        public static final Scheduler scheduler = new SingleScheduler();
    }

    public static abstract class IoHolder {
        public static final Scheduler scheduler = new IoScheduler();
    }

    public static abstract class NewThreadHolder {
        public static final Scheduler scheduler = new NewThreadScheduler();
    }
}
