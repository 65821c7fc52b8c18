package validation;

/**
 * Static convenience methods that help a method or constructor verify preconditions.
 */
public final class Preconditions {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference An object reference.
     * @param errorMessage the exception message to use if the check fails.
     * @throws NullPointerException If {@code reference} is null.
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        // Only null fails. The method returns nothing, so callers keep their own reference after
        // the check.
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

}
