/*
 * Declares one fetch call taking options, success and failure handlers, and a continuation.
 */
package session.config;

import java.util.Map;

import zc.p_2;

import qc.d_2;

public interface SessionConfigFetcher {
  Object fetch(
      Map options, p_2 onSuccess, p_2 onFailure, d_2 continuation);
}
