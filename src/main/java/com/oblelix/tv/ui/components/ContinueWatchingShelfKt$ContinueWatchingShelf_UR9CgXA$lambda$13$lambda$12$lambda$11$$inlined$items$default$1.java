package com.oblelix.tv.ui.components;

import kotlin.jvm.functions.Function1;

/**
 * Content type lookup that returns null for every item. All cards then share one type, so any
 * card's composition can be reused for another.
 */
public final class ContinueWatchingShelfKt$ContinueWatchingShelf_UR9CgXA$lambda$13$lambda$12$lambda$11$$inlined$items$default$1 implements Function1 {
    public static final ContinueWatchingShelfKt$ContinueWatchingShelf_UR9CgXA$lambda$13$lambda$12$lambda$11$$inlined$items$default$1 INSTANCE = new ContinueWatchingShelfKt$ContinueWatchingShelf_UR9CgXA$lambda$13$lambda$12$lambda$11$$inlined$items$default$1();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
