// Adapter: unnamed.WorkManagerImpl is androidx.work.impl.WorkManagerImpl (getInstance, configuration, taskExecutor).
package unnamed;

import android.content.Context;

public final class WorkManagerImpl {
    public final androidx.work.impl.WorkManagerImpl real;
    public final Configuration configuration;
    public final TaskExecutor taskExecutor;

    private WorkManagerImpl(androidx.work.impl.WorkManagerImpl real) {
        this.real = real;
        this.configuration = new Configuration(real.getConfiguration());
        this.taskExecutor = new TaskExecutor(real.getWorkTaskExecutor());
    }

    /**
     * Each call wraps the real singleton in a new object, so two results are different objects,
     * unlike the real getInstance.
     */
    public static WorkManagerImpl getInstance(Context context) {
        return new WorkManagerImpl(androidx.work.impl.WorkManagerImpl.getInstance(context));
    }

    /** androidx.work.Configuration; its tracer is what the caller calls workDatabase. */
    public static final class Configuration {
        public final WorkDatabase workDatabase;
        Configuration(androidx.work.Configuration real) { this.workDatabase = new WorkDatabase(real.getTracer()); }
    }

    /** androidx.work.impl.utils.taskexecutor.TaskExecutor */
    public static final class TaskExecutor {
        private final androidx.work.impl.utils.taskexecutor.TaskExecutor real;
        TaskExecutor(androidx.work.impl.utils.taskexecutor.TaskExecutor real) { this.real = real; }
        public SerialExecutor getSerialTaskExecutor() { return new SerialExecutor(real.getSerialTaskExecutor()); }
    }
}
