/*
 * Unchecked exception that carries an IOException as its cause.
 */
package app.html2;

import java.io.IOException;

public class IoRuntimeException extends RuntimeException {
    public IoRuntimeException(IOException exception){
        super(exception);
    }
}
