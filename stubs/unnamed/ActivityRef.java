// Adapter: unnamed.ActivityRef is Hilt's dagger.hilt.android.internal.managers.SavedStateHandleHolder as the
// generated activity reaches it in onDestroy; clear() forwards to SavedStateHandleHolder.clear(), which drops
// the activity's creation extras.
package unnamed;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRef {
    private final SavedStateHandleHolder holder;

    public ActivityRef(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public void clear() {
        holder.clear();
    }
}
