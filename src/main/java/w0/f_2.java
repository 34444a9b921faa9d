/*
 * Type returned by g_2.a; takes a p_2 transform and exposes b().
 */
package w0;

import zc.p_2;

public interface f_2 {
    Object a(p_2 transform, qc.d_2 continuation);

    kotlinx.coroutines.flow.b_2 b();
}
