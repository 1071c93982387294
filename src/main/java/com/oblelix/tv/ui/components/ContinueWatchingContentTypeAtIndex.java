/*
 * An adapter that a lazy list calls with an index. It unboxes the index, fetches the item from the
 * captured list and returns the content type that the supplied lookup gives for that item.
 */
package com.oblelix.tv.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a row index to the content type that the contentType function gives for that item.
 */
public final class ContinueWatchingContentTypeAtIndex implements Function1 {
    final Function1 contentType;
    final java.util.List items;

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Number throws ClassCastException here. An index out of range
        // throws from List.get.
        return invoke(((Number) obj).intValue());
    }

    public ContinueWatchingContentTypeAtIndex(Function1 contentType, java.util.List list) {
        this.contentType = contentType;
        items = list;
    }

    /**
     * The index must be within the captured list. The returned value is whatever contentType
     * yields, here always null.
     */
    public final Object invoke(int index) {
        return contentType.invoke(items.get(index));
    }
}
