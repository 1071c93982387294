/*
 * Supplies the executor held by an ExecutorModule. On every get it reads the field again and
 * passes it through Checks.checkNotNull before returning it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ValueProvider {
    public final ExecutorModule holder;

    public ExecutorProvider(ExecutorModule holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        final Executor executor = this.holder.executor;
        Checks.checkNotNull(executor);
        return executor;
    }
}
