@file:JvmName("DateUtilsAliases")

package com.oblelix.tv.util

/** The file facade of DateUtils.kt as the compiled-form files name it (Kotlin cannot name a facade). */
typealias DateUtilsKt = DateUtilsCalls

/** formatSocialDate called with the date as its first argument, as the compiled-form files call it. */
@JvmName("formatSocialDateOf")
fun formatSocialDate(date: String, isArabic: Boolean): String = date.formatSocialDate(isArabic)
