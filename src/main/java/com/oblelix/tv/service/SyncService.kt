/*
 * Keeps a signed-in user's profiles, favorites, history, settings and parental policy in step
 * between local preferences and Firestore, with most paths checking Pro status before doing
 * anything. Auth changes go through adoptSession, which bumps sessionEpoch and cancels restore,
 * listening and pull work, and then start a restore through downloadAll, which shares one restore
 * task per account. Local preference changes, Pro status emissions and regained connectivity all
 * go to scheduleUpload, which debounces into uploadDocuments and then the delta upload under
 * syncMutex. With the delta foundation active, startListening watches one manifest document, and
 * its revision changes trigger syncDeltaAll pulls that loop over syncDeltaDomain exchanges.
 * Long-running work rechecks the uid, sessionEpoch or generation after suspending, so results
 * meant for an earlier account or session are dropped.
 */
package com.oblelix.tv.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Trace
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblelix.tv.data.local.PreferencesManager
import com.oblelix.tv.data.local.SyncRecord
import com.oblelix.tv.data.local.SyncRecords
import com.oblelix.tv.data.models.Profile
import com.oblelix.tv.data.remote.ThakiApi
import com.oblelix.tv.data.remote.TrackRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class SyncService(
    private val context: Context,
    internal val prefs: PreferencesManager,
    private val thakiApi: ThakiApi,
    internal val subscriptionService: SubscriptionService
) {
    internal val firestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    private val gson = Gson()
    /**
     * Built on first use over the raw preferences store that PreferencesManager exposes as
     * prefs.prefs.
     */
    internal val delta: DeltaCloud by lazy { DeltaCloud(prefs.prefs) }
    /**
     * Lets only one syncDeltaAll pass run at a time, so domain exchanges and cursor commits from
     * two passes never interleave.
     */
    private val deltaMutex = Mutex()
    /**
     * A value of -1 means no manifest revision has been handled in this session; adoptSession
     * resets it so the first manifest snapshot after a session change is always processed.
     */
    private var deltaManifestRevision = -1L
    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing

    // Failures of background sync jobs are swallowed
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * SupervisorJob keeps one failed launch from cancelling its siblings, and the handler above
     * discards the uncaught exception.
     */
    internal val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
    private var lastUploadId = ""
    /**
     * Serializes uploadDeltaDocuments calls made through uploadDocuments.
     */
    private val syncMutex = Mutex()
    /**
     * Insertion-ordered and wrapped for synchronized access, because callers may add to it from
     * several coroutines.
     */
    internal val needsV2MigrationDocs: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    private var isListening = false
    /**
     * Every registration made by startListening or addListener goes here so stopListening can
     * remove them all at once.
     */
    private val listeners = mutableListOf<ListenerRegistration>()
    internal var onDataChangedCallback: (() -> Unit)? = null
    private var uploadJob: Job? = null

    /**
     * Null means no profile choice is waiting; a list means the user must pick one profile through
     * selectMigrationProfile.
     */
    internal val _migrationChoices = MutableStateFlow<List<SyncBootstrap.Choice>?>(null)
    val migrationChoices: StateFlow<List<SyncBootstrap.Choice>?> = _migrationChoices
    internal var migrationChoiceUid: String? = null
    internal var migrationDismissed = false
    internal val _restoreState = MutableStateFlow(RestoreState.IDLE)
    val restoreState: StateFlow<RestoreState> = _restoreState
    private val restoreMutex = Mutex()
    private var restoreTask: Deferred<Boolean>? = null
    private var restoreUid: String? = null
    /**
     * Concurrent because sync coroutines on IO threads share it; adoptSession clears it on every
     * account change.
     */
    internal val appliedVersions = ConcurrentHashMap<String, String>()
    @Volatile private var observedUid: String? = null
    /**
     * Incremented by each real account change in adoptSession; long-running work captures it and
     * stops once it no longer matches.
     */
    @Volatile internal var sessionEpoch = 0L
    internal var transitionJob: Job? = null
    /**
     * Incremented by stopListening; snapshot listeners and delayed upload jobs capture it and
     * ignore their work once it has moved on.
     */
    @Volatile internal var generation = 0L
    /**
     * Counts consecutive failed delta transfers; it drives the upload backoff, and
     * scheduleUploadFor stops scheduling once it goes above 3.
     */
    internal var retryAttempt = 0
    /**
     * Each delayed upload captures a new value; uploadNow and stopListening bump it so a delay
     * that is already running finds a mismatch and quits.
     */
    private var uploadSequence = 0L
    /**
     * Becomes true after the first manifest snapshot that came from the server in this session,
     * not from the local cache.
     */
    private var deltaManifestServerSeen = false
    private var deltaPullJob: Job? = null
    /**
     * Set by every manifest notification and cleared by the pull loop, so several notifications
     * during one pull lead to just one more pull.
     */
    @Volatile internal var deltaPullRequested = false
    /**
     * Records an upload request that arrived while a sync was running; syncDeltaAll replays it in
     * its finally block.
     */
    @Volatile private var uploadRequested = false
    internal var catchUpJob: Job? = null

    /**
     * Restore progress exposed through restoreState; adoptSession puts it back to IDLE, and
     * applyProfiles sets INVALID_DATA when a cloud profile list fails to parse in full.
     */
    enum class RestoreState {
        CHOICE_REQUIRED,
        IDLE,
        CHECKING_ACCESS,
        RESTORING,
        CACHE,
        READY,
        EMPTY,
        OFFLINE,
        ACCESS_REQUIRED,
        INVALID_DATA
    }

    /**
     * Thrown by syncDeltaDomain when twenty exchange passes still leave data or submissions
     * outstanding; syncDeltaAll treats it as a prompt to reschedule, not as a failure.
     */
    class CatchUpPending : Exception()

    /**
     * Null whenever no Firebase user is signed in.
     */
    internal fun getUid(): String? = auth.currentUser?.uid
    val uid: String? get() = getUid()
    fun getDelta(): DeltaCloud = delta
    fun getFirestore(): FirebaseFirestore = firestore

    // Follow-ups of restoreAccess: a paused migration resumes, an offline restore retries with
    // backoff, and restored profiles are followed by the other documents.
    internal suspend fun restoreRunning(uid: String, epoch: Long) = scheduleDownloadAfterDelay(this, uid, epoch)
    internal suspend fun retryRestore(uid: String, epoch: Long) = scheduleDownloadWithBackoff(this, uid, epoch)
    internal suspend fun catchUpProfiles(uid: String, epoch: Long) = downloadSyncDocuments(this, uid, epoch)

    init {
        // Firebase calls an auth state listener once on registration, so seeding observedUid turns
        // that first call into a no-op for the account that is already signed in.
        observedUid = getUid()
        // Auth changes start a new sync session
        auth.addAuthStateListener { firebaseAuth ->
            val newUid = firebaseAuth.currentUser?.uid
            // Only a real uid change starts a new session; token refreshes for the same user fire
            // the listener without any effect.
            if (newUid != observedUid) {
                adoptSession(newUid)
                serviceScope.launch {
                    // downloadAll calls adoptSession again, but it returns early because
                    // observedUid already holds this uid.
                    syncProfilesFromAuth(newUid)
                }
            }
        }

        // Pro status changes schedule an upload of local changes
        serviceScope.launch {
            // Every Pro status emission, including the first one, asks for an upload;
            // scheduleUploadFor drops the request when the user isn't Pro.
            subscriptionService.isPro().collect {
                scheduleUpload()
            }
        }

        // Network trigger: retry synchronization when connection is restored
        try {
            // A failed cast or a missing service throws here and is caught below, leaving the
            // service without a connectivity trigger.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Resetting the counter lets scheduling resume after it passed the limit of 3
                    // failures, and it makes the next delay the short first-try one.
                    retryAttempt = 0
                    if (getUid() != null) {
                        serviceScope.launch {
                            retryAttempt = 0
                            scheduleUpload()
                        }
                    }
                }
            }
            // registerDefaultNetworkCallback needs API 24; older devices instead register a
            // request for any network with internet capability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            } else {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(),
                    networkCallback
                )
            }
        } catch (e: Exception) {
            // Ignore if connectivity service is unavailable
        }

        // Local preference changes schedule a (delayed) upload
        prefs.setOnPreferenceChangedListener {
            // Runs for each local preference change, so edits are uploaded after the debounce
            // delay in scheduleUploadFor.
            scheduleUpload()
        }
    }

    /**
     * Synchronized so the auth listener and downloadAll can't both switch sessions at once;
     * calling it with the uid already observed does nothing.
     */
    @Synchronized
    private fun adoptSession(newUid: String?) {
        if (observedUid == newUid) return
        observedUid = newUid
        sessionEpoch++
        transitionJob?.cancel()
        _migrationChoices.value = null
        migrationChoiceUid = null
        migrationDismissed = false
        retryAttempt = 0
        // stopListening bumps generation, which silences old snapshot listeners and any pending
        // delayed upload.
        stopListening()
        restoreTask?.cancel()
        catchUpJob?.cancel()
        deltaPullJob?.cancel()
        deltaManifestRevision = -1L
        deltaManifestServerSeen = false
        restoreTask = null
        appliedVersions.clear()
        // The state goes back to IDLE last, after every old task has been cancelled.
        _restoreState.value = RestoreState.IDLE
    }

    /**
     * On sign-out only the reset done by adoptSession takes place; nothing is downloaded.
     */
    private suspend fun syncProfilesFromAuth(newUid: String?) {
        if (newUid == null) return
        downloadAll()
    }

    /**
     * Listens to a data document. Snapshots from a stale session, for a non-Pro user
     * or echoing this device's own upload are ignored.
     */
    private fun addListener(ref: DocumentReference, handler: suspend (DocumentSnapshot) -> Unit) {
        // The uid and generation are captured at registration, so a snapshot that arrives after
        // sign-out or stopListening is dropped.
        val uid = getUid()
        val listenerGeneration = generation
        val reg = ref.addSnapshotListener { snapshot, error ->
            if (error != null || snapshot == null) return@addSnapshotListener
            if (getUid() != uid || generation != listenerGeneration || !prefs.isProUser()) return@addSnapshotListener
            // Favorites and history documents go to the handler even when they are missing or
            // carry this device's uploadId; other documents need to exist and must not echo the
            // last upload.
            val recordDoc = listOf("favorites", "history").contains(ref.id)
            if (!snapshot.exists() && !recordDoc) return@addSnapshotListener
            val uploadId = snapshot.get("uploadId", String::class.java)
            if (recordDoc || uploadId == null || uploadId != lastUploadId) {
                serviceScope.launch { handler(snapshot) }
            }
        }
        listeners.add(reg)
    }

    internal fun ancillaryValues(domain: String): Map<String, Any> {
        if (domain == "profiles") {
            return prefs.getProfiles().associate { profile ->
                val raw: Map<String, Any?> = gson.fromJson(
                    gson.toJson(profile),
                    object : TypeToken<Map<String, Any?>>() {}.type,
                )
                val id = profile.id ?: "${profile.username}@${profile.host}"
                id to raw.filterKeys { it != "isActive" }
            }
        }
        if (domain == "settings") {
            return mapOf(
                "theme" to mapOf("value" to prefs.getTheme()),
                "lang" to mapOf("value" to prefs.getLanguage()),
                "autoplay" to mapOf("value" to prefs.getAutoPlay()),
            )
        }
        return mapOf(
            "policy" to mapOf(
                "pin" to (prefs.getParentalPin() ?: ""),
                "locked_items" to prefs.getLockedItems(),
            )
        )
    }

    /**
     * Reads a document in up to three steps: the default source with a 10 s timeout, then the
     * local cache within 2 s, then the server only within 8 s, and null if all three fail. A
     * timeout is itself a CancellationException, so only cancellations that are not timeouts are
     * rethrown, and the caller's cancellation still ends the call.
     */
    internal suspend fun fetchDocResilient(ref: DocumentReference): DocumentSnapshot? {
        try {
            return withTimeout(10_000L) { ref.get().await() }
        } catch (e: Exception) {
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            try {
                return withTimeout(2_000L) { ref.get(Source.CACHE).await() }
            } catch (cacheError: Exception) {
                return try {
                    withTimeout(8_000L) { ref.get(Source.SERVER).await() }
                } catch (serverError: Exception) {
                    null
                }
            }
        }
    }

    /**
     * The history-only path is not forced, so it does nothing unless some delta is pending; the
     * full path forces favorites and history.
     */
    private suspend fun doUpload(historyOnly: Boolean) {
        if (historyOnly) {
            uploadHistoryNow()
        } else {
            uploadDocuments(listOf("favorites", "history"), force = true)
        }
    }

    /**
     * Runs an upload at once and returns its result. It clears the dismissal flag and retry count,
     * cancels any delayed upload and bumps uploadSequence, so a delay that has already finished
     * can't start a second upload. Usage is reported in the background without holding up the
     * result.
     */
    suspend fun uploadNow(includeSettings: Boolean = true): Boolean {
        migrationDismissed = false
        retryAttempt = 0
        uploadJob?.cancel(); uploadJob = null
        uploadSequence++
        val result = uploadDocuments(listOf("favorites", "history"), force = true, includeSettings = includeSettings)
        serviceScope.launch { trackUsage() }
        return result
    }

    fun scheduleUpload() {
        // The uid is captured now, so the queued request is dropped if the account changes before
        // it runs.
        val uid = getUid() ?: return
        serviceScope.launch { scheduleUploadFor(uid) }
    }

    /**
     * Debounces uploads under the service's monitor. An upload counts as history-only when some
     * profile has pending history, no profile has pending favorites and no ancillary domain is
     * dirty. The first try waits 30 s for history-only and 3 s otherwise; retries wait 1000 ms
     * shifted left by min(retryAttempt, 5), capped at 60 s, so retries 1, 2 and 3 wait 2 s, 4 s
     * and 8 s.
     */
    private fun scheduleUploadFor(scheduledUid: String) {
        synchronized(this) {
            if (getUid() != scheduledUid || !prefs.isProUser() || retryAttempt > 3) return
            // A request made during a running sync is remembered rather than queued, and
            // syncDeltaAll replays it when it finishes.
            if (_isSyncing.value) { uploadRequested = true; return }
            val historyOnly = prefs.getProfiles().any { profile ->
                profile.id?.let { prefs.hasDeltaPending(scheduledUid, it, "history") } == true
            } && prefs.getProfiles().none { profile ->
                profile.id?.let { prefs.hasDeltaPending(scheduledUid, it, "favorites") } == true
            } && !prefs.hasAnyAncillaryDirty()
            // An active pending job is kept for history-only changes, so frequent history writes
            // don't keep pushing its deadline back.
            if (historyOnly && uploadJob?.isActive == true) return
            uploadJob?.cancel()
            val sequence = ++uploadSequence
            val session = generation
            uploadJob = serviceScope.launch {
                // History-only changes wait longer; failures back off exponentially
                delay(
                    if (retryAttempt == 0) {
                        if (historyOnly) 30_000L else 3_000L
                    } else {
                        minOf(60_000L, 1_000L shl minOf(retryAttempt, 5))
                    }
                )
                // After the delay the job quits if the account, listening generation or scheduling
                // sequence has changed, so only the newest request uploads.
                if (getUid() != scheduledUid || generation != session || sequence != uploadSequence) return@launch
                // Cleared before uploading so a new schedule made during the upload doesn't cancel
                // the upload that is running.
                uploadJob = null
                doUpload(historyOnly)
            }
        }
    }

    /**
     * Returns true with nothing done when there is no owner uid, the user isn't Pro, or the call
     * isn't forced and no delta is pending. The default ownerUid is read when the call is made.
     * Ancillary domains are included when the caller asks or when any of them is dirty, and the
     * upload itself runs under syncMutex.
     */
    private suspend fun uploadDocuments(
        targets: List<String>,
        force: Boolean,
        includeSettings: Boolean = false,
        ownerUid: String? = getUid(),
    ): Boolean {
        return withContext(Dispatchers.IO) {
            if (ownerUid.isNullOrBlank() || !prefs.isProUser()) return@withContext true
            if (!force && !prefs.hasAnyDeltaPending(ownerUid)) return@withContext true
            syncMutex.withLock { uploadDeltaDocuments(ownerUid, this@SyncService, includeSettings || prefs.hasAnyAncillaryDirty(), targets) }
        }
    }

    /**
     * Not forced, so it uploads only when a delta is pending; a signed-out caller passes a blank
     * uid, and uploadDocuments returns at once.
     */
    suspend fun uploadHistoryNow(requestedUid: String = getUid() ?: "") {
        uploadDocuments(listOf("history"), force = false, ownerUid = requestedUid)
    }

    /**
     * Starts live sync for the signed-in Pro user. It stores the callback before the foundation
     * check so a restore can notify the UI, and it returns early without marking itself as
     * listening when the delta foundation isn't active yet, so the caller has to start it again
     * after the restore.
     */
    fun startListening(onDataChangedCallback: () -> Unit) {
        val uid = getUid() ?: return

        // HARD REQUIREMENT: Check if Pro subscription is active before listening
        if (!prefs.isProUser()) {
            Log.d("SyncService", "Sync listening skipped: Pro subscription required 🔒")
            return
        }

        this.onDataChangedCallback = onDataChangedCallback
        // Without an active delta foundation, restore first
        if (!delta.active(uid)) {
            serviceScope.launch { downloadAll() }
            return
        }
        if (isListening) return
        // Done before the pending check so the account's local sync state is ready for
        // hasPendingSync.
        prefs.prepareSyncAccount(uid)
        // Local changes left over from earlier, such as edits made offline, are uploaded without
        // waiting for a new edit.
        if (prefs.hasPendingSync(uid)) scheduleUpload()

        isListening = true
        this.onDataChangedCallback = onDataChangedCallback
        val foundationRef = firestore.collection("users").document(uid)

        if (delta.active(uid)) {
            // The epoch is captured so manifest snapshots from a previous session are ignored in
            // startListeningManifest.
            val epoch = sessionEpoch
            listeners.add(
                foundationRef.collection("sync_v3").document("manifest")
                    .addSnapshotListener { snapshot, e ->
                        if (e == null && snapshot != null) startListeningManifest(snapshot, uid, epoch)
                    },
            )
            return
        }

        addListener(foundationRef.collection("data").document("profiles")) { applyProfiles(it) }
        addListener(foundationRef.collection("data").document("favorites")) { applyFavorites(it, uid) }
        addListener(foundationRef.collection("data").document("history")) { applyHistory(it, uid) }
        addListener(foundationRef.collection("data").document("settings")) { applySettings(it) }
        addListener(foundationRef.collection("data").document("parental")) { applyParental(it) }
    }

    /**
     * Restores the signed-in account's synced data; concurrent calls for the same
     * account share one restore task.
     */
    suspend fun downloadAll(force: Boolean = false): Boolean {
        // A forced call clears an earlier dismissal and the retry count, so it restores even after
        // the user dismissed the choice.
        if (force) {
            migrationDismissed = false
            retryAttempt = 0
        }
        if (migrationDismissed) return false
        val uid = getUid() ?: return false
        // This changes state only when observedUid differs, for example when downloadAll runs
        // before the auth listener has fired.
        adoptSession(uid)
        // An active task for the same uid is reused, so concurrent callers wait for one restore;
        // the task is launched in serviceScope, so cancelling one caller's await leaves the
        // restore running.
        val task = restoreMutex.withLock {
            restoreTask?.takeIf { restoreUid == uid && it.isActive }
                ?: serviceScope.async { restoreAccess(uid) }.also {
                    restoreTask = it
                    restoreUid = uid
                }
        }
        return task.await()
    }

    /**
     * Until a forced downloadAll or a profile selection, downloadAll returns false at once.
     */
    fun dismissMigrationChoice() {
        migrationDismissed = true
        _migrationChoices.value = null
    }

    /**
     * Accepted only for the account the choices were made for and only for an id in the current
     * list. The selection goes to delta first; then, once the running restore task ends, a fresh
     * restore and an upload start if the same user is still signed in.
     */
    fun selectMigrationProfile(profileId: String) {
        val uid = getUid()
        if (uid == null || migrationChoiceUid != uid) return
        val choices = _migrationChoices.value
        if (choices == null || choices.isEmpty()) return
        if (choices.none { it.id == profileId }) return
        delta.selectLegacyProfile(uid, profileId)
        _migrationChoices.value = null
        serviceScope.launch {
            restoreTask?.join()
            if (getUid() == uid) {
                migrationDismissed = false
                downloadAll()
                scheduleUpload()
            }
        }
    }

    /**
     * The active profile's id scopes favorites and history; with no active profile, or one without
     * an id, the scope is unassigned and record domains are skipped.
     */
    private fun deltaScope(): String =
        prefs.getProfiles().firstOrNull { it.isActive }?.id ?: "unassigned"

    /**
     * Runs delta exchanges for each listed domain in order under deltaMutex and returns true only
     * when every domain finishes in the same session. When uploading favorites or history it
     * visits each profile that has an id, but sends only the active scope and profiles with
     * pending entries. Other domains, and every domain when not uploading, use the default scope.
     */
    internal suspend fun syncDeltaAll(
        currentUid: String,
        upload: Boolean,
        domains: List<String> = listOf(
            "profiles",
            "parental",
            "favorites",
            "history",
            "settings",
        ),
    ): Boolean = withContext(Dispatchers.IO) {
        deltaMutex.withLock {
            if (!prefs.isProUser()) return@withLock false
            val session = sessionEpoch
            _isSyncing.value = true
            try {
                for (domain in domains) {
                    // This check runs before each domain, and before each profile below, so a
                    // sign-out or session change stops the pass between exchanges.
                    if (getUid() != currentUid || sessionEpoch != session || !prefs.isProUser()) return@withLock false
                    if (upload && listOf("favorites", "history").contains(domain)) {
                        val profileIds = prefs.getProfiles().mapNotNull { it.id }
                        for (profileId in profileIds) {
                            if (getUid() != currentUid || sessionEpoch != session || !prefs.isProUser()) {
                                return@withLock false
                            }
                            if (profileId != deltaScope() && !prefs.hasDeltaPending(currentUid, profileId, domain)) continue
                            syncDeltaDomain(currentUid, domain, true, profileId)
                        }
                    } else {
                        syncDeltaDomain(currentUid, domain, upload)
                    }
                }
                // A complete pass resets the backoff; the upload is rescheduled only if entries
                // are still pending and there is an active profile or a dirty ancillary domain to
                // send.
                retryAttempt = 0
                if (prefs.hasAnyDeltaPending(currentUid) &&
                    (deltaScope() != "unassigned" || prefs.hasAnyAncillaryDirty())
                ) scheduleUpload()
                true
            }
            catch (e: Exception) {
                if (e is CancellationException) throw e
                // Catch-up isn't a failure, so the retry count goes back to zero and the next
                // upload uses the short first-try delay.
                if (e is CatchUpPending) {
                    retryAttempt = 0
                    scheduleUpload()
                } else {
                    Log.w("SyncService", "Delta transfer deferred (${e.javaClass.simpleName})")
                    // Other failures raise the backoff; after the third one in a row no further
                    // upload is scheduled until the count is reset.
                    retryAttempt += 1
                    if (retryAttempt <= 3) scheduleUpload()
                }
                false
            } finally {
                // Runs on every exit, including stale-session returns: it clears the syncing flag,
                // replays a deferred upload request and notifies the UI on the main thread,
                // checking the session again after the switch of thread.
                _isSyncing.value = false
                if (uploadRequested && getUid() == currentUid && sessionEpoch == session) {
                    uploadRequested = false; scheduleUpload()
                }
                if (getUid() == currentUid && sessionEpoch == session) {
                    withContext(Dispatchers.Main) {
                        if (getUid() == currentUid && sessionEpoch == session) onDataChangedCallback?.invoke()
                    }
                }
            }
        }
    }

    /**
     * Exchanges one domain with the cloud in passes until nothing is left, applying the returned
     * data and then committing the cursor after each pass. Record domains are scoped per profile;
     * ancillary domains use an empty scope. Any exception thrown here ends the pass in
     * syncDeltaAll, and since the cursor is committed only after a successful apply, the same data
     * comes again next time.
     */
    internal suspend fun syncDeltaDomain(
        requestedUid: String,
        domain: String,
        preserveRecords: Boolean,
        profileId: String? = null,
    ) {
        if (!prefs.isProUser()) return
        val epoch = sessionEpoch
        val recordDomain = domain == "favorites" || domain == "history"
        val scope = if (recordDomain) profileId ?: deltaScope() else ""
        if (recordDomain && scope == "unassigned") return
        // The revision and the values are read together under the prefs lock so the diff is taken
        // against the state that revision describes.
        val (ancillaryBase, ancillary) = synchronized(prefs) {
            prefs.ancillaryRevision(domain) to
                if (!recordDomain && preserveRecords && prefs.isAncillaryDirty(domain)) {
                    ancillaryValues(domain)
                } else null
        }
        // Uploads send the pending record entries in wire form, or the ancillary differences from
        // the base revision; a pull sends nothing and only receives.
        var submitted: Map<String, Any?> = when {
            recordDomain && preserveRecords -> prefs.pendingDeltaEntries(requestedUid, scope, domain)
                .mapValues { it.value.wire() }
            ancillary != null -> delta.ancillaryChanges(
                requestedUid,
                domain,
                ancillary,
                ancillaryBase,
                prefs.getDeviceId(),
            )
            else -> emptyMap()
        }

        // Wraps one section of the packet in a version-2 envelope so SyncRecords.decode can parse
        // it like a stored document.
        fun decode(packet: DeltaCloud.Packet, key: String): Map<String, SyncRecord> =
            SyncRecords.decode(
                mapOf("syncVersion" to 2, "syncEntries" to (packet.data[key] ?: emptyMap<String, Any>())),
                domain,
            )

        var pass = 0
        var packet = delta.exchange(requestedUid, domain, scope, submitted)
        while (requestedUid == getUid() && sessionEpoch == epoch && prefs.isProUser()) {
            if (recordDomain) {
                val records = SyncRecords.merge(
                    decode(packet, "records"),
                    decode(packet, "acknowledged"),
                )
                val echoedSubmission = SyncRecords.decode(
                    mapOf("syncVersion" to 2, "syncEntries" to packet.submitted),
                    domain,
                )
                if (records.isNotEmpty() || echoedSubmission.isNotEmpty()) {
                    Trace.beginSection("ThakiTV.ApplySync")
                    try {
                        // A refused write throws before the cursor is committed, so syncDeltaAll
                        // counts a failure and the same records are fetched again.
                        if (!prefs.receiveDeltaEntries(requestedUid, scope, domain, records, echoedSubmission)) {
                            throw IllegalStateException("Sync persistence deferred")
                        }
                    } finally { Trace.endSection() }
                }
            }
            else {
                synchronized(prefs) {
                    // Checked again under the lock, so remote values are never written into a
                    // different account's preferences.
                    if (requestedUid != getUid() || sessionEpoch != epoch) return
                    val remote = delta.absorbAncillary(requestedUid, domain, packet)
                    // Dirty is cleared only when nothing differs from the captured base any more,
                    // and the base revision goes with it so a newer local edit can keep the domain
                    // dirty.
                    if (ancillary != null && delta.ancillaryChanges(
                            requestedUid,
                            domain,
                            ancillary,
                            ancillaryBase,
                            prefs.getDeviceId(),
                        ).isEmpty()
                    ) prefs.clearAncillaryDirty(domain, ancillaryBase)
                    // A pending local change wins over the remote values
                    if (!prefs.isAncillaryDirty(domain)) {
                        when (domain) {
                            "profiles" -> {
                                // The active flag is kept by id, because the remote values never
                                // carry it.
                                val activeId = prefs.getProfiles().firstOrNull { it.isActive }?.id
                                val profiles = remote.map { (key, value) ->
                                    gson.fromJson(gson.toJson(value), Profile::class.java).copy(
                                        id = key,
                                        isActive = key == activeId,
                                    )
                                }
                                // A profile missing a name, host or username makes check throw, so
                                // nothing is saved and syncDeltaAll counts the pass as failed.
                                check(profiles.none {
                                    it.name.isEmpty() || it.host.isEmpty() || it.username.isEmpty()
                                }) { "Invalid profile" }
                                // When no remote id matches the local active profile, the first
                                // profile becomes active; an empty list is saved as it is.
                                prefs.saveProfilesSilent(
                                    if (profiles.isEmpty() || profiles.any { it.isActive }) profiles
                                    else profiles.mapIndexed { index, profile -> profile.copy(isActive = index == 0) },
                                    requestedUid,
                                )
                            }
                            "settings" -> {
                                (remote["theme"] as? Map<*, *>)?.get("value")?.let { prefs.setThemeSilent(it.toString()) }
                                (remote["lang"] as? Map<*, *>)?.get("value")?.let { prefs.setLanguageSilent(it.toString()) }
                                ((remote["autoplay"] as? Map<*, *>)?.get("value") as? Boolean)?.let {
                                    prefs.setAutoPlaySilent(it)
                                }
                            }
                            "parental" -> {
                                val policy = remote["policy"] as? Map<*, *>
                                (policy?.get("pin") as? String)?.let { prefs.setParentalPinSilent(it) }
                                (policy?.get("locked_items") as? List<*>)?.let { items ->
                                    prefs.saveLockedItemsSilent(items.filterIsInstance<String>())
                                }
                            }
                        }
                        // Recorded only when the remote values were written, so a domain skipped
                        // because it was dirty is not marked as applied.
                        delta.markApplied(requestedUid, domain, remote)
                    }
                }
            }
            // Rechecked after applying, so a cursor is never committed for an account or session
            // that has just been replaced.
            if (requestedUid != getUid() || sessionEpoch != epoch) return
            delta.commitCursor(requestedUid, domain, scope, packet)
            // Entries that the server confirmed in packet.submitted are dropped and the rest are
            // sent again next pass; a single leftover is kept as an immutable singleton map.
            submitted = submitted.filterKeys { it !in packet.submitted }.let {
                when (it.size) {
                    0 -> emptyMap()
                    1 -> Collections.singletonMap(it.entries.first().key, it.entries.first().value)
                    else -> it
                }
            }
            pass += 1
            // Another pass is needed when the server reports hasMore or submissions remain. The
            // cap is 20: if the twentieth pass still needs more, CatchUpPending is thrown so
            // syncDeltaAll reschedules instead of looping here.
            val hasMore = (packet.data["hasMore"] as? Boolean == true) || submitted.isNotEmpty()
            if (!hasMore || pass >= 20) {
                if (hasMore) throw CatchUpPending()
                return
            }
            packet = delta.exchange(requestedUid, domain, scope, submitted)
        }
    }

    /**
     * Handles one manifest snapshot: it ignores other sessions and repeated revisions, then starts
     * a pull or, if one is running, asks for one more.
     */
    private fun startListeningManifest(
        snapshot: DocumentSnapshot,
        uid: String,
        epoch: Long,
    ) {
        val ownedSession = getUid() == uid && sessionEpoch == epoch && prefs.isProUser()
        if (!ownedSession) return
        val revision = snapshot.getLong("revision") ?: 0L
        // A repeated revision is skipped, except for the first one confirmed by the server. For
        // example, a cached revision 7 followed by a server revision 7 runs a second time, and
        // every later revision 7 is skipped.
        if (
            revision == deltaManifestRevision &&
            (snapshot.metadata.isFromCache || deltaManifestServerSeen)
        ) return
        deltaManifestRevision = revision
        if (!snapshot.metadata.isFromCache) {
            // A snapshot from the server shows the connection works, so the upload backoff is
            // reset.
            deltaManifestServerSeen = true
            retryAttempt = 0
        }
        deltaPullRequested = true
        if (deltaPullJob?.isActive == true) return
        // A single job loops while requests keep arriving; each round clears the flag before
        // pulling, so a notification during the pull causes exactly one more round.
        deltaPullJob = serviceScope.launch {
            while (deltaPullRequested && getUid() == uid && sessionEpoch == epoch) {
                deltaPullRequested = false
                syncDeltaAll(
                    uid,
                    upload = false
                )
            }
        }
    }

    /**
     * Applies a profiles data document under the prefs lock. A snapshot for another uid is
     * ignored, and so is one that arrives while local profile edits are pending once the account's
     * profiles are marked ready. Every cloud entry must parse; otherwise restoreState becomes
     * INVALID_DATA and nothing is saved.
     */
    internal fun applyProfiles(doc: DocumentSnapshot) {
        synchronized(prefs) {
            // The path has the form users/{uid}/data/profiles, so the second segment is the
            // owner's uid.
            val docUid = doc.reference.path.split('/').getOrNull(1)
            if (getUid() != docUid) return // Ignore if snapshot is from stale user listener
            val ancillaryDirty = prefs.isAncillaryDirty("profiles")
            if (ancillaryDirty && prefs.prefs.getBoolean("sync.profiles.ready.${getUid()}", false)) return

            try {
                Log.d("SyncService", "applyProfiles called. exists=${doc.exists()}${doc.id}")
                if (!doc.exists()) {
                    return
                }

                val profilesData = doc.get("profiles") as? List<*>
                if (profilesData == null) {
                    Log.w("SyncService", "applyProfiles: 'profiles' field is missing or not a List")
                    return
                }
                val localProfiles = prefs.getProfiles()
                val localActive = localProfiles.firstOrNull { it.isActive }
                val parsedList = profilesData.mapNotNull { item ->
                    try {
                        if (item is Map<*, *>) {
                            val name = item["name"]?.toString() ?: ""
                            val host = item["host"]?.toString() ?: ""
                            val username = item["username"]?.toString() ?: ""
                            val password = item["password"]?.toString() ?: ""
                            if (name.isEmpty() || host.isEmpty() || username.isEmpty()) return@mapNotNull null
                            val provider = item["providerCode"]?.toString()
                            val providerName = item["providerName"]?.toString()
                            val logo = item["logoUrl"]?.toString()
                            val expiry = item["expiryDate"]?.toString()
                            val status = item["status"]?.toString()
                            val telegram = item["telegramLink"]?.toString()
                            val activeVal = item["isActive"] as? Boolean ?: false
                            // The active profile follows the local active one by case-insensitive
                            // username and host; without a local active profile, the document's
                            // own flag is used.
                            val isActiveMatch = if (localActive != null) {
                                username.equals(localActive.username, ignoreCase = true) && host.equals(localActive.host, ignoreCase = true)
                            } else {
                                activeVal
                            }
                            val finalId = item[""]?.toString() ?: "$username@$host"
                            Profile(finalId, name, username, password, host, isActiveMatch, logo, provider, providerName, expiry, status, telegram)
                        } else {
                            val jsonStr = gson.toJson(item)
                            val p = gson.fromJson(jsonStr, Profile::class.java)
                            if (p != null) {
                                val isActiveMatch = if (localActive != null) {
                                    p.username.equals(localActive.username, ignoreCase = true) && p.host.equals(localActive.host, ignoreCase = true)
                                } else {
                                    p.isActive
                                }
                                p.copy(isActive = isActiveMatch)
                            } else null
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                // If any entry was dropped by validation or by a parse error, the whole list is
                // rejected so no profile is lost without notice.
                if (parsedList.size != profilesData.size) {
                    _restoreState.value = RestoreState.INVALID_DATA
                    return
                }
                var merged: List<Profile> = parsedList
                // With local edits pending, local copies replace cloud profiles with the same id
                // or the same host and username, and local profiles that aren't in the cloud are
                // added at the end.
                if (prefs.isAncillaryDirty("profiles") && localProfiles.isNotEmpty()) {
                    val seen = parsedList.map {
                        "${it.username.lowercase()}@${it.host.lowercase()}"
                    }.toSet()
                    val localOnly = localProfiles.filter { profile ->
                        "${profile.username.lowercase()}@${profile.host.lowercase()}" !in seen
                    }
                    // Keep the local copy of profiles that exist on both sides
                    merged = parsedList.map { cloud ->
                        localProfiles.firstOrNull { local ->
                            local.id == cloud.id || (local.host == cloud.host && local.username == cloud.username)
                        } ?: cloud
                    } + localOnly
                }
                // Marks the first profile active when none is, so a non-empty saved list has an
                // active profile.
                if (merged.none { it.isActive }) {
                    merged = merged.mapIndexed { index, profile ->
                        if (index == 0) profile.copy(isActive = true) else profile
                    }
                }

                prefs.saveProfilesSilent(merged, docUid)
                // Dirty state is cleared only if it was clear on entry, so local edits merged
                // above stay pending for upload.
                if (!ancillaryDirty) prefs.clearAncillaryDirty("profiles")
                // Notify UI of profile change
                prefs.notifyProfilesChanged()
                Log.d("SyncService", "applyProfiles: Saved ${merged.size} profiles locally")
            } catch (e: Exception) {
                Log.e("SyncService", "Error applying profiles", e)
            }
        }
    }

    /**
     * Decodes the whole document as history records for ownerUid and hands them to prefs; a
     * missing document decodes from an empty map. Errors are logged and not rethrown.
     */
    internal fun applyHistory(doc: DocumentSnapshot, ownerUid: String) {
        try {
            prefs.receiveSyncEntries(
                ownerUid,
                "history",
                SyncRecords.decode(doc.data ?: emptyMap<String, Any>(), "history"),
            )
            prefs.notifyHistoryChanged()
        } catch (e: Exception) {
            Log.e("SyncService", "Error applying history", e)
        }
    }

    /**
     * Applies settings fields under the prefs lock for the matching uid; pending local settings
     * edits win, and only fields present with the expected type are written.
     */
    internal fun applySettings(doc: DocumentSnapshot) {
        synchronized(prefs) {
            val docUid = doc.reference.path.split('/').getOrNull(1)
            if (getUid() != docUid) return // Ignore if snapshot is from stale user listener
            if (prefs.isAncillaryDirty("settings")) return
            try {
                // Save silently
                doc.get("theme", String::class.java)?.let { prefs.setThemeSilent(it) }
                doc.get("lang", String::class.java)?.let { prefs.setLanguageSilent(it) }
                // javaObjectType requests the boxed Boolean, so an absent field gives null and is
                // skipped.
                doc.get("autoplay", Boolean::class.javaObjectType)?.let { prefs.setAutoPlaySilent(it) }
            } catch (e: Exception) {
                Log.e("SyncService", "Error applying settings", e)
            }
        }
    }

    /**
     * Same as applyHistory for favorites, except that no change notification is sent.
     */
    internal fun applyFavorites(doc: DocumentSnapshot, ownerUid: String) {
        try {
            prefs.receiveSyncEntries(
                ownerUid,
                "favorites",
                SyncRecords.decode(doc.data ?: emptyMap<String, Any>(), "favorites"),
            )
        } catch (e: Exception) {
            Log.e("SyncService", "Error applying favorites", e)
        }
    }

    /**
     * Applies the parental document under the prefs lock for the matching uid unless local
     * parental edits are pending. The pin is written even when the field is absent, as null;
     * locked items are replaced only when the field is a list, with null entries dropped.
     */
    internal fun applyParental(doc: DocumentSnapshot) {
        synchronized(prefs) {
            val docUid = doc.reference.path.split('/').getOrNull(1)
            if (getUid() != docUid) return // Ignore if snapshot is from stale user listener
            if (prefs.isAncillaryDirty("parental")) return
            try {
                prefs.setParentalPinSilent(doc.get("pin", String::class.java))
                val lockedItemsRaw = doc.get("locked_items")
                if (lockedItemsRaw is List<*>) {
                    val lockedSet = lockedItemsRaw.mapNotNull { it?.toString() }
                    prefs.saveLockedItemsSilent(lockedSet)
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Error applying parental settings", e)
            }
        }
    }

    /**
     * Reports the device id, the active profile's provider code and host, the app version and the
     * uid; an app version of 2.1, for example, is sent as 2.1-android. Any failure is logged and
     * does not propagate.
     */
    suspend fun trackUsage(): Any? = withContext(Dispatchers.IO) {
        try {
            val deviceId = prefs.getDeviceId()
            val activeProfile = prefs.getProfiles().firstOrNull { it.isActive }

            // Fetch app version
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val ver = "${packageInfo.versionName}-android"

            val req = TrackRequest(
                deviceId,
                activeProfile?.providerCode,
                activeProfile?.host,
                ver,
                getUid()
            )

            thakiApi.trackUsage(req)
        } catch (e: Exception) {
            Log.e("SyncService", "Error tracking usage", e)
        }
    }

    /**
     * Usage tracking starts first whether or not anyone is signed in. For a signed-in user it
     * merges the device name and a lastSeen time into users/{uid}/devices/{deviceId}, waiting at
     * most 5 s and logging failures.
     */
    suspend fun registerDevice() {
        withContext(Dispatchers.IO) {
            serviceScope.launch { trackUsage() }
            val uid = getUid() ?: return@withContext
            val deviceId = prefs.getDeviceId()
            val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            try {
                withTimeout(5_000L) {
                    firestore.collection("users").document(uid).collection("devices").document(deviceId)
                        .set(
                            mapOf("name" to deviceName, "lastSeen" to System.currentTimeMillis()),
                            SetOptions.merge(),
                        )
                        .await()
                }
            } catch (e: Exception) {
                Log.e("SyncService", "Error registering device $deviceId for user $uid", e)
            }
        }
    }

    /**
     * Deletes one device document for the signed-in user; unlike registerDevice it has no timeout,
     * and failures are only logged.
     */
    suspend fun removeDevice(deviceId: String) {
        withContext(Dispatchers.IO) {
            val uid = getUid() ?: return@withContext
            try {
                firestore.collection("users").document(uid).collection("devices").document(deviceId)
                    .delete()
                    .await()
            } catch (e: Exception) {
                Log.e("SyncService", "Error removing device $deviceId for user $uid", e)
            }
        }
    }

    /**
     * Lists the signed-in user's device documents, each copied into a mutable map with its
     * document id added. The default source falls back to the cache when the server can't be
     * reached, and sign-out or any error gives an empty list.
     */
    suspend fun getDevices(): List<Map<String, Any>> = withContext(Dispatchers.IO) {
        val uid = getUid() ?: return@withContext emptyList()
        try {
            val snapshot = firestore.collection("users").document(uid).collection("devices")
                .get(Source.DEFAULT)
                .await()
            snapshot.documents.map { doc ->
                val map: MutableMap<String, Any> = doc.data?.let { LinkedHashMap(it) } ?: LinkedHashMap()
                map[""] = doc.id
                map
            }
        } catch (e: Exception) {
            Log.e("SyncService", "Error getting devices for user $uid", e)
            emptyList()
        }
    }

    /**
     * Bumping generation and uploadSequence makes old snapshot listeners and delayed uploads drop
     * their work even if a callback is already queued; the deferred upload request is cleared too.
     */
    fun stopListening() {
        generation++
        uploadSequence++
        uploadRequested = false
        uploadJob?.cancel(); uploadJob = null
        listeners.forEach { it.remove() }
        listeners.clear()
        isListening = false
    }
}

// Java-style forms the sync code calls on Kotlin properties of PreferencesManager.
internal fun PreferencesManager.isProUser(): Boolean = isProUser
private fun PreferencesManager.getLanguage(): String = language
private fun PreferencesManager.getAutoPlay(): Boolean = autoPlay
/**
 * Assigns the single listener property, so each call replaces the previous listener.
 */
private fun PreferencesManager.setOnPreferenceChangedListener(listener: () -> Unit) { onPreferenceChangedListener = listener }
