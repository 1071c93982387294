// Adapter: unnamed.WorkDatabase is androidx.work.Tracer (Configuration.getTracer()), misnamed by the caller.
package unnamed;

public final class WorkDatabase {
    public final androidx.work.Tracer tracer;
    WorkDatabase(androidx.work.Tracer tracer) { this.tracer = tracer; }
}
