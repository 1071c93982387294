// Adapter: unnamed.EntryPointAccessors forwards to dagger.hilt.android.EntryPointAccessors; its callers put the
// entry-point class first, the real fromActivity(activity, entryPoint) takes it second.
package unnamed;

import android.app.Activity;

public final class EntryPointAccessors {
    private EntryPointAccessors() {
    }

    public static <T> T fromActivity(Class<T> entryPoint, Activity activity) {
        return dagger.hilt.android.EntryPointAccessors.fromActivity(activity, entryPoint);
    }
}
