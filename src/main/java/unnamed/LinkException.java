/*
 * Exception carrying a message and a reason, both passed unchanged to DetailedException.
 */
package unnamed;

public final class LinkException extends DetailedException {
    public LinkException(String message, String reason) {
        super(message, reason);
    }
}
