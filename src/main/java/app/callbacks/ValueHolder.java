/*
 * Value source that is also an OnRatingFinishedListener and returns its value through get.
 */
package app.callbacks;

import app.functions.OnRatingFinishedListener;

public interface ValueHolder extends ValueSource, OnRatingFinishedListener {

    Object get();

}
