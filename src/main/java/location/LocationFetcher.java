/*
 * Requests one location fix from Android's LocationManager and reports it to a Callback2 as either
 * onLocation or onFailure. requestSingleUpdate picks the provider. It uses the network provider
 * when that provider is enabled and the device is connected, then GPS when allowed and enabled,
 * and otherwise fails at once. requestGpsUpdate and requestNetworkUpdate each register a
 * TimeoutLocationListener, whose timer ends the request after DEFAULT_TIMEOUT_MS. Each also keeps
 * its own AtomicBoolean, shared by the timeout and provider-disabled paths, so those two paths
 * report at most one failure between them.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.ConnectivityUtils;

import crash.CrashReporter;

import timber.log.Timber;

public class LocationFetcher {
  private void failGps(Callback2 callback, LocationListener listener) {
    this.notifyFailure(callback);
  }

  private void failNetwork(Callback2 callback, LocationListener listener) {
    this.notifyFailure(callback);
  }

  public final void notifyFailure(LocationFetcher.Callback2 callback) {
    callback.onFailure();
  }

  /**
   * allowAny lets GPS be tried without connectivity. Example: the network provider is disabled,
   * isConnected is true and allowAny is false, so the GPS branch is still taken because
   * isConnected alone satisfies the condition on the else path.
   */
  public void requestSingleUpdate(final Context context, final boolean allowAny, final LocationFetcher.Callback2 callback) {
    Timber.tag("UserGeoLocation").e("requestSingleUpdate::");
    // A null manager means there is no location service, so the caller gets onFailure and no
    // listener is registered.
    LocationManager locationManager = (LocationManager)context.getSystemService("location");
    if (locationManager == null) {
      callback.onFailure();
    } else {
      boolean isNetEnabled = locationManager.isProviderEnabled("network");
      boolean isConnected = ConnectivityUtils.isNetworkAvailable(context);
      // The network path needs both conditions; if either is missing, control falls through to the
      // GPS checks.
      if (isNetEnabled && isConnected) {
        this.requestNetworkUpdate(locationManager, callback);
      } else {
        if (allowAny || isConnected) {
          boolean isGpsEnabled = locationManager.isProviderEnabled("gps");
          if (isGpsEnabled) {
            Timber.tag("UserGeoLocation").e("requestSingleUpdate::%s", isGpsEnabled);
            this.requestGpsUpdate(locationManager, callback);
            // Returning here skips the shared onFailure below, which covers both the GPS-disabled
            // case and the not-allowed case.
            return;
          }

          Timber.tag("UserGeoLocation").e("requestSingleUpdate::%s", isGpsEnabled);
        } else {
          Timber.tag("UserGeoLocation").e("requestSingleUpdate::%s", Boolean.FALSE);
        }

        callback.onFailure();
      }
    }
  }

  public final void requestGpsUpdate(LocationManager manager, Callback2 callback) {
    // Shared by onTimeout and onProviderDisabled; compareAndSet lets only the first of them call
    // onFailure.
    final AtomicBoolean failed = new AtomicBoolean();
    try {
      // Building the listener schedules its timeout at once and creates a Handler on this thread,
      // so this method must run on a thread with a Looper; otherwise the constructor's exception
      // lands in the generic catch below. The null Looper argument has LocationManager deliver
      // callbacks on the calling thread's Looper.
      manager.requestSingleUpdate("gps", new TimeoutLocationListener(manager, TimeoutLocationListener.DEFAULT_TIMEOUT_MS, new TimeoutLocationListener.TimeoutCallback() {
        @Override
        public final void onTimeout(LocationListener it) {
          if (failed.compareAndSet(false, true)) {
            LocationFetcher.this.failGps(callback, it);
          }
        }
      }) {
        @Override
        public void onLocationChanged(Location location) {
          // super calls stop, which removes updates and cancels the timer before the callback
          // runs, so a fix normally prevents a later timeout failure.
          super.onLocationChanged(location);
          callback.onLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
          // Updates are removed but the timer keeps running; the flag turns its later timeout into
          // a no-op for the caller.
          manager.removeUpdates(this);
          if (failed.compareAndSet(false, true)) {
            callback.onFailure();
          }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
      }, null);
    } catch (SecurityException e) {
      // A missing location permission ends the request with onFailure.
      callback.onFailure();
      (new StringBuilder()).append("Trying to get the user's location but permission is denied.").append(e.getLocalizedMessage());
    } catch (Exception e) {
      // Any other exception, including a missing Looper for the listener's Handler, is reported to
      // the caller and to CrashReporter.
      callback.onFailure();
      CrashReporter.reportError(
          "Unknown error occurred while trying to get the user's location. " +
              "Probably because the usage limit of the location service was exceeded", e);
    }
  }

  public final void requestNetworkUpdate(LocationManager manager, Callback2 callback) {
    // Same flow as requestGpsUpdate, but for the network provider, and it also logs when the
    // provider is disabled.
    final AtomicBoolean failed = new AtomicBoolean();
    try {
      manager.requestSingleUpdate("network", new TimeoutLocationListener(manager, TimeoutLocationListener.DEFAULT_TIMEOUT_MS, new TimeoutLocationListener.TimeoutCallback() {
        @Override
        public final void onTimeout(LocationListener it) {
          if (failed.compareAndSet(false, true)) {
            LocationFetcher.this.failNetwork(callback, it);
          }
        }
      }) {
        @Override
        public void onLocationChanged(Location location) {
          super.onLocationChanged(location);
          callback.onLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
          Timber.tag("UserGeoLocation").e("onProviderDisabled::" + provider);
          manager.removeUpdates(this);
          if (failed.compareAndSet(false, true)) {
            callback.onFailure();
          }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
      }, null);
    } catch (SecurityException e) {
      callback.onFailure();
      (new StringBuilder()).append("Trying to get the user's location but permission is denied.").append(e.getMessage());
    } catch (Exception e) {
      callback.onFailure();
      CrashReporter.reportError(
          "Unknown error occurred while trying to get the user's location. " +
              "Probably because the usage limit of the location service was exceeded", e);
    }
  }

  /**
   * Receives the outcome of a request: a Location fix or a failure.
   */
  public interface Callback2 {
    void onLocation(final Location location);

    void onFailure();
  }
}
