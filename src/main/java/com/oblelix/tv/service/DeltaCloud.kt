/*
 * Keeps per-account records synchronised between SharedPreferences and Firestore, and first copies
 * legacy data documents into a revisioned entry store before sync is switched on. negotiate drives
 * the shared control document at sync_control/current through prepareTransaction, batched
 * commitBatch copies, advanceOffset and finishControl, then stores the epoch and active flag
 * locally. exchange reads entries whose revision is above the stored cursor and writes local
 * changes through transferBatch, where winner settles each conflict and every changed row takes
 * the next manifest revision. ancillaryChanges turns local state into change records against a
 * saved base, absorbAncillary folds a returned Packet into known records, and commitCursor keeps
 * the cursor.
 */
package com.oblelix.tv.service

import android.content.SharedPreferences
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.Transaction
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.lang.reflect.Type
import java.security.MessageDigest

/**
 * All local state sits in prefs under keys built from the uid, and every write goes through commit
 * wrapped in check, so a failed write throws instead of being ignored.
 */
class DeltaCloud(private val prefs: SharedPreferences) {
    /**
     * data carries "records" (server rows newer than the cursor), "acknowledged" (winning records
     * from the commit) and "cursor"; submitted is the change map that was sent.
     */
    data class Packet(val data: Map<String, Any?>, val submitted: Map<String, Any?>)
    /**
     * plan is null when no copying is needed, and control is then the state to act on.
     */
    data class Preparation(val control: Map<String, Any?>, val plan: SyncBootstrap.Plan?)

    private val gson = Gson()
    /**
     * Decodes stored JSON as a plain map; under Gson's defaults numbers come back as Double, which
     * is why winner reads them through Number.
     */
    private val mapType: Type = object : TypeToken<Map<String, Any?>>() {}.type
    private val db = FirebaseFirestore.getInstance()

    /**
     * Hex SHA-256 of the UTF-8 bytes, always 64 characters, used as Firestore document ids for
     * entry rows and for each domain and scope collection.
     */
    fun hash(value: String): String = MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
        .joinToString("") { "%02x".format(it) }

    /**
     * An empty scope leaves two dots in a row, e.g. key("u1", "favorites", "", "base") gives
     * "delta.u1.favorites..base".
     */
    fun key(uid: String, domain: String, scope: String, name: String) = "delta.$uid.$domain.$scope.$name"
    private fun activeKey(uid: String) = "delta.active.$uid"

    /**
     * A missing key reads as an empty map.
     */
    private fun map(name: String): Map<String, Any?> =
        prefs.getString(name, null)?.let { gson.fromJson<Map<String, Any?>>(it, mapType) } ?: emptyMap()

    /**
     * Recursively turns map keys into strings and sorts them, so two equal values serialise to
     * identical JSON whatever their insertion order.
     */
    private fun ordered(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.mapKeys { "${it.key}" }.mapValues { ordered(it.value) }.toSortedMap()
        is List<*> -> value.map(::ordered)
        else -> value
    }

    private fun save(name: String, value: Any?) =
        check(prefs.edit().putString(name, gson.toJson(value)).commit()) { "Sync persistence failed" }

    private fun saveChoice(uid: String, profileId: String) = check(prefs.edit().putString("delta.choice.$uid", profileId).commit()) { "Check failed." }
    /**
     * Sync counts as on only when all four flags are exactly true; a missing flag or any other
     * value means off.
     */
    private fun enabled(control: Map<String, Any?>) = control["enabled"] == true &&
        control["migrationComplete"] == true && control["legacyWritesFrozen"] == true && control["directFirestore"] == true
    /**
     * Called after each await and at the start of each transaction body, so a sign-out or account
     * switch partway through aborts the work with an IllegalStateException.
     */
    internal fun assertSession(uid: String) = check(FirebaseAuth.getInstance().currentUser?.uid == uid) { "Session changed" }
    private fun user(uid: String) = db.collection("users").document(uid)
    /**
     * Becomes true only at the end of a successful negotiate.
     */
    fun active(uid: String): Boolean = prefs.getBoolean(activeKey(uid), false)

