// Adapter: unnamed.WorkerCanceller.launch is androidx.work.OperationKt.launchOperation.
package unnamed;

public final class WorkerCanceller {
    private WorkerCanceller() {}

    public static androidx.work.Operation launch(WorkDatabase tracer, String label, SerialExecutor executor, CancelWorkAction action) {
        return androidx.work.OperationKt.launchOperation(tracer.tracer, label, executor.real, action);
    }
}
