/*
 * Serializer shape: a writes a value to a stream, b returns an object, and c reads one and may
 * throw a_2.
 */
package w0;

import java.io.InputStream;
import java.io.OutputStream;

public interface k_2 {
    Object a(Object value, OutputStream output, qc.d_2 continuation);

    Object b();

    Object c(InputStream input, qc.d_2 continuation) throws a_2;
}
