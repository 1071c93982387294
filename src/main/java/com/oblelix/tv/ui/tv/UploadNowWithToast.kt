/*
 * Uploads immediately and toasts the outcome, in Arabic or English per isAr.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import com.oblelix.tv.service.SyncService

suspend fun uploadNowWithToast(syncService: SyncService, context: Context, isAr: Boolean) {
    val ok = syncService.uploadNow(true)
    Toast.makeText(context, when {
        // Success picks the first message pair, and any false result falls through to the else
        // pair.
        ok  -> if (isAr) "✅ تم رفع المحتوى والبروفايلات للسحابة بنجاح" else "✅ Uploaded to cloud successfully"
        else -> if (isAr) "⚠️ تعذر الرفع الآن، سيتم المحاولة تلقائياً" else "⚠️ Upload deferred, will retry automatically"
    }, Toast.LENGTH_SHORT).show()
}
