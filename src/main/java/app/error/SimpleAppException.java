/*
 * AppException with code 1002, built with or without a message; it takes no cause.
 */
package app.error;

public class SimpleAppException extends AppException {

    public SimpleAppException() {
        super(1002);
    }

    public SimpleAppException(final String message) {
        super(1002, message);
    }
}
