/*
 * Static pass-through helpers for calling two TVContentScreen members from Java. One forwards
 * every argument unchanged to TVContentScreenKt.TVContextMenuContent, including the Composer and
 * the changed bitmask. The other reads the current value of the MutableState that holds the
 * context item. The private constructor blocks instantiation, so both helpers are only ever called
 * statically.
 */
package com.oblelix.tv.ui.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.oblelix.tv.data.local.PreferencesManager;
import com.oblelix.tv.data.models.Channel;
import com.oblelix.tv.data.repository.ContentRepository;
import com.oblelix.tv.service.ParentalControlService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * TVContentScreen's members in the compiled form the compiled-form grid cell
 * (CategoryContentGridItemContent) calls them: TVContextMenuContent with the composer and its changed
 * flags, and the getter of CategoryContentGrid's active context item. Kotlin cannot make those calls
 * itself.
 */
public final class TVContentScreenCalls {
    private TVContentScreenCalls() {
    }

    /**
     * composer and changed must be the ones of the calling composition. They are forwarded
     * untouched, so the callee's skipping and recomposition decisions follow the caller's flags.
     */
    public static void TVContextMenuContent(Object item, ContentRepository repository, PreferencesManager prefs,
            ParentalControlService parentalService, List<String> unlockedKeys, Function1<? super Channel, Unit> onChannelClick,
            Function1<Object, Unit> onItemLockToggle, Function1<Object, Unit> onItemAccess, Function0<Unit> onDismiss,
            Composer composer, int changed) {
        TVContentScreenKt.TVContextMenuContent(item, repository, prefs, parentalService, unlockedKeys, onChannelClick,
                onItemLockToggle, onItemAccess, onDismiss, composer, changed);
    }

    /** The active context item (CategoryContentGrid's activeContextItem state), null when no menu is open. */
    public static Object activeContextItem(MutableState<Object> activeContextItemState) {
        // Reading getValue inside a composition subscribes that composition to this state, so it
        // recomposes whenever the open menu's item changes or is cleared.
        return activeContextItemState.getValue();
    }
}
