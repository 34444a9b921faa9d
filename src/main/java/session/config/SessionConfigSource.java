/*
 * Contract for a source of session settings. The getters return boxed types so implementations can
 * return null for unset values, and DefaultImpls supplies a default for getSessionConfigs.
 */
package session.config;

import nc.p_2;

import qc.d_2;

public interface SessionConfigSource {
  Boolean getSessionEnabled();

  id.a_2 getSessionRestartTimeout();

  Double getSessionSamplingRate();

  Object getSessionConfigs(final d_2 continuation);

  abstract class DefaultImpls {
    public static Object defaultFetch(final SessionConfigSource config, final d_2 continuation) {
      return p_2.a;
    }
  }
}
