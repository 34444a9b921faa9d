/*
 * Single-method callback that receives a result as an untyped Object, which the receiver has to
 * cast.
 */
package app.listener2;

public interface ValueCallback {
    void onValue(Object value);
}