    // Newer timestamp wins, then actor, deletion flag and value break ties; map values of a winning edit are merged.
    private fun winner(current: Map<String, Any?>?, candidate: Map<String, Any?>): Map<String, Any?> {
        if (current == null) return candidate
        // "t", "actor" and "deleted" are cast without checks, so a record missing any of them
        // throws here.
        var rank = (candidate["t"] as Number).toLong().compareTo((current["t"] as Number).toLong())
        if (rank == 0) rank = (candidate["actor"] as String).compareTo(current["actor"] as String)
        // false sorts before true, so on equal time and actor a deletion beats a live edit.
        if (rank == 0) rank = (candidate["deleted"] as Boolean).compareTo(current["deleted"] as Boolean)
        if (rank == 0) {
            // Numbers compare by value, so 2 and 2.0 tie; other values compare as key-sorted JSON
            // strings. If every step ties, rank stays 0 and current is kept.
            rank = if (candidate["value"] is Number && current["value"] is Number) {
                (candidate["value"] as Number).toDouble().compareTo((current["value"] as Number).toDouble())
            } else {
                gson.toJson(ordered(candidate["value"])).compareTo(gson.toJson(ordered(current["value"])))
            }
        }
        return if (rank > 0) {
            // Example: current value {x:1, y:2} and winning candidate value {y:3} give {x:1, y:3};
            // a winning deletion or a non-map value replaces the value outright.
            if (candidate["deleted"] != true && candidate["value"] is Map<*, *> && current["value"] is Map<*, *>) {
                candidate + ("value" to (current["value"] as Map<String, Any?>) + (candidate["value"] as Map<String, Any?>))
            } else candidate
        } else current
    }

    /**
     * Keeps only the migration fields, so automaticControl can tell whether another device moved
     * the migration on, ignoring changes to any other field.
     */
    private fun automaticControlStamp(control: Map<String, Any?>): JsonElement = gson.toJsonTree(control.filterKeys {
        it in listOf(
            "epoch",
            "enabled",
            "migrationComplete",
            "legacyWritesFrozen",
            "directFirestore",
            "automaticMigration",
            "migrationPhase",
            "migrationOffsets",
        )
    })

    /**
     * Once the account is active, a failure propagates as is; before that, the control document is
     * read first so a permission denial can be compared against it.
     */
    private suspend fun automaticControl(
        uid: String,
        selected: String?,
        localProfiles: List<Map<String, Any?>>,
    ): Map<String, Any?> {
        if (active(uid)) return automaticControlAttempt(uid, selected, localProfiles)
        val control = user(uid).collection("sync_control").document("current")
        val before = control.get(Source.SERVER).await().data.orEmpty()
        try {
            return automaticControlAttempt(uid, selected, localProfiles)
        } catch (exception: FirebaseFirestoreException) {
            if (exception.code != FirebaseFirestoreException.Code.PERMISSION_DENIED) throw exception
            // A denied write may mean another device moved the migration forward meanwhile.
            val after = control.get(Source.SERVER).await().data.orEmpty()
            // If the migration fields changed and sync is now on or copying, Pending is raised in
            // place of the denial; any other denial is rethrown.
            if (automaticControlStamp(before) != automaticControlStamp(after) &&
                (enabled(after) || SyncBootstrap.copying(after))
            ) {
                throw SyncBootstrap.Pending()
            }
            throw exception
        }
    }

