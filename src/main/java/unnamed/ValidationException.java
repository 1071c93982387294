/*
 * Exception whose only data is a message, passed unchanged to MessageException.
 */
package unnamed;

public final class ValidationException extends MessageException {
    public ValidationException(String message) {
        super(message);
    }
}
