package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.ui.main.app.EcdcApplication;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.EcdcServer;

/**
 * Drives the app under Robolectric the way a person would: starts an activity, follows the
 * activities it starts (results included), taps views by text or id name, types, presses back,
 * and reports what the screen shows.
 */
public class Driver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private androidx.core.app.HostJobQueue jobs;
    private Class<? extends Activity> launched;
    private Intent launchIntent;
    /**
     * RxJava work scheduled and not yet done (the app's presenters load pages so), with the time
     * it was scheduled; work that a disposal cancels before it runs is forgotten after five seconds.
     */
    private static final java.util.Map<Runnable, Long> backgroundWork = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * A new session of the app: activities that earlier tests left started still listen on the
     * default event bus, so this session's activities get a bus of their own.
     */
    public Driver() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            io.reactivex.plugins.RxJavaPlugins.setScheduleHandler(run -> {
                Runnable[] work = new Runnable[1];
                work[0] = () -> {
                    try {
                        run.run();
                    } finally {
                        backgroundWork.remove(work[0]);
                    }
                };
                backgroundWork.put(work[0], System.currentTimeMillis());
                return work[0];
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server stand-in on a free loopback port and points the app at it. */
    public static EcdcServer startServer() throws IOException {
        EcdcServer server = new EcdcServer(0).start();
        System.setProperty("ecdc.api.address", server.baseUrl());
        return server;
    }

    /**
     * Runs the work the app enqueues for its JobIntentService (the content download) as the system
     * would; without it that work waits, as tests that run it themselves want.
     */
    public Driver withJobs() {
        jobs = androidx.core.app.HostJobQueue.install(RuntimeEnvironment.getApplication(), org.meldafen.ecdc.data.sync.SyncJobIntentService.class);
        return this;
    }

    public Driver launch(Class<? extends Activity> activity, Intent intent) {
        if (launched == null) {
            launched = activity;
            launchIntent = new Intent(intent);
        }
        stack.push(Robolectric.buildActivity(activity, intent).setup());
        requestCodes.push(-1);
        settle();
        return this;
    }

    /**
     * Ends the activities shown and starts the first one launched again, in the same process, as a
     * person who closes the app and opens it again from the launcher.
     */
    public Driver relaunch() {
        close();
        return launch(launched, new Intent(launchIntent));
    }

    /** Destroys the activity shown and makes it again from its saved state, as a rotation does. */
    public Driver recreate() {
        stack.peek().recreate();
        settle();
        return this;
    }

    /** Ends the activities this driver started, newest first, so that none hears a later test's events. */
    public void close() {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /** Runs the main looper until the app and the server stand-in go quiet, following new activities. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 30_000;
        // Delayed work (a dialog shown a second after an answer, a page turned half a second after
        // a star) and scrolls run as the clock moves on, each at most a second ahead and two seconds
        // a step, so that a snackbar's timeout leaves it for the next step.
        long start = android.os.SystemClock.uptimeMillis();
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline; ) {
            boolean waiting = requestsRunning();
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            busy |= follow();
            busy |= jobs != null && jobs.runPending();
            long waited = android.os.SystemClock.uptimeMillis() - start;
            if (waited <= 2_000) {
                scrollFrame();
            }
            if (busy) {
                quiet = 0;
                continue;
            }
            Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            long ahead = next.toMillis() - android.os.SystemClock.uptimeMillis();
            if (!waiting && next.toMillis() > 0 && ahead > 0 && ahead <= 1_000 && waited + ahead <= 2_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ahead));
                quiet = 0;
                continue;
            }
            if (!waiting) {
                quiet++;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * What drawing a frame does for scrolls: Robolectric draws none, so a view that scrolls in
     * computeScroll (a ViewPager's smooth turn) would stay where its scroll began.
     */
    private void scrollFrame() {
        List<View> all = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), all);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), all);
        }
        for (View view : all) view.computeScroll();
    }

    /**
     * Whether the app's API client still waits for an answer from the server stand-in, or background
     * work runs, or a thread of the image loader (Glide) or of the coroutines' default dispatcher
     * still works (they post their results to the main looper when done).
     */
    private static boolean requestsRunning() {
        OkHttpClient client = EcdcApplication.e();
        backgroundWork.values().removeIf(scheduled -> scheduled < System.currentTimeMillis() - 5_000);
        return !backgroundWork.isEmpty() || client != null && client.dispatcher().runningCallsCount() > 0 || workersBusy();
    }

    private static boolean workersBusy() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) root = root.getParent();
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            String name = threads[i].getName();
            if ((name.startsWith("glide-") || name.startsWith("DefaultDispatcher-worker")) && threads[i].getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    private boolean follow() {
        Activity current = activity();
        ShadowActivity shadow = shadowOf(current);
        // A permission request is answered once, as a person who declines it would.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null && !answered.contains(asked)) {
            answered.add(asked);
            int[] denied = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
            current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
            return true;
        }
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started != null && started.intent.getComponent() != null) {
            Class<? extends Activity> next = activityClass(started.intent);
            stack.push(Robolectric.buildActivity(next, started.intent).setup());
            requestCodes.push(started.requestCode);
            return true;
        }
        if (current.isFinishing() && stack.size() > 1) {
            ActivityController<? extends Activity> done = stack.pop();
            int requestCode = requestCodes.pop();
            Activity caller = activity();
            done.pause().stop().destroy();
            if (requestCode >= 0) {
                ShadowActivity doneShadow = shadowOf(done.get());
                shadowOf(caller).receiveResult(done.getIntent(), doneShadow.getResultCode(), doneShadow.getResultIntent());
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The views a person sees first: the topmost dialog still showing, else the activity's window. */
    public View screen() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !ownerDestroyed(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    /** Whether the dialog's activity has ended (its windows went with it, as after a relaunch). */
    private static boolean ownerDestroyed(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /** Taps the view whose text is the given text, or whose id is named "@name". */
    public Driver tap(String target) {
        View view = find(target);
        if (view == null && (tapLink(target) || tapMenuEntry(target))) {
            settle();
            return this;
        }
        if (view == null) {
            view = scrollTo(target);
        }
        if (view == null) {
            throw new AssertionError("nothing to tap called " + target + "; the screen shows " + texts());
        }
        View clickable = clickable(view);
        if (view instanceof TextView && ((TextView) view).getMovementMethod() != null && !view.hasOnClickListeners()) {
            view.performClick();
        } else if (clickable instanceof android.widget.AdapterView && clickable != view) {
            // An entry of a list (a list dialog's choices): the list is told of the entry, as a touch tells it.
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) clickable;
            int position = list.getPositionForView(view);
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        } else {
            clickable.performClick();
        }
        settle();
        return this;
    }

    /**
     * The view of that text or id in an entry of a list shown that is not in view: the list scrolls
     * down, then up, half its height at a time until an entry shows it, as a person looks for it.
     */
    private View scrollTo(String target) {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View list : all) {
            if (!list.isShown() || !(list instanceof androidx.recyclerview.widget.RecyclerView || list instanceof android.widget.AbsListView)) continue;
            for (int direction = 1; direction >= -1; direction -= 2) {
                for (int i = 0; i < 100 && list.canScrollVertically(direction); i++) {
                    int by = direction * Math.max(1, list.getHeight() / 2);
                    if (list instanceof android.widget.AbsListView) {
                        ((android.widget.AbsListView) list).scrollListBy(by);
                    } else {
                        list.scrollBy(0, by);
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    View view = find(target);
                    if (view != null) return view;
                }
            }
        }
        return null;
    }

    /** Presses and holds the view of that text or id, as to select a list item. */
    public Driver longTap(String target) {
        View view = find(target);
        if (view == null) {
            view = scrollTo(target);
        }
        while (view != null && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null || !view.isLongClickable()) {
            throw new AssertionError("nothing to hold called " + target + "; the screen shows " + texts());
        }
        view.performLongClick();
        settle();
        return this;
    }

    /** Drags the slider of that id to the position, as a finger put down there and lifted. */
    public Driver slide(String target, int position) {
        View view = find(target);
        if (!(view instanceof android.widget.SeekBar)) {
            throw new AssertionError("no slider called " + target + "; the screen shows " + texts());
        }
        android.widget.SeekBar slider = (android.widget.SeekBar) view;
        float track = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight();
        float x = slider.getPaddingLeft() + track * (position - slider.getMin()) / (slider.getMax() - slider.getMin());
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        return this;
    }

    public Driver type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field called " + target + "; the screen shows " + texts());
        }
        ((EditText) view).setText(text);
        settle();
        return this;
    }

    public Driver back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        settle();
        return this;
    }

    /** The view of that text or "@id_name"; "@id_name#N" is the N-th of the views sharing that id. */
    public View find(String target) {
        int nth = 1;
        if (target.startsWith("@") && target.contains("#")) {
            nth = Integer.parseInt(target.substring(target.indexOf('#') + 1));
            target = target.substring(0, target.indexOf('#'));
        }
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        if (screen() != activity().getWindow().getDecorView()) {
            collect(activity().getWindow().getDecorView(), all);
        }
        // What shows on the screen first, then what a scroll or a pager's turn would bring into view.
        List<View> found = new ArrayList<>();
        for (View view : all) {
            if (!view.isShown()) continue;
            if (target.startsWith("@")) {
                if (view.getId() != View.NO_ID && target.substring(1).equals(idName(view))) found.add(view);
            } else if (view instanceof TextView && (target.equals(String.valueOf(((TextView) view).getText()).trim()) || target.equals(shown((TextView) view)))) {
                found.add(view);
            }
        }
        if (target.startsWith("@")) {
            return found.size() >= nth ? found.get(nth - 1) : null;
        }
        for (View view : found) {
            if (view.getGlobalVisibleRect(new android.graphics.Rect())) return view;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text as the view shows it, in capitals where its style says so ("UNDO" for "Undo"). */
    private static String shown(TextView view) {
        android.text.method.TransformationMethod method = view.getTransformationMethod();
        return method == null ? null : String.valueOf(method.getTransformation(view.getText(), view)).trim();
    }

    /** Taps a link of that text inside a longer text shown. */
    private boolean tapLink(String text) {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        for (View view : all) {
            CharSequence shown = view instanceof TextView && view.isShown() ? ((TextView) view).getText() : null;
            if (!(shown instanceof android.text.Spanned)) continue;
            android.text.Spanned spanned = (android.text.Spanned) shown;
            for (android.text.style.ClickableSpan link : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
                if (text.equals(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().trim())) {
                    link.onClick(view);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks an entry of the drawer or of the toolbar's or an action mode's overflow menu by its
     * title, as a person would after opening them (Robolectric draws no frames, so neither slides
     * open), or an action of a notification shown.
     */
    private boolean tapMenuEntry(String title) {
        android.app.NotificationManager notifications = activity().getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification notification : shadowOf(notifications).getAllNotifications()) {
            for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
                if (title.equals(String.valueOf(notification.actions[i].title))) {
                    try {
                        notification.actions[i].actionIntent.send();
                    } catch (android.app.PendingIntent.CanceledException e) {
                        throw new IllegalStateException(e);
                    }
                    return true;
                }
            }
        }
        List<View> all = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), all);
        for (View view : all) {
            android.view.Menu menu = view instanceof com.google.android.material.navigation.NavigationView
                    ? ((com.google.android.material.navigation.NavigationView) view).getMenu()
                    : view instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) view).getMenu()
                    : view instanceof androidx.appcompat.widget.ActionMenuView && view.isShown() ? ((androidx.appcompat.widget.ActionMenuView) view).getMenu() : null;
            for (int i = 0; menu != null && i < menu.size(); i++) {
                android.view.MenuItem item = menu.getItem(i);
                android.view.Menu sub = item.hasSubMenu() ? item.getSubMenu() : null;
                for (int j = -1; j < (sub == null ? 0 : sub.size()); j++) {
                    android.view.MenuItem entry = j < 0 ? item : sub.getItem(j);
                    if (entry.isVisible() && title.equals(String.valueOf(entry.getTitle()))) {
                        (j < 0 ? menu : sub).performIdentifierAction(entry.getItemId(), 0);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v != null && v.isClickable() ? v : view;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The texts shown, in layout order. */
    public List<String> texts() {
        List<View> all = new ArrayList<>();
        collect(screen(), all);
        List<String> texts = new ArrayList<>();
        for (View view : all) {
            if (view instanceof TextView && view.isShown()) {
                String text = String.valueOf(((TextView) view).getText()).trim();
                if (!text.isEmpty()) texts.add(text);
            }
        }
        return texts;
    }

    /** The page fragment shown: the one tagged CU_NAV_FRAGMENT, else the last added. */
    public String fragment() {
        if (!(activity() instanceof FragmentActivity)) return "-";
        List<Fragment> fragments = ((FragmentActivity) activity()).getSupportFragmentManager().getFragments();
        Fragment shown = ((FragmentActivity) activity()).getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
        if (shown == null && !fragments.isEmpty()) shown = fragments.get(fragments.size() - 1);
        return shown == null ? "-" : shown.getClass().getName();
    }

    public String describe() {
        return "activity: " + activity().getClass().getName() + "\nfragment: " + fragment() + "\ntexts: " + texts();
    }

    /** Draws the screen into a PNG (needs NATIVE graphics). */
    public File screenshot(File file) throws IOException {
        View root = screen();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
