/*
 * Stores the app's per-account state in SharedPreferences and files: favorites, watch history,
 * resume positions, durations, watch timestamps, series progress, synced settings, catalog caches
 * and a fallback poster cache. Non-silent favorite and history writers turn each change into
 * SyncMutation records in a SyncJournal, whose scope is the signed-in Firebase uid or, when delta
 * mode is on for that uid, "uid#profile:<active profile id>". The matching *Silent method then
 * writes the preference. Remote data comes in through receiveSyncEntries and receiveDeltaEntries,
 * which merge it in the journal and hand the merged records to applySyncEntries, which feeds them
 * to the same *Silent writers. A playbackGeneration counter goes up on every history reset,
 * receive and removal, so a savePlaybackProgress call that carries an older generation is dropped.
 */
package com.oblelix.tv.data.local

import android.content.Context
import android.content.SharedPreferences
import android.util.AtomicFile
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.data.remote.SportMatchItem
import com.oblelix.tv.util.DeviceUtils
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.UUID
import java.util.regex.Pattern
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PreferencesManager(private val context: Context) {
    private val gson = Gson()
    /**
     * One preference file holds the user data, the legacy copies of cached catalog data and the
     * sync bookkeeping keys (delta.*, sync_dirty_*, sync_revision_*, sync.account.*).
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences("thaki_app_prefs", Context.MODE_PRIVATE)
    /**
     * Volatile, so playbackWriteGeneration can read it without the lock. Every increment in this
     * class happens under the instance monitor.
     */
    @Volatile
    private var playbackGeneration = 0L
    /**
     * Lazy, so getDeviceId and the database path are only resolved when a sync method first
     * touches the journal.
     */
    private val syncJournal by lazy {
        SyncJournal(
            prefs,
            getDeviceId(),
            context.getDatabasePath("sync-journal-v2.db"),
        )
    }

    /**
     * The scope last passed to syncJournal.prepare. It is null for a signed-out user, which is why
     * syncPrepared is kept as a separate flag.
     */
    private var preparedSyncUid: String? = null
    private var syncPrepared = false

    /**
     * Accepts a write only if the same uid is still signed in and nothing has bumped the
     * generation since the caller read it. Example: a player reads 5, the user clears history (the
     * counter becomes 6), and a later save that passes 5 is rejected.
     */
    @Synchronized
    fun acceptsPlaybackWrite(userId: String?, generation: Long): Boolean =
        syncUid == userId && playbackGeneration == generation

    /**
     * Read without the lock. Callers keep this value and pass it back to savePlaybackProgress as
     * its playbackGeneration argument.
     */
    fun playbackWriteGeneration(): Long = playbackGeneration

    @Synchronized
    fun invalidatePlaybackWrites() { playbackGeneration += 1L }

    /**
     * Switches the local state to the journal scope of userId. It swaps the account settings,
     * seeds the journal with the current local favorites and history, then overwrites those local
     * preferences with the journal's entries. Repeated calls for the same scope return at once, so
     * every writer can call this first at little cost.
     */
    @Synchronized
    fun prepareSyncAccount(userId: String?) {
        // Example scopes: "abc" when delta mode is off, "abc#profile:p1" in delta mode with active
        // profile p1, and null when nobody is signed in.
        val nextUid = journalUid(userId)
        if (syncPrepared && preparedSyncUid == nextUid) return
        // Any playback write that started under the previous scope now carries a stale generation
        // and fails acceptsPlaybackWrite.
        playbackGeneration += 1L
        prepareAncillaryAccount(userId)
        // Copy the unscoped journal of this account into its legacy profile scope once.
        val localProfile = userId?.let { prefs.getString("delta.localLegacyProfile.$it", null)
            ?: prefs.getString("delta.legacyProfile.$it", "") }.orEmpty()
        // This runs only in delta mode, where the scope differs from the bare uid, and only when a
        // legacy profile id was stored. delta.localLegacyProfile takes priority over
        // delta.legacyProfile.
        if (userId != null && nextUid != userId && localProfile.isNotEmpty()) {
            syncJournal.copyScopeOnce(userId, "$userId#profile:$localProfile")
        }
        // The snapshot has the field layout that applySyncEntries reads back: favorites keyed by
        // mode, and history keyed as history_/resume_/duration_/timestamp_ per mode plus
        // series_progress.
        syncJournal.prepare(nextUid, mapOf(
            "favorites" to legacySyncData("favorites"),
            "history" to legacySyncData("history"),
        ))
        syncPrepared = true
        preparedSyncUid = nextUid
        // After this loop the visible favorites and history are exactly the journal's entries for
        // the new scope, so switching account or profile replaces them.
        listOf("favorites", "history").forEach {
            applySyncEntries(syncJournal.entries(nextUid, it), it)
        }
    }

    /**
     * In delta mode this resolves to the active profile's scope, not the bare uid.
     */
    fun syncEntries(userId: String, mode: String): Map<String, SyncRecord> =
        syncJournal.entries(journalUid(userId), mode)

    @Throws(IOException::class)
    fun pendingSyncEntries(userId: String, mode: String) = syncJournal.pendingEntries(journalUid(userId), mode)
    /**
     * Uses an explicit profile scope, whichever profile is currently active.
     */
    @Throws(IOException::class)
    fun pendingDeltaEntries(userId: String, profileId: String, mode: String) =
        syncJournal.pendingEntries("$userId#profile:$profileId", mode)
    fun hasDeltaPending(userId: String, profileId: String, mode: String) =
        syncJournal.hasPendingDocument("$userId#profile:$profileId", mode)
    /**
     * Profiles whose id is null are skipped. Any dirty ancillary area alone is enough to return
     * true.
     */
    fun hasAnyDeltaPending(userId: String) = hasAnyAncillaryDirty() ||
        getProfiles().any { it.id != null && syncJournal.hasPending("$userId#profile:${it.id}") }
    fun hasPendingSync(userId: String) = syncJournal.hasPending(journalUid(userId)) || hasAnyAncillaryDirty()
    fun hasPendingSyncDocument(userId: String, mode: String) = syncJournal.hasPendingDocument(journalUid(userId), mode)
    /**
     * Returns false, and stores nothing, when the signed-in uid is no longer userId. Otherwise the
     * entries are merged into the profile's scope. Only the active profile's merged result is
     * written to the visible preferences.
     */
    fun receiveDeltaEntries(
        userId: String, profileId: String, mode: String,
        entries: Map<String, SyncRecord>, generations: Map<String, SyncRecord>,
    ): Boolean = synchronized(this) {
        if (syncUid != userId) return false
        val scope = "$userId#profile:$profileId"
        val merged = syncJournal.receive(scope, mode, entries, generations)
        // Example: data for profile p2 arrives while p1 is active. It is merged into
        // "uid#profile:p2" and evictScope is called, but p1's local lists stay as they are.
        if (getProfiles().firstOrNull { it.isActive }?.id == profileId) {
            // Bumped before applying, so in-flight playback saves cannot overwrite the merged
            // state with older progress.
            playbackGeneration += 1L
            applySyncEntries(merged, mode)
        } else {
            syncJournal.evictScope(scope)
        }
        true
    }

    @Synchronized
    fun receiveSyncEntries(
        userId: String,
        mode: String,
        entries: Map<String, SyncRecord>,
        generations: Map<String, SyncRecord> = emptyMap(),
    ) {
        // A callback for a user who has since signed out or switched accounts is ignored.
        if (syncUid != userId) return
        playbackGeneration += 1L
        // journalUid returns null only for a null uid, so the !! cannot fail for this non-null
        // userId.
        val merged = syncJournal.receive(journalUid(userId)!!, mode, entries, generations)
        applySyncEntries(merged, mode)
    }

    /**
     * Rewrites the local favorites or history preferences from merged journal records. Record
     * values serve as sort keys: example values {"7":300.0, "3":500.0, "9":300.0} give ids [3, 7,
     * 9]. Keys are parsed with toInt, so every key in these fields must be an integer string.
     */
    private fun applySyncEntries(merged: Map<String, SyncRecord>, mode: String) {
        // Ids ordered by newest record first, then by ascending id.
        fun ids(field: String): List<Int> =
            SyncRecords.values(merged, field)
                .entries.sortedWith(compareByDescending<Map.Entry<String, Double>> { it.value }
                    .thenBy { it.key.toInt() })
                .map { it.key.toInt() }

        for (modeId in SyncRecords.modes) if (mode == "favorites") saveFavoritesSilent(modeId, ids(modeId)) else {
            // Only the 100 newest history ids per mode are kept locally.
            saveHistorySilent(modeId, ids("history_$modeId").take(100))
            // Live mode keeps only a history list; it has no resume, duration or timestamp maps.
            if (modeId == "live") continue
            // Journal values are doubles, so they are narrowed back to the Float and Long types
            // that the getters deserialize.
            saveResumePositionsSilent(modeId, SyncRecords.values(merged, "resume_$modeId").mapValues { it.value.toFloat() })
            saveDurationsSilent(modeId, SyncRecords.values(merged, "duration_$modeId").mapValues { it.value.toFloat() })
            saveLastWatchedTimestampsSilent(modeId, SyncRecords.values(merged, "timestamp_$modeId").mapValues { it.value.toLong() })
        }
        if (mode == "history") saveSeriesProgressSilent(SyncRecords.values(merged, "series_progress").mapValues { it.value.toInt() })
    }

    /**
     * Read from FirebaseAuth on each access, so every comparison sees whoever is signed in at that
     * moment.
     */
    private val syncUid: String?
        get() = FirebaseAuth.getInstance().currentUser?.uid

    /**
     * Delta mode is a per-uid flag. With it on and no active profile, the scope becomes
     * "uid#profile:unassigned".
     */
    private fun journalUid(uid: String?) = uid?.let { u ->
        if (prefs.getBoolean("delta.active.$u", false)) {
            "$u#profile:${getProfiles().firstOrNull { it.isActive }?.id ?: "unassigned"}"
        } else u
    }

    fun getDeviceId(): String = DeviceUtils.getPersistentMacDeviceId(context)
    /**
     * Keys that follow the signed-in account and are swapped by prepareAncillaryAccount.
     * KEY_THEME, KEY_PARENTAL_PIN and KEY_LOCKED_ITEMS must keep the same strings listed here.
     */
    private val accountKeys = setOf("thaki_profiles", "app_theme", "thaki_lang", "autoplay", "parental_pin", "locked_items")
    fun hasAnyAncillaryDirty() = isAncillaryDirty("profiles") || isAncillaryDirty("settings") || isAncillaryDirty("parental")

    /**
     * Saves the previous owner's account keys as a JSON snapshot and, when the previous owner was
     * a signed-in user, replaces them with the new owner's snapshot. Owners are "uid:<id>" or
     * "guest".
     */
    private fun prepareAncillaryAccount(userId: String?) {
        fun selected(key: String) =
            key in accountKeys || key.startsWith("sync_dirty_") || key.startsWith("sync_revision_")

        val owner = userId?.let { "uid:$it" } ?: "guest"
        // Falls back to the sync_v2.owner key when sync.account.owner has never been written.
        val previous = prefs.getString("sync.account.owner", prefs.getString("sync_v2.owner", null))
        // The same owner twice (guest to guest, or the same uid) changes nothing.
        if (previous == owner) return
        val editor = prefs.edit()
        previous?.let {
            editor.putString(
                "sync.account.$it",
                gson.toJson(prefs.all.filterKeys(::selected)),
            )
        }
        // When the previous owner is null or guest, the current values are left in place and no
        // snapshot is restored, so a guest's settings carry over into the account that signs in.
        if (previous != null && previous != "guest") {
            prefs.all.keys.filter(::selected).forEach(editor::remove)
            prefs.getString("sync.account.$owner", null)?.let { json ->
                gson.fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type).forEach { (key, value) ->
                    when (value) {
                        is String -> editor.putString(key, value)
                        is Boolean -> editor.putBoolean(key, value)
                        is Number -> editor.putLong(key, value.toLong())
                    }
                }
            }
        }
        // commit writes synchronously, so the new owner is stored before observers hear that
        // profiles changed.
        editor.putString("sync.account.owner", owner).commit()
        notifyProfilesChanged()
    }

    fun isAncillaryDirty(area: String) = prefs.getBoolean("sync_dirty_$area", false)
    fun ancillaryRevision(area: String) = prefs.getLong("sync_revision_$area", 0L)
    /**
     * The revision always increases, even when the clock goes back or two marks land in the same
     * millisecond. Example: stored 1000 with now 1000 gives 1001.
     */
    @Synchronized
    fun markAncillaryDirty(area: String) = prefs.edit()
        .putBoolean("sync_dirty_$area", true)
        .putLong("sync_revision_$area", max(System.currentTimeMillis(), ancillaryRevision(area) + 1))
        .apply()
    /**
     * Clears the flag only if no mark happened since ifRevision was read. Example: an upload
     * starts at revision 1001, the user edits again (1002), and clear(1001) leaves the area dirty
     * for the next upload.
     */
    @Synchronized
    fun clearAncillaryDirty(area: String, ifRevision: Long? = null) {
        if (ifRevision == null || ancillaryRevision(area) == ifRevision) {
            prefs.edit().putBoolean("sync_dirty_$area", false).apply()
        }
    }
    
    /**
     * Emits the current time on every change. StateFlow drops equal values, so two notifications
     * in the same millisecond reach collectors as one.
     */
    private val _historyUpdateTrigger = MutableStateFlow(System.currentTimeMillis())
    val historyUpdateTrigger = _historyUpdateTrigger.asStateFlow()
    fun notifyHistoryChanged() { _historyUpdateTrigger.value = System.currentTimeMillis() }

    private val _profilesUpdateTrigger = MutableStateFlow(System.currentTimeMillis())
    val profilesUpdateTrigger = _profilesUpdateTrigger.asStateFlow()
    fun notifyProfilesChanged() { _profilesUpdateTrigger.value = System.currentTimeMillis() }

    fun getLastLocalUpdate(): Long = prefs.getLong("last_local_update", 0L)

    /**
     * Plain settings such as theme or pin also call this. It runs the listener directly, so the
     * listener fires on the calling thread.
     */
    fun setLastLocalUpdate() {
        prefs.edit().putLong("last_local_update", System.currentTimeMillis()).apply()
        onPreferenceChangedListener?.invoke()
    }

    var onPreferenceChangedListener: (() -> Unit)? = null

    /**
     * Returns -1 when the active profile's catalog has never been refreshed or its timestamp was
     * cleared.
     */
    val lastUpdateTimestamp: Long
        get() {
            val profileId = getActiveProfileId()
            return prefs.getLong("last_update_ts_$profileId", -1L)
        }

    /**
     * The three keys shared with accountKeys must keep the same string values, or that setting
     * stops following the account.
     */
    companion object {
        private const val KEY_THEME = "app_theme"
        private const val KEY_IS_PRO = "is_pro_user"
        private const val KEY_PRO_EXPIRY = "pro_expiry_date"
        private const val KEY_PIP_ENABLED = "pip_enabled"
        private const val KEY_PARENTAL_PIN = "parental_pin"
        private const val KEY_LOCKED_ITEMS = "locked_items"
        private const val KEY_SUB_ID = "active_subscription_id"
        private const val KEY_BIOMETRIC_ENABLED = "biometric_enabled"
    }

    /**
     * Records only membership changes: removed ids get a null value and added ids get the current
     * time. Example: previous [1, 2], updated [2, 3] gives a delete for "1" and an add for "3".
     * Reordering ids that stay in the list records nothing.
     */
    private fun recordSyncList(document: String, field: String, previous: List<Int>, updated: List<Int>) {
        prepareSyncAccount(syncUid)
        val removed = (previous.toSet() - updated.toSet()).map { SyncMutation(field, it.toString(), null) }
        val added = (updated.toSet() - previous.toSet()).map {
            SyncMutation(field, it.toString(), System.currentTimeMillis().toDouble())
        }
        syncJournal.recordBatch(journalUid(syncUid), document, removed + added)
    }

    /**
     * Records each key whose value differs between the two maps, using the new map's value, which
     * is null for a removed key. Comparing as Double makes 10f and 10.0 equal. Example: {"5":10}
     * to {"5":10, "6":3} gives one mutation, ("6", 3.0). Fields that are not history fields are
     * ignored.
     */
    private fun recordSyncMap(mode: String, local: Map<String, Number>, remote: Map<String, Number>) {
        if (mode !in SyncRecords.fields("history")) return
        prepareSyncAccount(syncUid)
        syncJournal.recordBatch(journalUid(syncUid), "history", (local.keys + remote.keys).filter { local[it]?.toDouble() != remote[it]?.toDouble() }.map { SyncMutation(mode, it, remote[it]?.toDouble()) })
    }

    /**
     * Writes a wildcard "*" delete for every field of the document instead of one delete per id.
     */
    private fun recordSyncReset(document: String) {
        if (document == "history") playbackGeneration += 1L
        prepareSyncAccount(syncUid)
        syncJournal.recordBatch(
            journalUid(syncUid),
            document,
            SyncRecords.fields(document).map { SyncMutation(it, "*", null) },
        )
    }

    // Preference for update frequency
    fun getUpdateDuration(): String {
        // isCacheValid reads this value: "app_open", "1_day" and "1_week" are named cases, and any
        // other value means 48 hours.
        return prefs.getString("update_duration", "app_open") ?: "app_open"
    }

    fun setUpdateDuration(duration: String) {
        prefs.edit().putString("update_duration", duration).apply()
    }

    // Biometric Enabled
    fun getBiometricEnabled(): Boolean {
        return prefs.getBoolean(KEY_BIOMETRIC_ENABLED, false)
    }

    fun setBiometricEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply()
    }

    // App Lock Enabled
    fun setAppLockEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("app_lock_enabled", enabled).apply()
    }

    // Nullable PIN
    fun getParentalPin(): String? {
        return prefs.getString(KEY_PARENTAL_PIN, null)
    }

    /**
     * The account is prepared first, so the pin is written into the current owner's keys before
     * the parental area is marked dirty.
     */
    @Synchronized
    fun setParentalPin(pin: String?) {
        prepareSyncAccount(syncUid)
        setParentalPinSilent(pin)
        markAncillaryDirty("parental")
        setLastLocalUpdate()
    }

    /**
     * Used when applying remote settings; it neither marks the area dirty nor notifies.
     */
    fun setParentalPinSilent(pin: String?) {
        if (pin == null) prefs.edit().remove(KEY_PARENTAL_PIN).apply()
        else prefs.edit().putString(KEY_PARENTAL_PIN, pin).apply()
    }

    /**
     * Missing or unreadable JSON yields an empty list.
     */
    fun getLockedItems(): List<String> {
        val json = prefs.getString(KEY_LOCKED_ITEMS, null) ?: return emptyList()
        val type = object : TypeToken<List<String>>() {}.type
        return try { gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    fun saveLockedItemsSilent(items: List<String>) {
        prefs.edit().putString(KEY_LOCKED_ITEMS, gson.toJson(items)).apply()
    }

    @Synchronized
    fun toggleItemLock(id: String) {
        prepareSyncAccount(syncUid)
        val current = getLockedItems().toMutableList()
        // Calling this twice with the same id restores the original list, apart from the id's
        // position.
        if (current.contains(id)) current.remove(id) else current.add(id)
        saveLockedItemsSilent(current)
        markAncillaryDirty("parental")
        setLastLocalUpdate()
    }

    @Synchronized
    fun clearLockedItems() {
        prepareSyncAccount(syncUid)
        prefs.edit().remove(KEY_LOCKED_ITEMS).apply()
        markAncillaryDirty("parental")
        setLastLocalUpdate()
    }

    fun isItemLocked(id: String): Boolean = getLockedItems().contains(id)

    fun getTheme(): String = prefs.getString(KEY_THEME, "default") ?: "default"

    @Synchronized
    fun setTheme(theme: String) {
        prepareSyncAccount(syncUid)
        setThemeSilent(theme)
        markAncillaryDirty("settings")
        setLastLocalUpdate()
    }

    fun setThemeSilent(theme: String) = prefs.edit().putString(KEY_THEME, theme).apply()

    /**
     * The setter gets a different JVM name because setProUser(Boolean) already exists with the
     * same signature.
     */
    var isProUser: Boolean get() = prefs.getBoolean(KEY_IS_PRO, false)
        @JvmName("assignProUser") set(value) = setProUser(value)
    fun setProUser(isPro: Boolean) = prefs.edit().putBoolean(KEY_IS_PRO, isPro).apply()

    fun getProExpiry(): String? = prefs.getString(KEY_PRO_EXPIRY, null)
    fun setProExpiry(date: String?) {
        if (date == null) prefs.edit().remove(KEY_PRO_EXPIRY).apply()
        else prefs.edit().putString(KEY_PRO_EXPIRY, date).apply()
    }

    var pipEnabled: Boolean
        get() = prefs.getBoolean(KEY_PIP_ENABLED, false)
        set(value) { prefs.edit().putBoolean(KEY_PIP_ENABLED, value).apply() }

    fun getActiveSubscriptionId(): String? = prefs.getString(KEY_SUB_ID, null)
    fun setActiveSubscriptionId(id: String?) {
        if (id == null) prefs.edit().remove(KEY_SUB_ID).apply()
        else prefs.edit().putString(KEY_SUB_ID, id).apply()
    }

    /**
     * Unreadable JSON yields an empty list. That leaves no active profile, so getActiveProfileId
     * becomes "default" and journalUid uses "unassigned".
     */
    fun getProfiles(): List<Profile> {
        val json = prefs.getString("thaki_profiles", null) ?: return emptyList()
        val type = object : TypeToken<List<Profile>>() {}.type
        return try { gson.fromJson(json, type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    @Synchronized
    fun saveProfiles(profiles: List<Profile>) {
        prepareSyncAccount(syncUid)
        saveProfilesSilent(profiles)
        markAncillaryDirty("profiles")
        setLastLocalUpdate()
    }

    /**
     * When userId is given and is no longer the signed-in uid, the write is dropped. Profiles
     * without an id get a random UUID before saving.
     */
    @Synchronized
    fun saveProfilesSilent(profiles: List<Profile>, userId: String? = syncUid) {
        if (syncUid != userId) return
        val validProfiles = profiles.map { if (it.id.isNullOrEmpty()) it.copy(id = UUID.randomUUID().toString()) else it }
        prefs.edit().putString("thaki_profiles", gson.toJson(validProfiles)).apply()
        // A change of active profile can change the delta-mode scope, for example from
        // "uid#profile:p1" to "uid#profile:p2". Calling prepare again reloads that profile's
        // favorites and history, and returns early when the scope is unchanged.
        if (syncPrepared) prepareSyncAccount(userId)
        updateFcmTopics()
        notifyProfilesChanged()
    }

    /**
     * Keeps the FCM subscriptions in line with the active profile. global_alerts is always
     * requested. A "manual" or empty code subscribes to no provider topic. "default" uses
     * provider_default. Any other code uses provider_<code>. Only codes of profiles still in the
     * list are unsubscribed, and any exception is printed.
     */
    fun updateFcmTopics() {
        try {
            val fcm = FirebaseMessaging.getInstance()
            fcm.subscribeToTopic("global_alerts").addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("PreferencesManager", "Subscribed to global_alerts topic")
                } else {
                    Log.e("PreferencesManager", "Failed to subscribe to global_alerts", task.exception)
                }
            }
            
            val profiles = getProfiles()
            val activeProfile = profiles.find { it.isActive }
            
            if (activeProfile != null) {
                val currentCode = activeProfile.providerCode
                
                if (currentCode.isNullOrEmpty() || currentCode == "manual") {
                    fcm.unsubscribeFromTopic("provider_default")
                    // This loop can unsubscribe provider_default a second time when a profile's
                    // code is "default".
                    for (p in profiles) { if (!p.providerCode.isNullOrEmpty() && p.providerCode != "manual") { fcm.unsubscribeFromTopic("provider_${p.providerCode}") } }
                } else {
                    if (currentCode == "default") {
                        fcm.subscribeToTopic("provider_default")
                        for (p in profiles) { if (!p.providerCode.isNullOrEmpty() && p.providerCode != "default" && p.providerCode != "manual") { fcm.unsubscribeFromTopic("provider_${p.providerCode}") } }
                        Log.d("PreferencesManager", "Subscribed to provider_default")
                    } else {
                        fcm.subscribeToTopic("provider_$currentCode")
                        fcm.unsubscribeFromTopic("provider_default")
                        // Every other profile's provider topic is dropped, so only the active
                        // provider stays subscribed.
                        for (p in profiles) { if (!p.providerCode.isNullOrEmpty() && p.providerCode != currentCode && p.providerCode != "manual") { fcm.unsubscribeFromTopic("provider_${p.providerCode}") } }
                        Log.d("PreferencesManager", "Subscribed to provider_$currentCode")
                    }
                }
            } else {
                fcm.unsubscribeFromTopic("provider_default")
                for (p in profiles) { if (!p.providerCode.isNullOrEmpty() && p.providerCode != "manual") { fcm.unsubscribeFromTopic("provider_${p.providerCode}") } }
            }

        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Suffixes that mark a cache key as catalog data. Keys without them, such as
     * cached_today_matches, survive clearCatalogCache and pruning.
     */
    private val catalogKeys = listOf("live_cats", "vod_cats", "series_cats", "live_data", "vod_data", "series_data")

    /**
     * Example: "cached_host_user_vod_data" matches; "cached_today_matches" does not.
     */
    private fun isCatalogKey(key: String) = key.startsWith("cached_") && catalogKeys.any { key.endsWith("_$it") }

    /**
     * Also picks up the .bak and .new sibling files that AtomicFile may leave, so they are counted
     * and deleted with the cache.
     */
    private fun catalogFiles(): List<File> = context.filesDir.listFiles().orEmpty().filter { file ->
        val name = file.name
        val base = name.removeSuffix(".bak").removeSuffix(".new")
        base.endsWith(".json") && isCatalogKey(base.removeSuffix(".json"))
    }

    fun catalogCacheBytes(): Long = catalogFiles().sumOf { it.length() }

    /**
     * Removes the legacy preference copies and every last_update_ts_ key, so isCacheValid returns
     * false afterwards. Returns true only when the commit succeeds and no catalog file remains. A
     * failed delete of a file that is already gone still counts as success.
     */
    fun clearCatalogCache(): Boolean {
        val prefKeys = prefs.all.keys.filter { isCatalogKey(it) || it.startsWith("last_update_ts_") }
        val editor = prefs.edit()
        prefKeys.forEach(editor::remove)
        var filesDeleted = true
        catalogFiles().forEach { file -> if (!file.delete() && file.exists()) filesDeleted = false }
        return editor.commit() && filesDeleted
    }

    fun catalogProfileId(profile: Profile): String {
        val raw = "${profile.host}_${profile.username}"
        return Pattern.compile("[^a-zA-Z0-9_]").matcher(raw).replaceAll("")
    }

    /**
     * Without an active profile, all caches share the "default" id.
     */
    fun getActiveProfileId(): String =
        getProfiles().firstOrNull { it.isActive }?.let { catalogProfileId(it) } ?: "default"

    /** A failed write leaves the previous file and the legacy preference copy as they were. */
    fun cacheData(key: String, data: String) {
        val profId = getActiveProfileId()
        val file = AtomicFile(File(context.filesDir, "cached_${profId}_$key.json"))
        val stream = try { file.startWrite() } catch(e: IOException) { e.printStackTrace(); return }
        try {
            stream.bufferedWriter(Charsets.UTF_8).let { w -> w.write(data); w.flush() }
            file.finishWrite(stream)
            // After a successful write, the legacy preference copy is removed so getCachedData
            // cannot fall back to stale text.
            prefs.edit().remove("cached_${profId}_$key").apply()
        } catch(e: Exception) { file.failWrite(stream); e.printStackTrace() }
    }

    /**
     * The file wins whenever it exists. A read error then returns null without falling back to the
     * legacy preference, which is read only when there is no file.
     */
    fun getCachedData(key: String): String? {
        val profId = getActiveProfileId()
        val file = File(context.filesDir, "cached_${profId}_$key.json")
        if (file.exists()) {
            return try { file.inputStream().bufferedReader(Charsets.UTF_8).use { it.readText() } } catch(e: Exception) { null }
        }
        return prefs.getString("cached_${profId}_$key", null)
    }

    /**
     * Same atomic write as cacheData, but the namespace is given by the caller instead of taken
     * from the active profile. Returns whether the write finished.
     */
    fun <T> cacheDataDirectly(key: String, data: T, namespace: String): Boolean {
        val storageKey = "cached_${namespace}_$key"
        val atomicFile = AtomicFile(File(context.filesDir, "$storageKey.json"))
        val stream = try { atomicFile.startWrite() } catch (e: IOException) { return false }
        return try {
            val writer = stream!!.bufferedWriter(Charsets.UTF_8)
            gson.toJson(data, writer)
            writer.flush()
            atomicFile.finishWrite(stream)
            prefs.edit().remove(storageKey).apply()
            true
        } catch (e: Exception) { atomicFile.failWrite(stream); false }
    }

    /**
     * Any failure to open or parse the file, including a missing file, falls through to the legacy
     * preference copy. A parse failure there returns null.
     */
    fun <T> getCachedDataDirectly(key: String, type: Type, namespace: String): T? {
        val storageKey = "cached_${namespace}_$key"
        try {
            AtomicFile(File(context.filesDir, "$storageKey.json")).openRead().bufferedReader(Charsets.UTF_8)
                .use { return gson.fromJson(it, type) }
        } catch (e: Exception) {}
        val legacyJson = prefs.getString(storageKey, null) ?: return null
        return runCatching<T> { gson.fromJson(legacyJson, type) }.getOrNull()
    }

    /**
     * Each refresh also trims the cached catalogs of other profiles.
     */
    fun updateCacheTimestamp(profileId: String) {
        val now = System.currentTimeMillis()
        prefs.edit().putLong("last_update_ts_$profileId", now).apply()
        pruneCatalogCache(profileId, now)
    }

    /**
     * The active profile's files are always kept. Other profiles are kept newest first while the
     * running total stays within 250 MiB and they are under 30 days old; anything else is deleted.
     * Example: active 100 MiB, profile A 120 MiB from yesterday (total 220, kept), profile B 50
     * MiB (270, deleted).
     */
    private fun pruneCatalogCache(activeProfile: String, now: Long) {
        val groups = catalogFiles().groupBy {
            val name = it.name.removeSuffix(".bak").removeSuffix(".new").removeSuffix(".json").removePrefix("cached_")
            // catalogFiles returns only names ending in a catalog suffix, so first always finds
            // one. Stripping that suffix leaves the profile id, e.g. "host_user_vod_data" gives
            // "host_user".
            name.dropLast(catalogKeys.first { suffix -> name.endsWith("_$suffix") }.length + 1)
        }
        var active = groups[activeProfile].orEmpty().sumOf(File::length)
        groups.filterKeys { it != activeProfile }.entries
            .sortedByDescending { entry -> entry.value.maxOfOrNull(File::lastModified) ?: 0L }
            .forEach { (profile, files) ->
                val bytes = files.sumOf(File::length)
                val modified = files.maxOfOrNull(File::lastModified) ?: 0L
                // 30 days in milliseconds. The age is measured from the newest file in the group.
                val expired = now - modified > 30L * 24 * 60 * 60 * 1_000
                if (active + bytes <= 250L * 1024 * 1024 && !expired) { active += bytes } else {
                    var deleted = true
                    for (file in files) {
                        // Stops at the first file that cannot be deleted. The profile's timestamp
                        // is then kept, so its partial cache is not marked as fresh or stale.
                        if (!file.delete() && file.exists()) { deleted = false; break }
                    }
                    // Without a timestamp, isCacheValid reports that profile's cache as invalid
                    // the next time it is active.
                    if (deleted) prefs.edit().remove("last_update_ts_$profile").apply()
                }
            }
    }

    /**
     * With "app_open", the cache is valid except on the call made at app start, so each launch
     * refreshes once.
     */
    fun isCacheValid(isAppOpenTrigger: Boolean): Boolean {
        val profId = getActiveProfileId()
        val lastUpdate = prefs.getLong("last_update_ts_$profId", -1L)
        if (lastUpdate == -1L) return false
        
        return when (getUpdateDuration()) {
            "app_open" -> !isAppOpenTrigger
            "1_day" -> System.currentTimeMillis() - lastUpdate < 24 * 60 * 60 * 1000
            "1_week" -> System.currentTimeMillis() - lastUpdate < 7 * 24 * 60 * 60 * 1000
            else -> System.currentTimeMillis() - lastUpdate < 48 * 60 * 60 * 1000
        }
    }

    fun getFavorites(type: String): List<Int> {
        val json = prefs.getString("fav_$type", null) ?: return emptyList()
        val typeToken = object : TypeToken<List<Int>>() {}.type
        return try { gson.fromJson(json, typeToken) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    /**
     * The stored list is diffed before it is overwritten, so the journal sees the real change.
     */
    @Synchronized
    fun saveFavorites(type: String, ids: List<Int>) {
        recordSyncList("favorites", type, getFavorites(type), ids)
        saveFavoritesSilent(type, ids)
        setLastLocalUpdate()
    }

    @Synchronized
    fun saveFavoritesSilent(type: String, ids: List<Int>) {
        prefs.edit().putString("fav_$type", gson.toJson(ids)).apply()
    }

    fun getHistory(type: String): List<Int> {
        val json = prefs.getString("hist_$type", null) ?: return emptyList()
        val typeToken = object : TypeToken<List<Int>>() {}.type
        return try { gson.fromJson(json, typeToken) ?: emptyList() } catch (e: Exception) { emptyList() }
    }

    @Synchronized
    fun saveHistory(type: String, ids: List<Int>) {
        recordSyncList("history", "history_$type", getHistory(type), ids)
        saveHistorySilent(type, ids)
        setLastLocalUpdate()
    }

    @Synchronized
    fun saveHistorySilent(type: String, ids: List<Int>) {
        prefs.edit().putString("hist_$type", gson.toJson(ids)).apply()
        notifyHistoryChanged()
    }

    /**
     * Removes one history entry together with its playback traces. For a series, series_progress
     * maps the series id to the last episode stream, and both "series_<id>" and that episode id
     * are cleared. Example: series 42 with progress {"42":1001} loses progress "42", resume and
     * duration keys "series_42" and "1001", and timestamps "1001" and "42".
     */
    @Synchronized
    fun removeFromHistory(type: String, id: Int) {
        playbackGeneration += 1L
        prepareSyncAccount(syncUid)
        // Must be read before the progress entry is removed just below.
        val seriesHistoryId = if (type == "series") getSeriesProgress()[id.toString()] else null
        if (type == "series") {
            val progress = getSeriesProgress().toMutableMap(); progress.remove(id.toString())
            syncJournal.record(journalUid(syncUid), "history", "series_progress", id.toString(), null)
            saveSeriesProgressSilent(progress)
            val aliases = listOfNotNull("series_$id", seriesHistoryId?.toString())
            val resume = getResumePositions(type).toMutableMap()
            val durations = getDurations(type).toMutableMap()
            aliases.forEach {
                resume.remove(it); durations.remove(it)
                syncJournal.record(journalUid(syncUid), "history", "resume_$type", it, null)
                syncJournal.record(journalUid(syncUid), "history", "duration_$type", it, null)
            }
            saveResumePositionsSilent(type, resume)
            saveDurationsSilent(type, durations)
        }
        (listOf("history_$type") +
            (if (type == "live") emptyList() else listOf("resume_$type", "duration_$type", "timestamp_$type"))).forEach {
            syncJournal.record(journalUid(syncUid), "history", it, id.toString(), null)
        }
        val hist = getHistory(type).toMutableList()
        // saveHistory journals the list change again and updates last_local_update.
        if (hist.remove(id)) saveHistory(type, hist)
        // By now the series_progress entry is gone, so this call only clears the plain id; the
        // series aliases were removed above.
        clearResumePosition(type, id)
        val timestamps = getLastWatchedTimestamps(type).toMutableMap()
        seriesHistoryId?.let {
            timestamps.remove(it.toString())
            syncJournal.record(journalUid(syncUid), "history", "timestamp_$type", it.toString(), null)
        }
        timestamps.remove(id.toString()); saveLastWatchedTimestampsSilent(type, timestamps)
        setLastLocalUpdate()
        notifyHistoryChanged()
    }

    /**
     * The wildcard journal reset comes first, then every local history key for the three modes is
     * removed in one edit.
     */
    @Synchronized
    fun clearHistory() {
        recordSyncReset("history")
        val editor = prefs.edit()
        listOf("live", "vod", "series").forEach { type ->
            editor.remove("hist_$type")
            editor.remove("resume_$type")
            editor.remove("duration_$type")
            editor.remove("timestamp_$type")
        }
        editor.remove("series_progress")
        editor.apply()
        setLastLocalUpdate()
        notifyHistoryChanged()
    }

    @Synchronized
    fun clearFavorites() {
        recordSyncReset("favorites")
        val editor = prefs.edit()
        listOf("live", "vod", "series").forEach { editor.remove("fav_$it") }
        editor.apply()
        setLastLocalUpdate()
    }

    /**
     * Keys are stream ids or "series_<seriesId>" aliases; values are seconds.
     */
    fun getResumePositions(type: String): Map<String, Float> {
        val json = prefs.getString("resume_$type", null) ?: return emptyMap()
        val t = object : TypeToken<Map<String, Float>>() {}.type
        return try { gson.fromJson(json, t) ?: emptyMap() } catch (e: Exception) { emptyMap() }
    }

    /**
     * Writes a full map of positions and journals the differences. A stale playback write is
     * blocked by the generation bump.
     */
    @Synchronized
    fun saveResumePositions(
        type: String,
        positions: Map<String, Float>,
        trustedKeys: Set<String> = emptySet(),
    ) {
        playbackGeneration += 1L
        val previous = getResumePositions(type)
        recordSyncMap("resume_$type", previous, positions)
        // Trusted keys whose stored position is unchanged are recorded again.
        trustedKeys.forEach { key ->
            val seconds = positions[key] ?: return@forEach
            // Live, non-finite or negative positions are skipped. So is a changed value, because
            // recordSyncMap has already recorded it. Example: trusted key "12" stored at 30 and
            // saved again at 30 is recorded with 30.0.
            if (type == "live" || !seconds.isFinite() || seconds < 0f ||
                previous[key] != seconds
            ) return@forEach
            syncJournal.record(journalUid(syncUid), "history", "resume_$type", key, seconds.toDouble())
        }
        saveResumePositionsSilent(type, positions)
        setLastLocalUpdate()
    }

    @Synchronized
    fun saveResumePositionsSilent(type: String, positions: Map<String, Float>) {
        prefs.edit().putString("resume_$type", gson.toJson(positions)).apply()
        notifyHistoryChanged()
    }
    /**
     * Besides the id itself, clears the "series_<seriesId>" alias of every series whose progress
     * points at this episode. Example: progress {"42":1001} and id 1001 give targets {"1001",
     * "series_42"}.
     */
    @Synchronized
    fun clearResumePosition(type: String, id: Int) {
        playbackGeneration += 1L
        val targets = buildSet {
            add(id.toString())
            if (type == "series") getSeriesProgress().forEach { (key, value) ->
                if (value == id) add("series_$key")
            }
        }
        val positions = getResumePositions(type).filterKeys { it !in targets }
        recordSyncMap("resume_$type", getResumePositions(type), positions)
        saveResumePositionsSilent(type, positions)
        val durations = getDurations(type).filterKeys { it !in targets }
        recordSyncMap("duration_$type", getDurations(type), durations)
        saveDurationsSilent(type, durations)
        setLastLocalUpdate()
        notifyHistoryChanged()
    }

    fun getDurations(type: String): Map<String, Float> {
        val json = prefs.getString("duration_$type", null) ?: return emptyMap()
        val t = object : TypeToken<Map<String, Float>>() {}.type
        return try { gson.fromJson(json, t) ?: emptyMap() } catch (e: Exception) { emptyMap() }
    }

    @Synchronized
    fun saveDurations(type: String, durations: Map<String, Float>) {
        recordSyncMap("duration_$type", getDurations(type), durations)
        saveDurationsSilent(type, durations)
        setLastLocalUpdate()
    }

    @Synchronized
    fun saveDurationsSilent(type: String, durations: Map<String, Float>) {
        prefs.edit().putString("duration_$type", gson.toJson(durations)).apply()
        notifyHistoryChanged()
    }

    /**
     * Saves one playback tick: all checks come first, then one journal batch and one preference
     * edit. The checks drop writes that carry a stale generation, come from a different user, use
     * a type other than vod or series, have a negative stream id, or carry non-finite or negative
     * times.
     */
    @Synchronized
    fun savePlaybackProgress(
        type: String,
        streamId: Int,
        currentPositionSeconds: Float,
        totalDurationSeconds: Float,
        userId: String?,
        watchedAt: Long = System.currentTimeMillis(),
        playbackGeneration: Long? = null,
        seriesId: Int? = null,
    ) {
        if (playbackGeneration != null && !acceptsPlaybackWrite(userId, playbackGeneration)) return
        if (streamId < 0 || type !in listOf("vod", "series") || syncUid != userId) return
        if (!currentPositionSeconds.isFinite() || currentPositionSeconds < 0f ||
            !totalDurationSeconds.isFinite() || totalDurationSeconds < 0f) return
        prepareSyncAccount(userId)
        val key = streamId.toString()
        val mutations = mutableListOf(
            SyncMutation("resume_$type", key, currentPositionSeconds.toDouble()),
        )
        val positions = getResumePositions(type).toMutableMap()
        positions[key] = currentPositionSeconds
        val durations = getDurations(type).toMutableMap()
        // Durations rarely change, so a duration mutation is added only when the value differs.
        if (durations[key] != totalDurationSeconds) {
            mutations += SyncMutation("duration_$type", key, totalDurationSeconds.toDouble())
        }
        durations[key] = totalDurationSeconds
        val timestamps = getLastWatchedTimestamps(type).toMutableMap()
        timestamps[key] = watchedAt
        mutations += SyncMutation("timestamp_$type", key, watchedAt.toDouble())
        // Only series need the progress map; for vod an empty map keeps the history filter below
        // to plain ids.
        val progress = if (type == "series") getSeriesProgress().toMutableMap() else mutableMapOf()
        // A seriesId of zero or less skips the alias and progress updates.
        if (type == "series" && seriesId != null && seriesId > 0) {
            val activeKey = "series_$seriesId"
            positions[activeKey] = currentPositionSeconds
            mutations += SyncMutation("resume_$type", activeKey, currentPositionSeconds.toDouble())
            if (durations[activeKey] != totalDurationSeconds) {
                mutations += SyncMutation("duration_$type", activeKey, totalDurationSeconds.toDouble())
            }
            durations[activeKey] = totalDurationSeconds
            progress[seriesId.toString()] = streamId
            mutations += SyncMutation("series_progress", seriesId.toString(), streamId.toDouble())
        }
        // Refresh the history entries that point at this stream.
        getHistory(type).filter { it == streamId || (type == "series" && progress[it.toString()] == streamId) }
            .forEach { id ->
                mutations += SyncMutation("history_$type", id.toString(), watchedAt.toDouble())
                // The stream itself already has a timestamp mutation above.
                if (id != streamId) {
                    mutations += SyncMutation("timestamp_$type", id.toString(), watchedAt.toDouble())
                    timestamps[id.toString()] = watchedAt
                }
            }
        // The batch is stamped with watchedAt, the same value written to last_local_update below,
        // not the current time.
        syncJournal.recordBatch(journalUid(userId), "history", mutations, watchedAt)
        prefs.edit()
            .putString("resume_$type", gson.toJson(positions))
            .putString("duration_$type", gson.toJson(durations))
            .putString("timestamp_$type", gson.toJson(timestamps))
            .putLong("last_local_update", watchedAt)
            .apply {
                if (type == "series" && seriesId != null) putString("series_progress", gson.toJson(progress))
            }
            .apply()
        notifyHistoryChanged()
        // The listener is called directly, since last_local_update was already set in the single
        // edit above.
        onPreferenceChangedListener?.invoke()
    }

    fun getLastWatchedTimestamps(type: String): Map<String, Long> {
        val json = prefs.getString("timestamp_$type", null) ?: return emptyMap()
        val t = object : TypeToken<Map<String, Long>>() {}.type
        return try { gson.fromJson(json, t) ?: emptyMap() } catch (e: Exception) { emptyMap() }
    }

    /**
     * Also bumps every history entry that points at this id, including series whose progress
     * episode is id. Live keeps no timestamps, but its history entries are still re-stamped.
     */
    @Synchronized
    fun saveLastWatchedTimestamp(type: String, id: Int, timestamp: Long = System.currentTimeMillis()) {
        prepareSyncAccount(syncUid)
        if (type != "live") syncJournal.record(journalUid(syncUid), "history", "timestamp_$type", id.toString(), timestamp.toDouble())
        getHistory(type)
            .filter { it == id || (type == "series" && getSeriesProgress()[it.toString()] == id) }
            .forEach {
                syncJournal.record(journalUid(syncUid), "history", "history_$type", it.toString(), timestamp.toDouble())
                if (type != "live") {
                    syncJournal.record(journalUid(syncUid), "history", "timestamp_$type", it.toString(), timestamp.toDouble())
                }
            }
        val timestamps = getLastWatchedTimestamps(type).toMutableMap()
        timestamps[id.toString()] = timestamp
        saveLastWatchedTimestampsSilent(type, timestamps)
        setLastLocalUpdate()
    }

    @Synchronized
    fun saveLastWatchedTimestampsSilent(type: String, timestamps: Map<String, Long>) {
        prefs.edit().putString("timestamp_$type", gson.toJson(timestamps)).apply()
        notifyHistoryChanged()
    }

    /**
     * Maps a series id to the stream id of the last watched episode.
     */
    fun getSeriesProgress(): Map<String, Int> {
        val json = prefs.getString("series_progress", null) ?: return emptyMap()
        val t = object : TypeToken<Map<String, Int>>() {}.type
        return try { gson.fromJson(json, t) ?: emptyMap() } catch (e: Exception) { emptyMap() }
    }

    @Synchronized
    fun saveSeriesProgress(progress: Map<String, Int>, trustedKeys: Set<String> = emptySet()) {
        playbackGeneration += 1L
        recordSyncMap("series_progress", getSeriesProgress(), progress)
        trustedKeys.forEach { key ->
            val episode = progress[key] ?: return@forEach
            // The comparison is made before saveSeriesProgressSilent, so equality means the value
            // is unchanged from what was stored.
            if (getSeriesProgress()[key] != episode) return@forEach
            syncJournal.record(journalUid(syncUid), "history", "series_progress", key, episode.toDouble())
        }
        saveSeriesProgressSilent(progress)
        setLastLocalUpdate()
    }

    @Synchronized
    fun saveSeriesProgressSilent(progress: Map<String, Int>) {
        prefs.edit().putString("series_progress", gson.toJson(progress)).apply()
        notifyHistoryChanged()
    }

    /**
     * Builds the local snapshot passed to syncJournal.prepare. Values are raw lists and maps, not
     * SyncRecords.
     */
    fun legacySyncData(document: String): Map<String, Any> {
        val values = mutableMapOf<String, Any>()
        SyncRecords.modes.forEach { mode ->
            if (document == "favorites") values[mode] = getFavorites(mode)
            else {
                values["history_$mode"] = getHistory(mode)
                if (mode != "live") {
                    values["resume_$mode"] = getResumePositions(mode)
                    values["duration_$mode"] = getDurations(mode)
                    values["timestamp_$mode"] = getLastWatchedTimestamps(mode)
                }
            }
        }
        if (document == "history") values["series_progress"] = getSeriesProgress()
        return values
    }

    fun getPlayerType(): String {
        return prefs.getString("player_type", "exo") ?: "exo"
    }

    fun setPlayerType(type: String) {
        prefs.edit().putString("player_type", type).apply()
    }

    fun getLiveFormat(): String = prefs.getString("live_format", "m3u8") ?: "m3u8"

    fun setLiveFormat(format: String) { prefs.edit().putString("live_format", format).apply() }

    fun getDownloadQuality(): String = prefs.getString("download_quality", "high") ?: "high"
    
    fun setDownloadQuality(quality: String) { prefs.edit().putString("download_quality", quality).apply() }

    fun getDownloadLimit(): String = prefs.getString("download_limit", "unlimited") ?: "unlimited"
    
    fun setDownloadLimit(limit: String) { prefs.edit().putString("download_limit", limit).apply() }

    fun getPrivacyAccepted() = prefs.getBoolean("privacy_accepted", false)

    fun setPrivacyAccepted(accepted: Boolean) { prefs.edit().putBoolean("privacy_accepted", accepted).apply() }

    /**
     * setLanguage syncs this value as part of the "settings" area; the unsynced getters below do
     * not.
     */
    val language: String get() = prefs.getString("thaki_lang", "ar") ?: "ar"

    @Synchronized
    fun setLanguage(lang: String) {
        prepareSyncAccount(syncUid)
        setLanguageSilent(lang)
        markAncillaryDirty("settings")
        setLastLocalUpdate()
    }

    fun setLanguageSilent(lang: String) = prefs.edit().putString("thaki_lang", lang).apply()

    val epgEnabled: Boolean get() = prefs.getBoolean("show_epg", true)
    val autoPlay: Boolean get() = prefs.getBoolean("autoplay", true)

    @Synchronized
    fun setAutoPlay(value: Boolean) {
        prepareSyncAccount(syncUid)
        setAutoPlaySilent(value)
        markAncillaryDirty("settings")
        setLastLocalUpdate()
    }

    fun setAutoPlaySilent(value: Boolean) = prefs.edit().putBoolean("autoplay", value).apply()

    val appLockEnabled: Boolean
        get() = prefs.getBoolean("app_lock_enabled", false)

    fun setEpgEnabled(value: Boolean) { prefs.edit().putBoolean("show_epg", value).apply() }
    /**
     * An empty list returns early, so the previous stored list stays in place.
     */
    fun saveCachedTodayMatches(matches: List<SportMatchItem>) {
        if (matches.isEmpty()) return
        try {
            prefs.edit().putString("cached_today_matches", gson.toJson(matches)).apply()
        } catch (e: Exception) { e.printStackTrace() }
    }

    fun getCachedTodayMatches(): List<SportMatchItem> {
        val json = prefs.getString("cached_today_matches", null) ?: return emptyList()
        return try { gson.fromJson(json, object : TypeToken<List<SportMatchItem>>() {}.type) ?: emptyList() } catch (e: Exception) { emptyList() }
    }
    
    /**
     * Defaults to 25 when nothing has been set.
     */
    fun getRecentCount(): Int = prefs.getInt("recent_count", 25)
    fun setRecentCount(count: Int) { prefs.edit().putInt("recent_count", count).apply() }

    fun getFavoriteMeta(type: String, id: Int): Pair<String?, String?> {
        // The type is lowercased so the key does not depend on its case.
        val cleanType = type.lowercase() 
        val key = "fav_meta_${cleanType}_$id"
        val json = prefs.getString(key, null) ?: return Pair(null, null)
        return try {
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            val map: Map<String, String> = gson.fromJson(json, mapType) ?: return Pair(null, null)
            // Empty stored strings come back as null.
            Pair(map["title"]?.takeIf { it.isNotEmpty() }, map["poster"]?.takeIf { it.isNotEmpty() })
        } catch (e: Exception) { Pair(null, null) }
    }

    /**
     * A title made only of digits counts as missing, like an empty one. When neither title nor
     * poster is usable, nothing is written. Example: stored ("Movie", "p.jpg"), then save(null,
     * "q.jpg") gives ("Movie", "q.jpg"), while save("123", null) returns without writing.
     */
    fun saveFavoriteMeta(type: String, id: Int, title: String?, poster: String?) {
        if ((title.isNullOrEmpty() || title.matches("^\\d+$".toRegex())) && poster.isNullOrEmpty()) return
        
        val cleanType = type.lowercase()
        val key = "fav_meta_${cleanType}_$id"
        val existing = getFavoriteMeta(type, id)
        val finalTitle = if (title.isNullOrEmpty() || title.matches("^\\d+$".toRegex())) existing.first else title
        val finalPoster = if (poster.isNullOrEmpty()) existing.second else poster
        val data = mapOf("title" to (finalTitle ?: ""), "poster" to (finalPoster ?: ""))
        prefs.edit().putString(key, gson.toJson(data)).apply()
    }

    /**
     * Entries have the form "<millis>|<url>". A stored "none" answer expires after 12 hours, a URL
     * after 30 days. A timestamp in the future falls outside 0..ttl and also returns null.
     */
    fun getFallbackPosterUrl(title: String, type: String): String? =
        synchronized(posterLock) {
            val value = posterPreferences.getString(fallbackPosterKey(title, type), null) ?: return null
            val timestamp = value.substringBefore('|').toLongOrNull() ?: return null
            val remote = value.substringAfter('|')
            val ttl = if (remote == "none") 12L * 60 * 60 * 1_000 else 30L * 24 * 60 * 60 * 1_000
            remote.takeIf { System.currentTimeMillis() - timestamp in 0..ttl }
        }

    fun saveFallbackPosterUrl(title: String, type: String, url: String, generation: Long) {
        synchronized(posterLock) {
            // Callers pass the generation they read before their lookup, so a result that arrives
            // after clearPosterCache is dropped.
            if (generation != posterCacheGeneration) return
            val key = fallbackPosterKey(title, type)
            val editor = posterPreferences.edit()
            val entries = posterPreferences.all
            // When a new key arrives at 1,024 entries, the oldest entries are removed down to 896.
            // Example: 1,024 entries lose 128, and the save leaves 897. Entries with an
            // unparseable timestamp sort as 0 and go first.
            if (key !in entries && entries.size >= 1_024) {
                val oldest = entries.entries
                    .sortedBy { (it.value as? String)?.substringBefore('|')?.toLongOrNull() ?: 0L }
                    .take(entries.size - (1_024 - 128))
                oldest.forEach { editor.remove(it.key) }
            }
            editor.putString(key, "${System.currentTimeMillis()}|$url").apply()
        }
    }

    /**
     * Removes any fallback_poster_ keys left in the main preferences, then clears the poster file.
     * Both commits run before the && is evaluated, and the result is true only if both succeed.
     */
    fun clearPosterCache(): Boolean = synchronized(posterLock) {
        posterCacheGeneration += 1L
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith("fallback_poster_") }.forEach {
            editor.remove(it)
        }
        val cleared = posterPreferences.edit().clear().commit()
        editor.commit() && cleared
    }

    /**
     * Only clearPosterCache changes this. Volatile lets callers read it without taking posterLock.
     */
    @Volatile
    var posterCacheGeneration = 0L
        private set

    /**
     * A separate file lets clearPosterCache call clear() without touching the app's main
     * preferences.
     */
    private val posterPreferences by lazy {
        context.getSharedPreferences("thaki_poster_cache", Context.MODE_PRIVATE)
    }
    private val posterLock = Any()

    /**
     * Example: title " The Matrix " with type "movie" gives "movie:the matrix". The type keeps its
     * case, unlike the favorite meta keys.
     */
    private fun fallbackPosterKey(title: String, type: String) =
        "$type:${title.trim().lowercase()}"
}
