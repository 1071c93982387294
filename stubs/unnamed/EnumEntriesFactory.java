// Adapter: forwards unnamed.EnumEntriesFactory.enumEntries to kotlin.enums.EnumEntriesKt.enumEntries (the
// entries list the Kotlin compiler builds for an enum from its values()).
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class EnumEntriesFactory {
    private EnumEntriesFactory() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }
}
