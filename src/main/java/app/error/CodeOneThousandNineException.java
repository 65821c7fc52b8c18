/*
 * AppException whose code is fixed at 1009, with the given reason as its message.
 */
package app.error;

public class CodeOneThousandNineException extends AppException {

    public CodeOneThousandNineException(final String reason) {
        super(1009, reason);
    }
}
