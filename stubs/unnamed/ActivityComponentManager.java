// Adapter: unnamed.ActivityComponentManager is Hilt's dagger.hilt.android.internal.managers.ActivityComponentManager
// (component creation through the application's component, generatedComponent()). The two members the
// generated Hilt_ activity uses under other names forward to it: initializeSavedStateHandles() is the
// saved-state step generated Hilt code runs after onCreate (getSavedStateHandleHolder(), extras handed over
// while the holder has none), and activityHolder is that SavedStateHandleHolder, which onDestroy clears.
package unnamed;

import android.app.Activity;
import androidx.activity.ComponentActivity;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public class ActivityComponentManager extends dagger.hilt.android.internal.managers.ActivityComponentManager {
    /** The activity's SavedStateHandleHolder once initializeSavedStateHandles() has run, else null. */
    public ActivityRef activityHolder;

    public ActivityComponentManager(Activity activity) {
        super(activity);
    }

    public void initializeSavedStateHandles() {
        if (activity.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = getSavedStateHandleHolder();
            if (holder.isInvalid()) {
                holder.setExtras(((ComponentActivity) activity).getDefaultViewModelCreationExtras());
            }
            activityHolder = new ActivityRef(holder);
        }
    }
}
