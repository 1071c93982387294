/*
 * Three device categories: MOBILE, TABLET and TV. entries wraps values() once when the class
 * initialises, and getEntries returns that same list in declaration order.
 */
package com.oblelix.tv.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceType {
    MOBILE,
    TABLET,
    TV;
    @org.jetbrains.annotations.NotNull()
    private static final EnumEntries<com.oblelix.tv.ui.components.DeviceType> entries = EnumEntriesKt.enumEntries(values());
    
    DeviceType() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static EnumEntries<com.oblelix.tv.ui.components.DeviceType> getEntries() {
        return entries;
    }
}
