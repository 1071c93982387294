/*
 * A stateless singleton Function1 that ignores its argument and returns null. Its declared result
 * is Void, so no other value can come back, and its single INSTANCE serves every caller.
 */
package com.oblelix.tv.ui.components;

import kotlin.jvm.functions.Function1;

/**
 * Content type lookup that returns null for every item. All cards then share one type, so any
 * card's composition can be reused for another.
 */
public final class ContinueWatchingNullContentType implements Function1 {
    public static final ContinueWatchingNullContentType INSTANCE = new ContinueWatchingNullContentType();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
