/*
 * Declares a conversion of one item into a result, given a ValueSource callback.
 */
package app.function;

import app.callbacks.ValueSource;

public interface Transform {
    Object apply(Object item, ValueSource callback);
}
