// Adapter: unnamed.WorkSpec stands for androidx.work.impl.model.WorkSpec as a request builder holds it
// (initialDelay, input); WorkRequestBuilder.Builder hands its values to the real builder.
package unnamed;

public final class WorkSpec {
    public long initialDelay;
    public androidx.work.Data input = androidx.work.Data.EMPTY;
}