    private suspend fun automaticControlAttempt(
        uid: String,
        selected: String?,
        localProfiles: List<Map<String, Any?>>,
    ): Map<String, Any?> = withTimeout(60000) {
        assertSession(uid)
        val userRef = user(uid)
        val control = userRef.collection("sync_control").document("current")
        val manifest = userRef.collection("sync_v3").document("manifest")
        val serverDecision = control.get(Source.SERVER).await()
        assertSession(uid)
        if (enabled(serverDecision.data.orEmpty())) return@withTimeout serverDecision.data!!
        if (!serverDecision.exists()) {
            // A missing control document for an account already marked active locally is treated
            // as needing recovery, not as a fresh start.
            check(!active(uid)) { "Sync control recovery required" }
            val legacySources = SyncBootstrap.domains.associateWith {
                userRef.collection("data").document(it).get(Source.SERVER).await().data.orEmpty()
            }
            SyncBootstrap.plan(
                legacySources,
                selected,
                localProfiles,
            )
        }
        // The transaction body may run more than once when Firestore retries, so it rereads
        // everything it decides on.
        val preparation = db.runTransaction { transaction ->
            prepareTransaction(
                transaction,
                uid,
                selected,
                localProfiles,
                userRef,
                control,
                manifest,
            )
        }.await()
        val plan = preparation.plan ?: return@withTimeout preparation.control
        var state = preparation.control
        var relockAttempts = 0
        for (domain in SyncBootstrap.domains) {
            // Rows are walked in the order of their hashed keys, so every device and every resumed
            // run sees the same sequence and a stored offset of 20 always means the same first 20
            // rows.
            val rows = plan.rows.getValue(domain).entries.sortedBy { hash(it.key) }
            var offset = SyncBootstrap.offset(state, domain)
            check(offset >= 0 && offset <= rows.size) { "Check failed." }
            while (offset < rows.size) {
                // Up to 10 rows at a time: with 25 rows and offset 20 the batch holds 5 and
                // targetOffset becomes 25.
                val batch = rows.drop(offset).take(10).associate { it.key to it.value }
                // Only favorites and history are written under plan.destination; other domains use
                // the empty scope.
                val scope = if (domain == "favorites" || domain == "history") plan.destination else ""
                commitBatch(uid, domain, scope, batch, migrating = true)
                val targetOffset = offset + batch.size
                state = db.runTransaction { transaction ->
                    advanceOffset(transaction, uid, control, domain, targetOffset)
                }.await()
                // Another device may have completed the migration in the meantime, in which case
                // its state is returned as is.
                if (enabled(state)) return@withTimeout state
                offset = SyncBootstrap.offset(state, domain)
                relockAttempts += 1
                // The counter covers batches across all domains, so one call copies at most 20
                // batches (200 rows) before raising Pending; the saved offsets let a later call
                // resume.
                if (relockAttempts == 20) throw SyncBootstrap.Pending()
            }
        }
        return@withTimeout db.runTransaction { transaction ->
            finishControl(transaction, uid, control, plan)
        }.await()
    }

    private fun prepareTransaction(
        transaction: Transaction,
        uid: String,
        selected: String?,
        localProfiles: List<Map<String, Any?>>,
        userRef: DocumentReference,
        control: DocumentReference,
        manifest: DocumentReference,
    ): Preparation {
        assertSession(uid)
        val decision = transaction.get(control)
        val state = decision.data.orEmpty()
        // A promotable state needs only directFirestore switched on and no copying.
        if (enabled(state)) return Preparation(state, null)
        if (SyncBootstrap.promotable(state)) {
            transaction.update(control, "directFirestore", true)
            return Preparation(state + mapOf("directFirestore" to true), null)
        }
        // An existing control document that is neither enabled, promotable nor copying stops the
        // migration as paused.
        if (decision.exists() && !SyncBootstrap.copying(state)) throw SyncBootstrap.Paused()
        // All reads, including the manifest below, happen before any write, because Firestore
        // transactions require reads to precede writes.
        val sources = SyncBootstrap.domains.associateWith {
            transaction.get(userRef.collection("data").document(it)).data.orEmpty()
        }
        val transactionManifest = transaction.get(manifest)
        // Once a control document exists, the stored legacy profile id and an empty local profile
        // list are used, so every device rebuilds the same plan.
        val fixedSelection = if (decision.exists()) state["legacyProfileId"] as? String else selected
        val plan = SyncBootstrap.plan(
            sources,
            fixedSelection,
            if (decision.exists()) emptyList() else localProfiles,
        )
        if (decision.exists()) {
            @Suppress("UNCHECKED_CAST")
            val counts = state["migrationCounts"] as? Map<String, Any?> ?: error("Missing migration counts")
            // The per-domain counts frozen when copying began must still match the sources; any
            // change means the legacy data moved and the copy cannot continue.
            check(plan.counts.all { (domain, count) -> (counts[domain] as? Number)?.toInt() == count }) { "Frozen source changed" }
            return Preparation(state, plan)
        }
        val initial = SyncBootstrap.initial(plan)
        // The plan's profiles are merged into the legacy profiles document, leaving its other
        // fields untouched.
        if (plan.enrichProfiles) {
            transaction.set(
                userRef.collection("data").document("profiles"),
                mapOf("profiles" to plan.profiles),
                SetOptions.merge(),
            )
        }
        transaction.set(control, initial)
        // A manifest is created at schema 3, revision 0 only if none exists, so an existing
        // revision is never reset.
        if (!transactionManifest.exists()) {
            transaction.set(manifest, mapOf("schema" to 3L, "revision" to 0L))
        }
        return Preparation(initial, plan)
    }

