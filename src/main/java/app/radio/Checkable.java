/*
 * Declares a single readiness query that implementing types answer with a boolean.
 */
package app.radio;

public interface Checkable {

    boolean isReady();

}
