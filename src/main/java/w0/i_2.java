/*
 * One-method interface taking a p_2 transform and a continuation, returning Object.
 */
package w0;

import zc.p_2;

public interface i_2 {
    Object a(p_2 transform, qc.d_2 continuation);
}
