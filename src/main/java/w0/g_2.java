/*
 * Singleton factory whose a() builds an m_2 from the file supplier, serializer, converted
 * migration list, handler and scope. When no corruption handler is given, it substitutes x0.a_2.
 */
package w0;

import java.util.List;

import jd.l0_2;

public final class g_2 {
    public static final g_2 a = new g_2();

    public final f_2 a(k_2 serializer, x0.b_2 corruptionHandler, List migrations, l0_2 scope, zc.a_2 produceFile) {
        // without a given handler a default one is used
        b_2 handler = corruptionHandler == null ? new x0.a_2() : corruptionHandler;
        List migrationList = oc.i_2.b(e_2.a.b(migrations));
        return new m_2(produceFile, serializer, migrationList, handler, scope);
    }
}
