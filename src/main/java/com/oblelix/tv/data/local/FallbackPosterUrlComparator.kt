package com.oblelix.tv.data.local

import unnamed.f56
import unnamed.i56

/** Orders entries ascending by the number parsed from their '|'-delimited string value; anything else counts as 0. */
class FallbackPosterUrlComparator<T> : Comparator<MutableMap.MutableEntry<String, Any?>> {
    override fun compare(a: MutableMap.MutableEntry<String, Any?>?, b: MutableMap.MutableEntry<String, Any?>?): Int {
        // A null or non-String value gets key 0L and sorts before larger keys; null entries throw.
        val ka = (a!!.value as? String)?.let { f56.h(i56.O(it, '|')) } ?: 0L
        val kb = (b!!.value as? String)?.let { f56.h(i56.O(it, '|')) } ?: 0L
        return ka.compareTo(kb)
    }
}