    private fun advanceOffset(
        transaction: Transaction,
        uid: String,
        control: DocumentReference,
        domain: String,
        offset: Int,
    ): Map<String, Any?> {
        assertSession(uid)
        val state = transaction.get(control).data.orEmpty()
        if (enabled(state)) return state
        // Progress may be recorded only while the state is still copying.
        if (!SyncBootstrap.copying(state)) throw SyncBootstrap.Paused()
        val offsets = LinkedHashMap(state["migrationOffsets"] as Map<String, Any?>)
        // Offsets only move forward: with 30 stored and a target of 20 nothing is written and 30
        // is returned, so the caller's loop skips ahead to 30.
        if (offset > SyncBootstrap.offset(state, domain)) {
            offsets[domain] = offset
            transaction.update(control, "migrationOffsets", offsets)
        }
        return state + mapOf("migrationOffsets" to offsets)
    }

    private fun finishControl(
        transaction: Transaction,
        uid: String,
        control: DocumentReference,
        plan: SyncBootstrap.Plan,
    ): Map<String, Any?> {
        assertSession(uid)
        val state = transaction.get(control).data.orEmpty()
        if (enabled(state)) return state
        if (!SyncBootstrap.copying(state)) throw SyncBootstrap.Paused()
        // Every domain's offset must have reached its planned count before sync is switched on.
        check(plan.counts.all { (domain, count) -> SyncBootstrap.offset(state, domain) >= count }) { "Check failed." }
        // legacyWritesFrozen is left as stored, so enabled(activated) holds only if the copying
        // state already carried it.
        val activated = state + mapOf(
            "enabled" to true,
            "migrationComplete" to true,
            "directFirestore" to true,
            "migrationPhase" to "ready",
        )
        transaction.set(control, activated)
        return activated
    }

    fun ancillaryChanges(uid: String, domain: String, current: Map<String, Any?>, timestamp: Long, actor: String): Map<String, Any?> {
        val previous = map(key(uid, domain, "", "base"))
        // Reports each key whose JSON form differs from the saved base or that was added or
        // removed. Example: base {a:1, b:2} and current {a:1, b:3, c:4} give records for b and c;
        // base {a:1} and current {} give a with deleted true.
        return (previous.keys + current.keys).filter {
            gson.toJsonTree(previous[it]) != gson.toJsonTree(current[it]) || previous.containsKey(it) != current.containsKey(it)
        }
            .associateWith {
                // A deleted key, or one whose current value is null, carries an empty map as its
                // value.
                mapOf("t" to timestamp, "actor" to actor, "deleted" to !current.containsKey(it), "value" to (current[it] ?: emptyMap<String, Any>()))
            }
    }

    @Suppress("UNCHECKED_CAST")
    fun absorbAncillary(uid: String, domain: String, packet: Packet): Map<String, Any?> {
        val known = map(key(uid, domain, "", "known")).toMutableMap()
        val records = packet.data["records"] as? Map<String, Any?> ?: emptyMap()
        val acknowledged = packet.data["acknowledged"] as? Map<String, Any?> ?: emptyMap()
        (records.entries.toList() + acknowledged.entries.toList())
            .forEach { (id, remote) -> known[id] = winner(known[id] as? Map<String, Any?>, remote as Map<String, Any?>) }
        save(key(uid, domain, "", "known"), known)
        val base = map(key(uid, domain, "", "base")).toMutableMap()
        // The base takes what was submitted, so the next ancillaryChanges reports only edits made
        // after this packet.
        packet.submitted.forEach { (id, change) ->
            val record = change as Map<String, Any?>
            if (record["deleted"] == true) base.remove(id) else base[id] = record["value"]
        }
        save(key(uid, domain, "", "base"), base)
        // The result holds the latest value of each known record that is not deleted.
        return known.mapValues { it.value as Map<String, Any?> }
            .filterValues { it["deleted"] != true }
            .mapValues { it.value["value"] }
    }

