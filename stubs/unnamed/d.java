// Adapter: unnamed.d is androidx.compose.ui.unit.TextUnitKt; d.e(n) is `n.sp`, as the packed long a
// TextUnit is on the JVM (Java, because Kotlin does not expose that long).
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public final class d {
    private d() {
    }

    public static long e(int value) {
        return TextUnitKt.getSp(value);
    }
}
