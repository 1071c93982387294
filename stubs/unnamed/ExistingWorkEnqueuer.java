// Adapter: unnamed.ExistingWorkEnqueuer is androidx.work.impl.WorkContinuationImpl (enqueueUniqueWork's body).
package unnamed;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;
import java.util.ArrayList;
import java.util.List;

public final class ExistingWorkEnqueuer {
    private final androidx.work.impl.WorkContinuationImpl real;

    public ExistingWorkEnqueuer(WorkManagerImpl workManager, String name, ExistingWorkPolicy policy, List<?> requests) {
        List<WorkRequest> real = new ArrayList<>();
        // Accepts any list, unlike WorkContinuationImpl: OneTimeRequest unwrapped, others cast to
        // WorkRequest.
        for (Object r : requests) real.add(r instanceof OneTimeRequest ? ((OneTimeRequest) r).request : (WorkRequest) r);
        this.real = new androidx.work.impl.WorkContinuationImpl(workManager.real, name, policy, real);
    }

    public androidx.work.Operation enqueue() { return real.enqueue(); }
}
