/*
 * AppException with its code fixed at 1002, built with no detail, with a message, or with a
 * wrapped cause.
 */
package app.error;

public class DefaultAppException extends AppException {

    public DefaultAppException() {
        super(1002);
    }

    public DefaultAppException(final String message) {
        super(1002, message);
    }

    public DefaultAppException(final Throwable t) {
        super(1002, t);
    }
}
