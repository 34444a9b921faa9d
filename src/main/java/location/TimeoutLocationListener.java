/*
 * Base LocationListener that ends its own request after a time limit. The constructor schedules a
 * java.util.Timer task. When the time runs out, the task posts to a Handler bound to the
 * constructing thread's Looper, which runs stop and then the TimeoutCallback. A delivered location
 * also calls stop and so cancels the pending timeout; subclasses that override onLocationChanged
 * must call super to keep this behaviour.
 */
package location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimeoutLocationListener implements LocationListener {
  /**
   * A mutable static, so changing it affects every listener created afterwards.
   */
  public static int DEFAULT_TIMEOUT_MS = 15000;
  public Timer timer = new Timer();
  public LocationManager locationManager = null;

  public TimeoutLocationListener(LocationManager lm, long timeoutAfterMs, final TimeoutLocationListener.TimeoutCallback callback) {
    // new Handler() binds to the current thread's Looper and throws if the thread has none; the
    // post moves fire from the timer thread onto that Looper.
    final Handler handler = new Handler();
    this.locationManager = lm;
    this.timer.schedule(new TimerTask() {
      private void fire(TimeoutLocationListener.TimeoutCallback callback) {
        TimeoutLocationListener.stopFor(TimeoutLocationListener.this);
        if (callback != null) {
          callback.onTimeout(TimeoutLocationListener.this);
        }

      }

      @Override
      public void run() {
        handler.post(() -> {
          this.fire(callback);
        });
      }
    }, timeoutAfterMs);
  }

  public static void stopFor(TimeoutLocationListener listener) {
    listener.stop();
  }

  public final void stop() {
    this.locationManager.removeUpdates(this);
    // The null check lets stop run twice; a second call only repeats removeUpdates.
    if (this.timer != null) {
      this.timer.cancel();
      this.timer.purge();
      this.timer = null;
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    this.stop();
  }

  public interface TimeoutCallback {
    void onTimeout(LocationListener listener);
  }
}
