/*
 * n_2 subclass that stores a read Throwable, returned unchanged by a().
 */
package w0;

public final class j_2 extends n_2 {
    public final Throwable a;

    public j_2(Throwable readException) {
        super(null);
        a = readException;
    }

    public final Throwable a() {
        return a;
    }
}
