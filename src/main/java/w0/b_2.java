/*
 * One-method handler type; g_2.a falls back to x0.a_2 for it.
 */
package w0;

public interface b_2 {
    Object a(a_2 exception, qc.d_2 continuation);
}
