/*
 * Joins the prefix and then the value: format(7, "s") gives "s7", with no separator.
 */
package unnamed;

/** Outlined string concatenation: prefix followed by the value. */
public final class KeyFormatter {
    private KeyFormatter() {}
    public static String format(int value, String prefix) { return prefix + value; }
}
