/*
 * Uploads, then relaunches MainActivity and clears the dialog state; the upload result is not
 * checked.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.oblelix.tv.MainActivity
import com.oblelix.tv.service.SyncService

suspend fun uploadThenOpenMain(
    syncService: SyncService,
    context: Context,
    activeDialog: MutableState<String?>
) {
    syncService.uploadNow()
    val intent = android.content.Intent(context, MainActivity::class.java).apply {
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the
        // existing activities so MainActivity starts fresh.
        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or
                 android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    context.startActivity(intent)
    activeDialog.value = null
}