    /**
     * Saving the applied state as the base keeps values just taken from the server from being
     * reported back as local changes.
     */
    fun markApplied(uid: String, domain: String, current: Map<String, Any?>) = save(key(uid, domain, "", "base"), current)

    fun selectLegacyProfile(uid: String, profileId: String) = saveChoice(uid, profileId)

    @Synchronized fun commitCursor(uid: String, domain: String, channel: String, packet: Packet) {
        val value = (packet.data["cursor"] as Number).toLong().coerceAtLeast(prefs.getLong(key(uid, domain, channel, "cursor"), 0))
        check(prefs.edit().putLong(key(uid, domain, channel, "cursor"), value).commit()) { "Check failed." }
    }

    suspend fun negotiate(
        uid: String,
        localProfiles: List<Map<String, Any?>> = emptyList(),
        localData: Boolean = false,
    ): Boolean = withContext(Dispatchers.IO) {
        val selected = prefs.getString("delta.choice.$uid", null)
        val state = automaticControl(
            uid,
            selected,
            localProfiles,
        )
        assertSession(uid)
        // The frozen flag is stored even when the enabled check below then fails.
        if (state["legacyWritesFrozen"] == true) check(prefs.edit().putBoolean("delta.frozen.$uid", true).commit()) { "Check failed." }
        check(enabled(state)) { "Account synchronization paused" }
        val epoch = (state["epoch"] as? Number)?.toLong() ?: 1L
        // With no stored epoch the default equals the server epoch and passes; a differing stored
        // epoch throws.
        check(prefs.getLong("delta.epoch.$uid", epoch) == epoch) { "Sync snapshot recovery required" }
        val selectedId = (state["legacyProfileId"] as? String).orEmpty()
        var localSeed: String? = prefs.getString("delta.localLegacyProfile.$uid", null) ?: selectedId
        // On first activation with local data and no legacy profile on the server, the seed is
        // chosen from the local profiles.
        if (!active(uid) && localData && selectedId.isEmpty()) {
            localSeed = SyncBootstrap.choose(SyncBootstrap.profiles(localProfiles), selected)
        }
        val preserve = prefs.getBoolean("delta.preserveProfiles.$uid", false) || (!active(uid) && localProfiles.isNotEmpty() && user(uid)
            .collection("sync_v3")
            .document(hash("profiles\u0000"))
            .collection("entries")
            .limit(1)
            .get(Source.SERVER)
            .await()
            .isEmpty)
        assertSession(uid)
        // All local flags go into one commit, so they become visible together or not at all.
        check(prefs.edit()
            .putBoolean(activeKey(uid), true)
            .putLong("delta.epoch.$uid", epoch)
            .putString("delta.legacyProfile.$uid", selectedId)
            .putString("delta.localLegacyProfile.$uid", localSeed)
            .putBoolean("delta.preserveProfiles.$uid", preserve)
            .commit()) { "Check failed." }
        return@withContext true
    }

