/*
 * Consumer that logs a Throwable's message with a cache-read prefix. It also has static helpers
 * that build a one-entry map or throw IllegalArgumentException or NullPointerException with a
 * given message.
 */
package unnamed;

import java.util.HashMap;

public final class ErrorHandlers implements ObjectConsumer {
    @Override
    public void accept(Object value) {
        // The value must be a Throwable; anything else fails here with ClassCastException.
        final Throwable error = (Throwable) value;

        final String message = error.getMessage();
        final StringBuilder sb = new StringBuilder();
        sb.append("Cache read error: ");
        sb.append(message);
        AppLog.log(sb.toString());
    }

    /**
     * Returns a new mutable HashMap, so callers may add more entries to it.
     */
    public static HashMap singletonMap(Class cls, TypeEntry kClass) {
        HashMap hashMap = new HashMap<>();
        hashMap.put(cls, kClass);
        return hashMap;
    }

    public static void throwIllegal(Object o) {
        throw new IllegalArgumentException(o.toString());
    }

    public static void throwIllegalWith(Object o, Object o2, String str) {
        // The message is str followed by the string forms of o and o2, with no separators between
        // them.
        throw new IllegalArgumentException(new StringBuilder(str).append(o).append(o2).toString());
    }

    public static void throwNullPointer(String s) {
        throw new NullPointerException(s);
    }
}
