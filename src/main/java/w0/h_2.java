/*
 * n_2 subclass that keeps the final Throwable it was given and returns it from a().
 */
package w0;

public final class h_2 extends n_2 {
    public final Throwable a;

    public h_2(Throwable finalException) {
        super(null);
        a = finalException;
    }

    public final Throwable a() {
        return a;
    }
}