    @Suppress("UNCHECKED_CAST")
    private fun transferBatch(
        transaction: Transaction,
        uid: String,
        domain: String,
        scope: String,
        migrating: Boolean,
        records: Map<String, Any?>,
        accountRef: DocumentReference,
        entries: CollectionReference,
        manifest: DocumentReference,
        assignedBase: LongArray,
    ): Map<String, Any?> {
        assertSession(uid)
        val control = transaction.get(accountRef.collection("sync_control").document("current")).data.orEmpty()
        // A migration batch arriving after sync was switched on writes nothing and returns no
        // outcomes.
        if (migrating && enabled(control)) return emptyMap()
        // Migration writes need the copying state; ordinary writes need sync on, and both need the
        // server epoch to match the local one.
        val authorised = if (migrating) SyncBootstrap.copying(control) else enabled(control)
        val epoch = (control["epoch"] as? Number)?.toLong() ?: 1L
        check(authorised && epoch == prefs.getLong("delta.epoch.$uid", 1L)) { "Sync activation changed" }
        val base = transaction.get(manifest).getLong("revision") ?: 0L
        // Hands the revision seen in this attempt back to commitBatch, which uses it to decide on
        // a retry.
        assignedBase[0] = base
        val document = records.keys.associateWith { entries.document(hash(it)) }
        // Every row is read before any write, as Firestore transactions require.
        val currentRows = document.mapValues { (_, reference) ->
            transaction.get(reference).data
        }
        var revision = base
        val outcomes = LinkedHashMap<String, Any?>()
        records.forEach { (id, record) ->
            val current = (currentRows[id]?.get("record") as? Map<String, Any?>)
            val accepted = winner(current, record as Map<String, Any?>)
            outcomes[id] = accepted
            if (gson.toJsonTree(current) != gson.toJsonTree(accepted)) {
                // Only changed rows are written, each with the next revision: base 7 and three
                // records of which two change give revisions 8 and 9, and the manifest then
                // becomes 9.
                revision += 1
                transaction.set(
                    document.getValue(id),
                    mapOf("key" to id, "record" to accepted, "revision" to revision, "domain" to domain, "scope" to scope),
                )
            }
        }
        if (revision != base) transaction.set(manifest, mapOf("schema" to 3L, "revision" to revision))
        return outcomes
    }

    private suspend fun commitBatch(uid: String, domain: String, scope: String, records: Map<String, Any?>, migrating: Boolean = false): Map<String, Any?> {
        // An empty batch returns at once without a transaction.
        if (records.isEmpty()) return emptyMap()
        val accountRef = user(uid)
        val entries = accountRef.collection("sync_v3").document(hash("$domain\u0000$scope")).collection("entries")
        val manifest = accountRef.collection("sync_v3").document("manifest")
        val assignedBase = longArrayOf(-1)
        repeat(3) { retry ->
            try {
                return db.runTransaction { transaction ->
                    transferBatch(
                        transaction,
                        uid,
                        domain,
                        scope,
                        migrating,
                        records,
                        accountRef,
                        entries,
                        manifest,
                        assignedBase,
                    )
                }.await()
            } catch (exception: FirebaseFirestoreException) {
                // Up to three attempts; a denial is retried only when the manifest now shows a
                // revision above the one the failed attempt saw, waiting 100 ms, then 200 ms.
                if (exception.code != FirebaseFirestoreException.Code.PERMISSION_DENIED || retry == 2) throw exception
                // Retry only when another writer has published a newer manifest revision.
                val publishedBase = manifest.get(Source.SERVER).await().getLong("revision") ?: 0L
                if (publishedBase <= assignedBase[0]) throw exception
                delay(100L * (retry + 1))
            }
        }
        return emptyMap()
    }

    suspend fun exchange(
        uid: String,
        domain: String,
        scope: String,
        entries: Map<String, Any?> = emptyMap(),
    ): Packet = withContext(Dispatchers.IO) {
        withTimeout(30000L) {
            val accountRef = user(uid)
            val entryRefs = accountRef.collection("sync_v3").document(hash("$domain\u0000$scope")).collection("entries")
            // The cursor is read per scope here, but it is not saved; commitCursor stores the
            // returned one.
            val stored = prefs.getLong(key(uid, domain, scope, "cursor"), 0L)
            var cursor = stored
            val rows = LinkedHashMap<String, Any?>()
            // Rows come in ascending revision order, and the cursor ends at the highest revision
            // seen; a row without a key still moves the cursor but is not returned.
            entryRefs.whereGreaterThan("revision", stored).orderBy("revision").get(Source.SERVER).await()
                .documents.forEach { row ->
                    cursor = maxOf(cursor, row.getLong("revision") ?: 0L)
                    val id = row.getString("key") ?: return@forEach
                    rows[id] = row.get("record")
                }
            // Server rows are read before local entries are written, so this call's own writes
            // come back in a later exchange, with higher revisions.
            val acknowledged = commitBatch(uid, domain, scope, entries)
            Packet(mapOf("records" to rows, "acknowledged" to acknowledged, "cursor" to cursor), entries)
        }
    }
}
