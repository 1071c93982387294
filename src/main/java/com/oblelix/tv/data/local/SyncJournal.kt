/*
 * Keeps sync records for each owner and category ("favorites" or "history") in a SQLite database,
 * with each scope's State also held in an in-memory cache. load moves a scope still stored as JSON
 * in SharedPreferences into the database once, then serves it from the cache; writers change the
 * database through transaction and update the cached State in place, and a rollback clears the
 * cache. One logical clock, persisted in the meta table, stamps local mutations so their times
 * never go backwards. prepare records the current owner, imports legacy data, hands a guest's
 * records to a signing-in user and trims the cache. Every public method locks on the instance, and
 * the private helpers rely on that lock.
 */
package com.oblelix.tv.data.local

import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import java.io.File
import java.io.IOException

class SyncJournal(
    private val prefs: SharedPreferences,
    private val device: String,
    file: File
) {
    /**
     * Records of one scope, keyed by item id: known holds merged remote state and pending holds
     * local changes not yet settled by receive. Gson also builds this from the preferences JSON.
     */
    data class State(
        val known: MutableMap<String, SyncRecord> = mutableMapOf(),
        val pending: MutableMap<String, SyncRecord> = mutableMapOf()
    )

    private val gson = Gson()
    /**
     * Opened on first use, so constructing the journal touches no file.
     */
    private val db = lazy { openDatabase(file) }
    /**
     * Keyed by scope key. Cached States are mutated in place by the writers, so cache and rows
     * must change together.
     */
    private val cache = mutableMapOf<String, State>()
    /** Scopes migrated from preferences inside the open transaction; their copies go once it commits. */
    private val migrated = mutableListOf<String>()
    /**
     * Last stamp handed out or seen; null until nextClock, prepare or receive first sets it.
     */
    private var clock: Long? = null
    /**
     * For uid "42" and "history" this gives "sync_v2.uid:42.history", and for null
     * "sync_v2.guest.history". The same string serves as the preferences key, the records scope
     * and the meta marker key.
     */
    private fun key(uid: String?, category: String) =
        "sync_v2." + (uid?.let { "uid:$it" } ?: "guest") + ".$category"

    /**
     * initial is used only when the scope has no meta marker and preferences hold no JSON for it.
     * The returned State is always read back from the database, so the cache matches the stored
     * rows.
     */
    private fun load(uid: String?, category: String, initial: State? = null): State {
        val key = key(uid, category)
        cache[key]?.let { return it }
        // Migrate a scope still stored in preferences into the database once
        if (meta(key) == null) {
            val state = prefs.getString(key, null)
                ?.let { gson.fromJson(it, State::class.java) } ?: initial ?: State()
            // The marker is written in the same transaction as the rows, so a failed migration
            // leaves no marker and is retried on the next load.
            transaction {
                state.known.forEach { (id, record) -> put(key, "known", id, record) }
                state.pending.forEach { (id, record) -> put(key, "pending", id, record) }
                setMeta(key, "ready")
                // The preferences copy is removed only after the database commit, the outer one
                // when this load runs inside copyScopeOnce.
                migrated += key
            }
        }
        val state = State()
        db.value.rawQuery(
            "SELECT bucket,item,t,actor,value,deleted FROM records WHERE scope=?",
            arrayOf(key)
        ).use { c ->
            while (c.moveToNext()) {
                (if (c.getString(0) == "known") state.known else state.pending)[c.getString(1)] =
                    SyncRecord(
                        c.getLong(2), c.getString(3), c.getDouble(4), c.getInt(5) != 0
                    )
            }
        }
        cache[key] = state
        return state
    }

    private fun meta(key: String) = db.value.rawQuery(
        "SELECT value FROM meta WHERE key=?", arrayOf(key)
    ).use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * On first use the clock starts from the highest of the persisted clocks and this state's
     * stamps, so a restart never reissues an old stamp.
     */
    private fun nextClock(state: State, minimum: Long): Long {
        if (clock == null) clock = maxOf(
            meta("clock")?.toLongOrNull() ?: 0L,
            prefs.getLong("sync_v2.clock", 0L),
            state.known.values.maxOfOrNull { it.t } ?: 0L,
            state.pending.values.maxOfOrNull { it.t } ?: 0L
        )
        // With clock 1000 and minimum 1000 this returns 1001; with minimum 2000 it returns 2000.
        // Stamps therefore rise strictly even within one millisecond.
        return maxOf(minimum, clock!! + 1).also { clock = it }
    }

    /**
     * The primary key (scope,bucket,item) makes this an upsert, keeping one row per item in each
     * bucket.
     */
    private fun put(scope: String, bucket: String, id: String, record: SyncRecord) =
        db.value.execSQL(
            "INSERT OR REPLACE INTO records(scope,bucket,item,t,actor,value,deleted) VALUES (?,?,?,?,?,?,?)",
            arrayOf<Any>(
                scope,
                bucket,
                id,
                record.t,
                record.actor,
                record.value,
                if (record.deleted) 1 else 0
            )
        )

    private fun remove(scope: String, bucket: String, id: String) =
        db.value.execSQL("DELETE FROM records WHERE scope=? AND bucket=? AND item=?", arrayOf(scope, bucket, id))

    private fun setMeta(key: String, value: String) =
        db.value.execSQL("INSERT OR REPLACE INTO meta(key,value) VALUES (?,?)", arrayOf(key, value))

    /**
     * Marks success only if block returns, so an exception rolls everything back. A load nested
     * inside copyScopeOnce opens an inner transaction that commits only with the outer one. When
     * the outermost one rolls back, the cache is dropped, so the next load rereads the database.
     */
    private fun <T> transaction(block: () -> T): T {
        db.value.beginTransaction()
        var committed = false
        return try { block().also { db.value.setTransactionSuccessful(); committed = true } }
        finally {
            db.value.endTransaction()
            // Inner calls end here with the transaction still open, so the preferences cleanup and
            // the cache drop wait for the outermost result.
            if (!db.value.inTransaction()) {
                // Preference copies go only after commit, so a crash before it still finds the
                // JSON, and the missing marker makes load migrate again.
                if (committed) migrated.forEach { prefs.edit().remove(it).apply() } else cache.clear()
                migrated.clear()
            }
        }
    }

    /**
     * Runs once per target: the marker is named only after toUid's history scope, so a later call
     * with another fromUid for the same target does nothing.
     */
    fun copyScopeOnce(fromUid: String, toUid: String) = synchronized(this) {
        val completed = "copied:v2:${key(toUid, "history")}"
        if (meta(completed) != null) return@synchronized
        transaction {
            for (category in listOf("favorites", "history")) {
                val source = load(fromUid, category)
                val target = load(toUid, category)
                for ((id, record) in source.known) {
                    val current = target.known[id]
                    // A source record is taken when the target has none for that id or it wins
                    // over the target's; otherwise the target keeps its own.
                    if (current == null || record.wins(current)) {
                        target.known[id] = record
                        put(key(toUid, category), "known", id, record)
                    }
                }
                // Target pending receives the merge of source known and pending, so copied items
                // also sit in toUid's pending bucket.
                for ((id, record) in SyncRecords.merge(source.known, source.pending)) {
                    val current = target.pending[id]
                    if (current == null || record.wins(current)) {
                        target.pending[id] = record
                        put(key(toUid, category), "pending", id, record)
                    }
                }
            }
            // Written in the same transaction, so an exception leaves no marker and the copy can
            // run again.
            setMeta(completed, "ready")
        }
    }

    /**
     * Returns a new merged, compacted map, not the cached State.
     */
    fun entries(uid: String?, category: String) = synchronized(this) {
        val state = load(uid, category)
        SyncRecords.compact(SyncRecords.merge(state.known, state.pending))
    }

    /**
     * Only drops the cached States; the rows stay and the next load rereads them.
     */
    @Synchronized
    fun evictScope(uid: String) {
        listOf("favorites", "history").forEach { category ->
            cache.remove(key(uid, category))
        }
    }

    @Synchronized
    fun hasPending(uid: String?) = listOf("favorites", "history")
        .any { hasPendingDocument(uid, it) }

    /**
     * Answers from the cache when present, otherwise straight from the database without load, so
     * this check neither migrates nor caches a scope.
     */
    @Synchronized
    fun hasPendingDocument(uid: String?, category: String): Boolean {
        val key = key(uid, category)
        cache[key]?.let { return it.pending.isNotEmpty() }
        return db.value.rawQuery(
            "SELECT 1 FROM records WHERE scope=? AND bucket='pending' LIMIT 1", arrayOf(key)
        ).use { it.moveToFirst() }
    }

    /**
     * Returns at most 100 pending records: from a cached scope the first 100 in insertion order,
     * otherwise those the query returns, which has no ORDER BY. Like hasPendingDocument it does
     * not call load.
     */
    @Synchronized
    @Throws(IOException::class)
    fun pendingEntries(uid: String?, category: String): Map<String, SyncRecord> {
        val key = key(uid, category)
        cache[key]?.let { state ->
            return state.pending.entries.asSequence().take(100).associate { (id, record) -> id to record }
        }
        return buildMap {
            db.value.rawQuery(
                "SELECT item,t,actor,value,deleted FROM records WHERE scope=? AND bucket='pending' LIMIT 100",
                arrayOf(key)
            ).use { c ->
                while (c.moveToNext()) {
                    put(
                        c.getString(0),
                        SyncRecord(
                            c.getLong(1),
                            c.getString(2),
                            c.getDouble(3),
                            c.getInt(4) != 0
                        )
                    )
                }
            }
        }
    }

    /** Returns true when the journal previously belonged to a different signed-in owner. */
    @Synchronized
    fun prepare(uid: String?, legacyByCategory: Map<String, Map<String, Any>>): Boolean {
        val owner = uid?.let { "uid:$it" } ?: "guest"
        val previous = meta("owner") ?: prefs.getString("sync_v2.owner", null)
        // Legacy data may be imported into a fresh journal, after a guest or for the same owner; a
        // switch between two different signed-in users imports nothing.
        val canImport = previous == null || previous == "guest" || previous == owner
        listOf("favorites", "history").forEach { category ->
            val target = key(uid, category)
            val migration = State()
            // Only a scope with neither a database marker nor preferences JSON adopts the legacy
            // map, since load would ignore initial otherwise.
            val adopt = canImport && meta(target) == null && !prefs.contains(target)
            if (adopt) migration.known.putAll(
                SyncRecords.decode(
                    legacyByCategory[category] ?: emptyMap(), category
                )
            )
            // A guest signing in takes over the guest's records
            if (adopt && uid != null && previous == "guest") {
                // The guest scope is loaded, and migrated if needed, before clearGuestScopes
                // deletes it below; loading it later would lose the guest's records.
                val guest = load(null, category)
                val legacy = SyncRecords.merge(migration.known, guest.known)
                migration.known.clear()
                migration.known.putAll(legacy)
                migration.pending.putAll(guest.pending)
            }
            // This caches the target scope, so cache.getValue(target) below finds it.
            load(
                uid,
                category,
                if (adopt || (canImport && uid != null && previous == "guest")) migration else null
            )
            // Raises the clock above every stamp in the target scope and any persisted clock, so
            // later nextClock calls stamp higher.
            clock = maxOf(
                clock ?: 0L,
                cache.getValue(target).known.values.maxOfOrNull { it.t } ?: 0L,
                cache.getValue(target).pending.values.maxOfOrNull { it.t } ?: 0L,
                meta("clock")?.toLongOrNull() ?: 0L,
                prefs.getLong("sync_v2.clock", 0L)
            )
        }
        if (uid != null && previous == "guest") {
            // Guest scopes are emptied but marked ready, so a preferences copy still present
            // cannot be migrated back in by a later load.
            transaction {
                clearGuestScopes()
            }
            listOf("favorites", "history").forEach { category ->
                cache.remove(key(null, category))
                prefs.edit().remove(key(null, category)).apply()
            }
        }
        transaction { setMeta("owner", owner); setMeta("clock", (clock ?: 0L).toString()) }
        prefs.edit().putString("sync_v2.owner", owner).apply()
        // Only the current owner's two scopes stay cached.
        cache.keys.retainAll(
            listOf(
                key(
                    uid, "favorites"
                ), key(uid, "history")
            )
        )
        // With previous "uid:1" and uid "2" this is true; with previous null or "guest" it is
        // false.
        return previous != null && previous != owner && previous != "guest"
    }

    private fun clearGuestScopes() {
        listOf("favorites", "history").forEach { category ->
            val scope = key(null, category)
            db.value.execSQL("DELETE FROM records WHERE scope=?", arrayOf(scope))
            setMeta(scope, "ready")
        }
    }

    @Synchronized
    fun receive(
        uid: String,
        category: String,
        remote: Map<String, SyncRecord>,
        attempted: Map<String, SyncRecord> = emptyMap()
    ): Map<String, SyncRecord> {
        // Example: pending x at t=5 was passed in attempted and remote returns x at t=5, or a
        // record that wins over it, so x leaves pending. If remote lacks x, x stays even though it
        // was attempted.
        val state = load(uid, category)
        val known = SyncRecords.compact(SyncRecords.merge(state.known, remote))
        // Pending records stay unless the remote side covers them or an attempted write was acknowledged
        val pending = state.pending.filterNot { (id, record) ->
            SyncRecords.covered(id, record, remote) ||
                (attempted[id] == record && remote[id]?.let { it == record || it.wins(record) } == true)
        }
        val scope = key(uid, category)
        // Remote stamps raise the clock, so local mutations after this receive stamp higher.
        clock = maxOf(
            clock ?: 0L,
            remote.values.maxOfOrNull { it.t } ?: 0L,
            meta("clock")?.toLongOrNull() ?: 0L,
            prefs.getLong("sync_v2.clock", 0L)
        )
        transaction {
            // Only known rows that changed are rewritten and rows dropped by compaction are
            // deleted; pending rows are only ever deleted here.
            known.forEach { (id, record) -> if (state.known[id] != record) put(scope, "known", id, record) }
            (state.known.keys - known.keys).forEach { remove(scope, "known", it) }
            (state.pending.keys - pending.keys).forEach { remove(scope, "pending", it) }
            setMeta("clock", clock!!.toString())
        }
        // The cached State changes only after commit; on failure the exception skips this and
        // transaction has already cleared the cache.
        state.known.clear(); state.known.putAll(known)
        state.pending.keys.retainAll(pending.keys)
        return SyncRecords.compact(SyncRecords.merge(state.known, state.pending))
    }

    @Synchronized
    fun record(
        uid: String?,
        category: String,
        field: String,
        id: String,
        value: Double?,
        time: Long = System.currentTimeMillis()
    ) {
        // A null value records a deletion.
        recordBatch(uid, category, listOf(SyncMutation(field, id, value)), time)
    }

    @Synchronized
    fun recordBatch(
        uid: String?,
        category: String,
        mutations: List<SyncMutation>,
        time: Long = System.currentTimeMillis()
    ) {
        // An empty batch returns before load, so it neither migrates nor stamps.
        if (mutations.isEmpty()) return
        val state = load(uid, category)
        val additions = linkedMapOf<String, SyncRecord>()
        // Each mutation is checked while stamping, and a failing require throws before the
        // transaction, so none of the batch is stored.
        mutations.forEach { mutation ->
            require(mutation.field in SyncRecords.fields(category) && (mutation.id == "*" || SyncRecords.validID(mutation.id, mutation.field)))
            mutation.value?.let { require(it.isFinite() && it >= 0) }
            // Each mutation gets its own stamp: with time 1000 and clock 1000, three mutations get
            // 1001, 1002 and 1003. A repeated field|id keeps only the last, and a null value gives
            // a deleted record with value 0.0.
            additions["${mutation.field}|${mutation.id}"] = SyncRecord(
                nextClock(state, time), device, mutation.value ?: 0.0, mutation.value == null
            )
        }
        // A wildcard mutation supersedes the records it covers
        val removed = if (mutations.any { it.id == "*" }) {
            // The removal set merges known with pending plus this batch, so the wildcard records
            // themselves take part.
            SyncRecords.merge(state.known, state.pending + additions)
        } else emptyMap()
        val removedKnown = if (removed.isEmpty()) emptySet<String>() else state.known.filter {
            SyncRecords.covered(it.key, it.value, removed)
        }.keys
        // Additions are checked too, so an addition covered by the wildcard is put and then
        // removed in the same transaction.
        val removedBoth = if (removed.isEmpty()) emptySet<String>() else (state.pending + additions).filter {
            SyncRecords.covered(it.key, it.value, removed)
        }.keys
        transaction {
            additions.forEach { (id, record) ->
                put(key(uid, category), "pending", id, record)
            }
            removedKnown.forEach { id -> remove(key(uid, category), "known", id) }
            removedBoth.forEach { id -> remove(key(uid, category), "pending", id) }
            // clock is non-null here because nextClock ran for every mutation.
            setMeta("clock", clock!!.toString())
        }
        // Applied in the same order as the SQL, puts before removals, so cache and rows agree.
        state.pending.putAll(additions)
        state.known.keys.removeAll(removedKnown)
        state.pending.keys.removeAll(removedBoth)
    }

    companion object {
        private fun openDatabase(file: File): SQLiteDatabase {
            file.parentFile?.mkdirs()
            val db = SQLiteDatabase.openOrCreateDatabase(file, null)
            // Write-ahead logging with synchronous FULL syncs each commit to disk before it
            // returns.
            db.enableWriteAheadLogging()
            db.execSQL("PRAGMA synchronous=FULL")
            // IF NOT EXISTS lets every start reuse existing tables; their schema is left as it is.
            db.execSQL("CREATE TABLE IF NOT EXISTS records (scope TEXT NOT NULL, bucket TEXT NOT NULL, item TEXT NOT NULL, t INTEGER NOT NULL, actor TEXT NOT NULL, value REAL NOT NULL, deleted INTEGER NOT NULL, PRIMARY KEY(scope,bucket,item))")
            db.execSQL("CREATE TABLE IF NOT EXISTS meta (key TEXT PRIMARY KEY, value TEXT NOT NULL)")
            return db
        }
    }
}
