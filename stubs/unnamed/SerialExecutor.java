// Adapter: unnamed.SerialExecutor is androidx.work.impl.utils.taskexecutor.SerialExecutor.
package unnamed;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final androidx.work.impl.utils.taskexecutor.SerialExecutor real;
    SerialExecutor(androidx.work.impl.utils.taskexecutor.SerialExecutor real) { this.real = real; }
    @Override public void execute(Runnable command) { real.execute(command); }
}
