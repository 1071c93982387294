/*
 * Restores a signed-in user's synced data for SyncService and reports progress through
 * _restoreState. It confirms pro access first, then asks delta to negotiate, and maps each
 * negotiation exception to a choice prompt, a background restore or an offline state with limited
 * retries. An onboarding result syncs the profiles domain before all domains. Otherwise it reads
 * the profiles document, applies it, starts listening and launches a catch-up job. After every
 * suspension, uid and sessionEpoch are checked again so that work for a replaced session stops
 * early.
 */
package com.oblelix.tv.service

import android.util.Log
import androidx.core.content.edit
import com.google.firebase.firestore.FieldPath
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.*

internal suspend fun SyncService.restoreAccess(uid: String): Boolean {
    // Even the same uid aborts later if the epoch changed while this call was suspended.
    val epoch = sessionEpoch
    _restoreState.value = SyncService.RestoreState.CHECKING_ACCESS
    Log.d("SyncService", "Restore access check: localPro=${prefs.isProUser()}, protocolActive=${delta.active(uid)}")
    if (!prefs.isProUser()) subscriptionService.validateSubscription(uid)
    if (this.uid != uid || sessionEpoch != epoch) return false
    if (!prefs.isProUser()) {
        _restoreState.value = SyncService.RestoreState.ACCESS_REQUIRED
        return false
    }
    prefs.prepareSyncAccount(uid)
    // The negotiation result tells whether the profiles domain has to be synced first.
    val onboarding = try {
        // The last argument is true when either favorites or history has local entries; a true
        // result selects onboarding.
        delta.negotiate(uid, ancillaryValues("profiles").values.filterIsInstance<Map<String, Any?>>(),
                prefs.syncEntries(uid, "favorites").isNotEmpty() ||
                prefs.syncEntries(uid, "history").isNotEmpty())
    } catch (error: SyncBootstrap.ChoiceRequired) {
        if (this.uid == uid && sessionEpoch == epoch) {
            // A dismissed migration prompt is not re-offered, yet the state still becomes
            // CHOICE_REQUIRED.
            if (!migrationDismissed) {
                migrationChoiceUid = uid
                _migrationChoices.value = error.choices
            }
            _restoreState.value = SyncService.RestoreState.CHOICE_REQUIRED
        }
        return false
    } catch (error: SyncBootstrap.Pending) {
        if (this.uid == uid && sessionEpoch == epoch) {
            _restoreState.value = SyncService.RestoreState.RESTORING
            transitionJob?.cancel()
            transitionJob = serviceScope.launch { restoreRunning(uid, epoch) }
        }
        return false
    } catch (error: Exception) {
        // Cancellation is rethrown so that it is not reported as OFFLINE.
        if (error is CancellationException) throw error
        if (this.uid == uid && sessionEpoch == epoch) {
            Log.w("SyncService", "Sync negotiation deferred (${error.javaClass.simpleName})")
            _restoreState.value = SyncService.RestoreState.OFFLINE
            // Paused never retries or increments retryAttempt; otherwise the fourth deferred
            // failure stays OFFLINE with no retry job.
            if (error !is SyncBootstrap.Paused && ++retryAttempt <= 3) {
                transitionJob?.cancel()
                transitionJob = serviceScope.launch { retryRestore(uid, epoch) }
            }
        }
        return false
    }
    if (this.uid != uid || sessionEpoch != epoch) return false

    if (onboarding) {
        // The preserve flag marks local profiles dirty for this sync, and check throws if removing
        // the flag fails to commit.
        val keptProfiles = prefs.prefs.getBoolean("delta.preserveProfiles.$uid", false)
        if (keptProfiles) {
            prefs.markAncillaryDirty("profiles")
            check(prefs.prefs.edit().remove("delta.preserveProfiles.$uid").commit())
        }
        try {
            syncDeltaDomain(uid, "profiles", false)
        } catch (caught: Exception) {
            if (caught is CancellationException) throw caught
            if (this.uid == uid && sessionEpoch == epoch) _restoreState.value = SyncService.RestoreState.OFFLINE
            return false
        }
        if (this.uid != uid || sessionEpoch != epoch) return false
        prefs.prepareSyncAccount(uid)
        _restoreState.value = if (prefs.getProfiles().isEmpty()) SyncService.RestoreState.EMPTY else SyncService.RestoreState.READY
        startListening(onDataChangedCallback ?: {})
        // The onboarding result is syncDeltaAll's outcome, not whether any profiles exist.
        val ok = syncDeltaAll(uid, false)
        if (this.uid != uid || sessionEpoch != epoch) return false
        if (!ok) _restoreState.value = SyncService.RestoreState.OFFLINE
        return ok
    }
    if (!prefs.isProUser()) {
        subscriptionService.validateSubscription(uid)
    }
    if (this.uid != uid || sessionEpoch != epoch) return false
    if (!prefs.isProUser()) {
        _restoreState.value = SyncService.RestoreState.ACCESS_REQUIRED
        return false
    }

    _restoreState.value = SyncService.RestoreState.RESTORING
    val docRef = firestore.a().d(uid).c("data").d("profiles")
    val snap = fetchDocResilient(docRef)
    if (this.uid != uid || sessionEpoch != epoch) return false
    // A null snapshot gives OFFLINE but still starts listening.
    if (snap == null) {
        _restoreState.value = SyncService.RestoreState.OFFLINE
        startListening(onDataChangedCallback ?: {})
        return false
    }

    val cacheSnapshot = snap.metadata.isFromCache
    if (snap.exists()) {
        val profileValue = snap.get(FieldPath.of("profiles"))
        // A missing or non-list profiles field is rejected before applyProfiles runs.
        if (profileValue !is List<*>) {
            _restoreState.value = SyncService.RestoreState.INVALID_DATA
            return false
        }
        applyProfiles(snap)
        // applyProfiles may itself set INVALID_DATA, which ends the restore.
        if (_restoreState.value == SyncService.RestoreState.INVALID_DATA) return false
    }

    // Only a server snapshot sets the ready flag, so a cache read never marks profiles ready.
    if (!cacheSnapshot) {
        prefs.prefs.edit { putBoolean("sync.profiles.ready.$uid", true) }
    }
    // For example, a cache snapshot gives CACHE, a server snapshot with two profiles gives READY,
    // and a missing document gives EMPTY.
    _restoreState.value = if (cacheSnapshot) SyncService.RestoreState.CACHE
    else if (snap.exists() && prefs.getProfiles().isNotEmpty()) SyncService.RestoreState.READY
    else SyncService.RestoreState.EMPTY

    startListening(onDataChangedCallback ?: {})
    catchUpJob?.cancel()
    catchUpJob = serviceScope.launch { catchUpProfiles(uid, epoch) }
    // A cache snapshot with stored profiles still returns true.
    return snap.exists() && prefs.getProfiles().isNotEmpty()
}
