// Adapter: unnamed.OneTimeRequest is androidx.work.OneTimeWorkRequest; its Builder forwards to the real one.
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import java.util.concurrent.TimeUnit;

public final class OneTimeRequest {
    public final OneTimeWorkRequest request;

    OneTimeRequest(OneTimeWorkRequest request) { this.request = request; }

    public static final class Builder extends WorkRequestBuilder.Builder {
        private final Class<? extends ListenableWorker> workerClass;

        public Builder(Class<? extends ListenableWorker> workerClass) { this.workerClass = workerClass; }

        @Override
        public OneTimeRequest build() {
            // Only the initial delay, input data and tags carry over to the real request.
            OneTimeWorkRequest.Builder real = new OneTimeWorkRequest.Builder(workerClass)
                    .setInitialDelay(workSpec.initialDelay, TimeUnit.MILLISECONDS).setInputData(workSpec.input);
            for (String tag : tags) real.addTag(tag);
            return new OneTimeRequest(real.build());
        }
    }
}
