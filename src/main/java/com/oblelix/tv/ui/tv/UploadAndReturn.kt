/*
 * Runs SyncService.uploadNow, then relaunches MainActivity as the only task and clears the active
 * dialog.
 */
package com.oblelix.tv.ui.tv

/** Uploads now, then restarts MainActivity in a fresh task and closes the active dialog. */
private suspend fun uploadAndReturn(syncService: com.oblelix.tv.service.SyncService, context: android.content.Context, activeDialog: androidx.compose.runtime.MutableState<String?>) {
    // Finishes before the restart; if it throws, the dialog stays open.
    syncService.uploadNow()
    // CLEAR_TASK drops the existing back stack.
    val i = android.content.Intent(context, com.oblelix.tv.MainActivity::class.java).apply { addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) }
    // NEW_TASK allows starting from any Context, not only an Activity.
    context.startActivity(i)
    // Reached only after startActivity returns without throwing.
    activeDialog.value = null
}
