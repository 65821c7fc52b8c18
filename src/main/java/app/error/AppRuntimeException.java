/*
 * Unchecked exception holding an integer code; the no-argument constructor sets the code to 0, and
 * getCode returns it.
 */
package app.error;

public class AppRuntimeException extends RuntimeException {

    private int code;

    public AppRuntimeException(final int code) {
        this.code = code;
    }

    public AppRuntimeException() {
        code = 0;
    }

    public int getCode() {
        return code;
    }
}
