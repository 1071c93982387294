// Adapter: forwards unnamed.UpdateChangedFlagsKt.updateChangedFlags to
// androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpdateChangedFlagsKt {
    private UpdateChangedFlagsKt() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
