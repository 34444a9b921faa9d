/*
 * Single-method callback that receives one untyped result object.
 */
package app.util3;

public interface Callback2 {
    void onResult(Object result);
}
