/*
 * Holds the collaborators of a content session in final fields. launch sends one batch of edit
 * steps through the shared state's processor and hands the processor's result to the onComplete
 * callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContentSession {
    public final SessionState context;
    public final SessionConfig config;
    public final SessionValue key;
    public final boolean verbose;
    public final boolean enabled;

    public final SessionRenderer renderer;

    public final SessionNetwork network;

    public final SessionClock clock;

    public final SessionCache cache;

    public final SessionDefaults.Values defaults;

    public final Fn1<SessionValue, kotlin.Unit> onComplete;

    public final int retryCount;

    public ContentSession(SessionState context, SessionConfig config, SessionValue key, boolean verbose, boolean enabled,
            SessionRenderer renderer, SessionNetwork network, SessionClock clock, SessionCache cache, Fn1 onComplete,
            int retryCount) {
        this.context = context;
        this.config = config;
        this.key = key;
        this.verbose = verbose;
        this.enabled = enabled;
        this.renderer = renderer;
        this.network = network;
        this.clock = clock;
        this.cache = cache;
        // defaults is not a constructor argument, so every instance gets SessionDefaults.DEFAULT.
        this.defaults = SessionDefaults.DEFAULT;
        this.onComplete = onComplete;
        this.retryCount = retryCount;
    }

    public final void launch(List<? extends EditStep> result) {
        StepProcessor processor = this.context.processor;
        ArrayList stages = new ArrayList<>(result);
        // The FinishStep goes in at index 0 of a copy, so it comes before every caller step and
        // the caller's list is left unchanged.
        stages.add(0, new FinishStep());
        SessionValue additional = processor.apply(stages);
        onComplete.invoke(additional);
    }

    public ContentSession() {
        // Always throws a NullPointerException, so usable instances come only from the full
        // constructor.
        throw null;
    }
}
