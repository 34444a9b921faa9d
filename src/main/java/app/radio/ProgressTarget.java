/*
 * Declares a receiver that takes a float maximum and a float progress value.
 */
package app.radio;

public interface ProgressTarget {

    void setMax(float max);

    void setProgress(float progress);

}
