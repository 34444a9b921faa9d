/*
 * Two-step contract: prepare with a continuation, then complete.
 */
package app.channels;

import coroutines.Continuation;

public interface Selectable {
    Object prepare(Continuation continuation);

    Object complete();
}
