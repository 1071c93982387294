/*
 * An adapter that a lazy list calls with an index. It unboxes the index, fetches the item from the
 * captured list and returns the key that the supplied key function gives for that item.
 */
package com.oblelix.tv.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a row index to the key that the key function gives for that item.
 */
public final class ContinueWatchingKeyAtIndex implements Function1 {
    final java.util.List items;
    final Function1 key;

    @Override
    public Object invoke(Object obj) {
        return invoke(((Number) obj).intValue());
    }

    public ContinueWatchingKeyAtIndex(Function1 key, java.util.List list) {
        this.key = key;
        items = list;
    }

    /**
     * The index must be within items. The list is the one captured when the row content was
     * built.
     */
    public final Object invoke(int index) {
        // The key is derived from the item rather than the index, so a card's identity follows its
        // item when the item moves in the list.
        return key.invoke(items.get(index));
    }
}
