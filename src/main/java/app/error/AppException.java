/*
 * Checked exception that carries an integer code next to the usual message or cause; each
 * constructor takes the code, which getCode returns.
 */
package app.error;

public class AppException extends Exception {

    private int code;

    public AppException(final int code) {
        this.code = code;
    }

    public AppException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public AppException(final int code, final Throwable e) {
        super(e);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
