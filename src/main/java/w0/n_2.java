/*
 * Abstract base of h_2 and j_2; the marker constructor ignores its argument.
 */
package w0;

public abstract class n_2 {
    public n_2(ad.g_2 marker) {
        this();
    }

    public n_2() {}
}
