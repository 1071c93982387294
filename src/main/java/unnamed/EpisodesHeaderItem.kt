// The "Episodes" header item of the details screen's list (kind 1).
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The body of a lazy-list item: it is invoked with the item scope, the composer and the changed
 * flags, and isArabic is fixed when the object is built.
 */
class EpisodesHeaderItem(private val isArabic: Boolean, private val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * runComposable hands the composer on with changed flags of 0, not the flags received here.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer) {
        // White, 18 sp, bold text; the language chooses only the label, while the padding stays
        // the same.
        Text(if (isArabic) "الحلقات" else "Episodes", Modifier.padding(top = 24.dp, bottom = 12.dp), color = Color.White,
            fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
