// Adapter: "new ComposableContent(key, itemContent, tracked)" is the inlined LazyListScope.items body's
// composableLambdaInstance(key, tracked, itemContent) (androidx.compose.runtime.internal.ComposableLambdaKt).
// This holds that real instance and passes each call on to it.
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ComposableContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    private final androidx.compose.runtime.internal.ComposableLambda lambda;

    public ComposableContent(int key, Object block, boolean tracked) {
        lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        lambda.invoke(scope, index, composer, changed);
        return Unit.INSTANCE;
    }
}
