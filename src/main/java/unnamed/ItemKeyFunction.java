/*
 * Gives a lazy list its item keys. Kind 0 casts the item to ContinueWatchingItem and asks the
 * shelf for its key, so an item of another type throws ClassCastException.
 */
package unnamed;

import com.oblelix.tv.data.models.ContinueWatchingItem;
import com.oblelix.tv.ui.components.ContinueWatchingShelfKt;

import kotlin.jvm.functions.Function1;

/**
 * Synthetic lambda class: a lazy-list item key, picked by kind. Kind 0 is the continue-watching
 * row's key, content type plus id (for example "movie_42").
 */
public final class ItemKeyFunction implements Function1<Object, Object> {
    private final int kind;

    public ItemKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        if (kind == 0) {
            // Lazy lists reject a key used twice, so each item in the row needs a different key.
            return ContinueWatchingShelfKt.itemKey((ContinueWatchingItem) item);
        }
        throw new IllegalStateException("ItemKeyFunction: no key of kind " + kind);
    }
}
