/*
 * Downloads everything from the cloud, makes sure a profile is active, reloads local content, then
 * toasts the download result, in Arabic or English per isAr.
 */
package com.oblelix.tv.ui.tv

import android.content.Context
import android.widget.Toast
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.service.SyncService
import unnamed.ContentRepository

suspend fun fetchFromCloud(
    syncService: SyncService,
    prefs: PreferencesManager,
    repository: ContentRepository,
    context: Context,
    isAr: Boolean
) {
    val ok = syncService.downloadAll(true)
    val all = prefs.getProfiles()
    // Make the first profile active when the downloaded set has no active one
    if (all.isNotEmpty() && all.none { it.isActive }) {
        // Index 0 becomes active and all others inactive, so three inactive profiles become true,
        // false, false.
        prefs.saveProfiles(all.mapIndexed { i, p -> p.copy(isActive = i == 0) })
    }
    repository.reloadLocal()
    // Profiles are read again because the save above may have changed them; the cloud refresh runs
    // only when one is active.
    if (prefs.getProfiles().any { it.isActive }) repository.refreshFromCloud(true)
    Toast.makeText(context, when {
        ok  -> if (isAr) "✅ تم جلب المحتوى والبروفايلات من السحابة بنجاح" else "✅ Fetched from cloud successfully"
        else -> if (isAr) "⚠️ تعذر الجلب من السحابة، تحقق من الاتصال" else "⚠️ Could not fetch from cloud"
    }, Toast.LENGTH_SHORT).show()
}
