package w0;

import java.io.IOException;

public final class a_2 extends IOException {
    /**
     * Only bit 2 of mask is read; other bits change nothing.
     */
    public a_2(String message, Throwable cause, int mask, ad.g_2 marker) {
        // bit 2 of the mask means the cause was left out
        this(message, (mask & 2) != 0 ? null : cause);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
