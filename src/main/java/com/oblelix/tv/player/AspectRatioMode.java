/*
 * Lists three aspect-ratio choices, each carrying a display label. getEntries returns a list built
 * once from values(), which avoids the array copy values() makes on every call.
 */
package com.oblelix.tv.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AspectRatioMode {
    /**
     * "ملائمة الشاشة (FIT)"
     */
    FIT("ملائمة الشاشة (FIT)"),
    /**
     * "ملء الشاشة (FULL)"
     */
    FILL("ملء الشاشة (FULL)"),
    /**
     * "تكبير (ZOOM)"
     */
    ZOOM("تكبير (ZOOM)");

    /**
     * Built when the class loads, after all three constants exist, so it holds FIT, FILL and ZOOM
     * in declaration order.
     */
    private static final EnumEntries<AspectRatioMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @org.jetbrains.annotations.NotNull()
    private final java.lang.String label;

    AspectRatioMode(java.lang.String label) {
        this.label = label;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getLabel() {
        return label;
    }

    @org.jetbrains.annotations.NotNull()
    public static EnumEntries<AspectRatioMode> getEntries() {
        return $ENTRIES;
    }
};
