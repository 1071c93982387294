/*
 * Exposes formatSocialDate as a static Java method that passes the date and the language flag
 * unchanged to DateUtilsKt.
 */
package com.oblelix.tv.util;

/**
 * formatSocialDate as the compiled-form Kotlin files call it, on the file facade with the date as the
 * first argument; DateUtilsAliases.kt points the name DateUtilsKt they use here.
 */
public final class DateUtilsCalls {
    /**
     * No instances can be made outside the class.
     */
    private DateUtilsCalls() {
    }

    public static String formatSocialDate(String date, boolean isArabic) {
        // Returns whatever DateUtilsKt.formatSocialDate gives.
        return DateUtilsKt.formatSocialDate(date, isArabic);
    }
}
