// Adapter: the Dagger names of unnamed/ExecutorProvider.java: ValueProvider = dagger.internal.Factory, Checks =
// dagger.internal.Preconditions; ExecutorModule stands for the library's @Module holding the Executor it provides.
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class ExecutorModule {
    public Executor executor;
}

interface ValueProvider extends Factory<Object> {
}

final class Checks {
    static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
