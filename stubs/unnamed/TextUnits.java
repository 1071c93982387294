// Adapter: TextUnits.sp(n) is androidx.compose.ui.unit.TextUnitKt.getSp(n) (Kotlin n.sp) as its packed Long,
// through unnamed.SpKt (Java, since Kotlin cannot read a TextUnit's packed value).
package unnamed;

public final class TextUnits {
    private TextUnits() {
    }

    public static long sp(int value) {
        return SpKt.getSp(value);
    }
}
