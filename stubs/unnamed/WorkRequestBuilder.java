// Adapter: unnamed.WorkRequestBuilder.Builder is androidx.work.WorkRequest.Builder (workSpec, tags, build()).
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class WorkRequestBuilder {
    private WorkRequestBuilder() {}

    public abstract static class Builder {
        public final WorkSpec workSpec = new WorkSpec();
        /**
         * Empty; WorkManager's holds the worker class name.
         */
        public final Set<String> tags = new LinkedHashSet<>();

        public abstract Object build();
    }
}
