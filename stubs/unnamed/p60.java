// Adapter: p60 is R8's name of androidx.compose.foundation.layout.BoxScopeInstance (Kotlin internal, so this
// adapter is Java); a_4 is its INSTANCE, typed as the public BoxScope. Its align member (R8's b) is the
// extension BoxScope.b in BoxScopes.kt.
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;

public final class p60 {
    public static final BoxScope a_4 = BoxScopeInstance.INSTANCE;

    private p60() {
    }
}
