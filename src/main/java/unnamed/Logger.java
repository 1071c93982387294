/*
 * fail never returns, so any code after a call to it cannot run.
 */
package unnamed;

/** Outlined failing require(): throws IllegalArgumentException with the message. */
public final class Logger {
    private Logger() {}
    public static void fail(String message) { throw new IllegalArgumentException(message); }
}
