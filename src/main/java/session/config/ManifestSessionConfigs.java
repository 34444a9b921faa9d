/*
 * Reads session settings from the application's manifest meta-data and implements
 * SessionConfigSource. The constructor loads the meta-data Bundle once through PackageManager,
 * substituting Bundle.EMPTY when the app declares none. Each getter returns null when its key is
 * absent, so callers can tell an unset value from a set one. getSessionConfigs delegates to
 * SessionConfigSource.DefaultImpls.defaultFetch.
 */
package session.config;

import app.collections.g_2;
import app.collections.l_2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import qc.d_2;

public final class ManifestSessionConfigs implements SessionConfigSource {
  public static final Companion Companion = new Companion(null);

  public final Bundle metaData;

  public ManifestSessionConfigs(final Context context) {
    try {
      l_2.e(context, "context");
      final Bundle meta = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
          .metaData;

      // Bundle.EMPTY keeps metaData non-null, so the getters need no null checks.
      this.metaData = (meta == null) ? Bundle.EMPTY : meta;
    } catch (Throwable thrown) {
      // PackageManager.NameNotFoundException is checked; sneakyThrow rethrows it unchanged without
      // declaring it.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Boolean getSessionEnabled() {
    if (this.metaData.containsKey("firebase_sessions_enabled")) {
      // Bundle.getBoolean returns false when the key holds a non-boolean value.
      return Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled"));
    }
    return null;
  }

  @Override
  public id.a_2 getSessionRestartTimeout() {
    if (this.metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
      // The stored integer is taken as a count of seconds; for example, 1800 goes to id.c_2.h as
      // 1800 with unit id.d_2.SECONDS.
      final int seconds = this.metaData.getInt("firebase_sessions_sessions_restart_timeout");
      final id.d_2 unit = id.d_2.SECONDS;

      return id.a_2.g(id.c_2.h(seconds, unit));
    }
    return null;
  }

  @Override
  public Double getSessionSamplingRate() {
    if (this.metaData.containsKey("firebase_sessions_sampling_rate")) {
      return Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate"));
    }
    return null;
  }

  @Override
  public Object getSessionConfigs(final d_2 continuation) {
    return SessionConfigSource.DefaultImpls.defaultFetch(this, continuation);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(final g_2 marker) {
      this();
    }
  }
}
