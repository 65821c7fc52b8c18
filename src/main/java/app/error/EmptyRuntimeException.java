/*
 * Unchecked exception that declares no fields or constructors of its own, so it carries no
 * message.
 */
package app.error;

public class EmptyRuntimeException extends RuntimeException {

}
