// Adapter: unnamed.df5 is androidx.compose.foundation.layout.RowScopeInstance (an internal object, so this
// adapter is Java); df5.a is its INSTANCE.
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class df5 {
    private df5() {
    }

    public static final RowScope a = RowScopeInstance.INSTANCE;
}
