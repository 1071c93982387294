// Adapter: mq1 is R8's name of androidx.compose.runtime.SnapshotStateKt: k = mutableStateOf(value) (through
// unnamed.SnapshotStateKt), f = StateFlow.collectAsState() with the context defaulted (a composable called
// with the caller's composer, so this adapter is Java).
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.flow.StateFlow;

public final class mq1 {
    private mq1() {
    }

    public static <T> MutableState<T> k(T value) {
        return SnapshotStateKt.mutableStateOf(value);
    }

    /** collectAsState(context = EmptyCoroutineContext): defaults mask 1; R8 dropped the constant changed 0. */
    public static <T> State<T> f(StateFlow<? extends T> flow, Composer composer) {
        return androidx.compose.runtime.SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }
}
