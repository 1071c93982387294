// Adapter: unnamed.CancelWorkAction is androidx.work.impl.utils.CancelWorkRunnable's forName lambda:
// cancel the unique work by name, then reschedule (CancelWorkRunnable.forNameInline + Schedulers.schedule).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelWorkAction implements Function0<Unit> {
    private final WorkManagerImpl workManager;
    private final String name;

    public CancelWorkAction(WorkManagerImpl workManager, String name) { this.workManager = workManager; this.name = name; }

    @Override
    public Unit invoke() {
        androidx.work.impl.WorkManagerImpl wm = workManager.real;
        androidx.work.impl.utils.CancelWorkRunnable.forNameInline(name, wm);
        androidx.work.impl.Schedulers.schedule(wm.getConfiguration(), wm.getWorkDatabase(), wm.getSchedulers());
        return Unit.INSTANCE;
    }
}
