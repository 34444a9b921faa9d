/*
 * Immutable value holder for session settings plus cache metadata, where any field may be null.
 * equals compares all five fields in pairs through l_2.a. hashCode combines the five fields'
 * hashes with the multiply-by-31 scheme, using 0 for a null field. toString lists every field by
 * name.
 */
package session.config;

import app.collections.l_2;

public final class SessionConfigs {
  public final Boolean sessionEnabled;
  public final Double sessionSamplingRate;
  public final Integer sessionRestartTimeout;
  public final Integer cacheDuration;
  public final Long cacheUpdatedTime;

  public SessionConfigs(Boolean sessionEnabled, Double sessionSamplingRate, Integer sessionRestartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
    this.sessionEnabled = sessionEnabled;
    this.sessionSamplingRate = sessionSamplingRate;
    this.sessionRestartTimeout = sessionRestartTimeout;
    this.cacheDuration = cacheDuration;
    this.cacheUpdatedTime = cacheUpdatedTime;
  }

  public final Integer getCacheDuration() {
    return this.cacheDuration;
  }

  public final Long getCacheUpdatedTime() {
    return this.cacheUpdatedTime;
  }

  public final Boolean getSessionEnabled() {
    return this.sessionEnabled;
  }

  public final Integer getSessionRestartTimeout() {
    return this.sessionRestartTimeout;
  }

  public final Double getSessionSamplingRate() {
    return this.sessionSamplingRate;
  }

  @Override
  public boolean equals(Object o) {
    // Fields are checked in declaration order, and equals returns false at the first mismatch.
    if (this == o) {
      return true;
    } else if (!(o instanceof SessionConfigs)) {
      return false;
    } else {
      SessionConfigs other = (SessionConfigs)o;
      if (!l_2.a(this.sessionEnabled, other.sessionEnabled)) {
        return false;
      } else if (!l_2.a(this.sessionSamplingRate, other.sessionSamplingRate)) {
        return false;
      } else if (!l_2.a(this.sessionRestartTimeout, other.sessionRestartTimeout)) {
        return false;
      } else if (!l_2.a(this.cacheDuration, other.cacheDuration)) {
        return false;
      } else {
        return l_2.a(this.cacheUpdatedTime, other.cacheUpdatedTime);
      }
    }
  }

  @Override
  public int hashCode() {
    Boolean sessionEnabled = this.sessionEnabled;
    int sEnabledHash = (sessionEnabled != null) ? sessionEnabled.hashCode() : 0;
    Double samplingRate = this.sessionSamplingRate;
    int samplingRateHash = (samplingRate != null) ? samplingRate.hashCode() : 0;
    Integer restartTimeout = this.sessionRestartTimeout;
    int restartTimeoutHash = (restartTimeout != null) ? restartTimeout.hashCode() : 0;
    Integer cacheDuration = this.cacheDuration;
    int cacheDurationHash = (cacheDuration != null) ? cacheDuration.hashCode() : 0;
    Long cacheUpdatedTime = this.cacheUpdatedTime;
    int cacheUpdatedHash = (cacheUpdatedTime != null) ? cacheUpdatedTime.hashCode() : 0;

    // With every field null the result is 0. With only cacheUpdatedTime = 5L it is 5, since
    // Long.hashCode(5) is 5 and the last term has no multiplier. With only sessionEnabled = TRUE
    // it is 1231 × 31⁴ = 1,136,854,351, which still fits in an int.
    return ((((((sEnabledHash * 31) + samplingRateHash) * 31) + restartTimeoutHash) * 31) + cacheDurationHash) * 31 + cacheUpdatedHash;
  }

  @Override
  public String toString() {
    return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.sessionSamplingRate + ", " +
        "sessionRestartTimeout=" + this.sessionRestartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" +
        this.cacheUpdatedTime + ")";
  }
}
