/*
 * An empty static hook; the private constructor keeps instances from being made.
 */
package unnamed;

/** Outlined API-level check before the API 26 notification channel calls: nothing to do here. */
public final class ApiLevel26 {
    private ApiLevel26() {}
    public static void check() {}
}
