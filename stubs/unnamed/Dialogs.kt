// Adapter: Dialogs.dialog is another name of unnamed.AlertDialogKt.Dialog (androidx.compose.ui.window Dialog).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.DialogProperties

object Dialogs {
    @JvmStatic
    fun dialog(onDismissRequest: () -> Unit, properties: DialogProperties?, content: (Composer, Int) -> Unit, composer: Composer,
        changed: Int, defaults: Int) = AlertDialogKt.Dialog(onDismissRequest, properties, content, composer, changed, defaults)
}
