// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served): an in-process
// document store with the members the app calls. Documents live in memory under their slash paths;
// writes, merges, field values, transactions, queries and snapshot listeners do the real work here.
// Rule kept from the app's security rules: documents under users/{uid} are only for that signed-in uid.
// Calls complete at once (finished Tasks); listeners are called on the main thread, like the real SDK.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath
import java.util.Date

class FirebaseFirestore private constructor() {
    private val documents = HashMap<String, Map<String, Any?>>()
    private val cached = HashSet<String>()
    private val listeners = HashMap<String, MutableList<Registration>>()
    private val main get() = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, ResourcePath.of(collectionPath, odd = true))

    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> = complete {
        synchronized(this) {
            val transaction = Transaction(this)
            val result = updateFunction.apply(transaction)
            commit(transaction.writes)
            result
        }
    }

    internal sealed class Write(val path: String) {
        class Put(path: String, val data: Map<String, Any?>, val merge: Boolean) : Write(path)
        class Update(path: String, val field: FieldPath, val value: Any?) : Write(path)
        class Delete(path: String) : Write(path)
    }

    private fun checkAccess(path: String) {
        val segments = path.split('/')
        if (segments[0] == "users" && FirebaseAuth.getInstance().currentUser?.uid != segments[1]) {
            throw FirebaseFirestoreException("PERMISSION_DENIED: Missing or insufficient permissions.", FirebaseFirestoreException.Code.PERMISSION_DENIED)
        }
    }

    /** Reads one document; a cache read fails for a document this client has not seen. */
    @Synchronized
    internal fun read(ref: DocumentReference, source: Source): DocumentSnapshot {
        val path = ref.path
        if (source == Source.CACHE && path !in cached) {
            throw FirebaseFirestoreException("Failed to get document from cache.", FirebaseFirestoreException.Code.UNAVAILABLE)
        }
        if (source != Source.CACHE) checkAccess(path)
        cached += path
        return DocumentSnapshot(ref, documents[path]?.let(::copy), SnapshotMetadata(false, source == Source.CACHE))
    }

    @Synchronized
    internal fun query(query: Query, source: Source): QuerySnapshot {
        val parent = query.collection.path
        if (source != Source.CACHE) checkAccess("$parent/x")
        val rows = documents.keys
            .filter { it.startsWith("$parent/") && it.indexOf('/', parent.length + 1) < 0 }
            .filter { source != Source.CACHE || it in cached }
            .map { DocumentSnapshot(query.collection.document(it.substringAfterLast('/')), copy(documents.getValue(it)), SnapshotMetadata(false, source == Source.CACHE)) }
            .filter { row -> query.filters.all { it(row) } }
            .sortedWith { a, b ->
                query.orderField?.let { compare(a.get(it), b.get(it)) }?.takeIf { it != 0 } ?: a.id.compareTo(b.id)
            }
            .let { if (query.limit != null) it.take(query.limit.toInt()) else it }
        rows.forEach { cached += it.reference.path }
        return QuerySnapshot(rows)
    }

    /** Applies the writes together: all pass the access rule and the update checks, or none is applied. */
    @Synchronized
    internal fun commit(writes: List<Write>) {
        val next = HashMap<String, Map<String, Any?>?>()
        fun current(path: String) = if (path in next) next[path] else documents[path]
        for (write in writes) {
            checkAccess(write.path)
            next[write.path] = when (write) {
                is Write.Put -> {
                    val data = encode(write.data) as Map<String, Any?>
                    if (write.merge) merge(current(write.path) ?: emptyMap(), data) else data
                }
                is Write.Update -> setField(
                    current(write.path) ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: ${write.path}", FirebaseFirestoreException.Code.NOT_FOUND),
                    write.field.segments, encode(write.value),
                )
                is Write.Delete -> null
            }
        }
        for ((path, data) in next) {
            if (data == null) documents.remove(path) else documents[path] = data
            cached += path
            listeners[path].orEmpty().forEach { it.deliver(data) }
        }
    }

    internal fun write(write: Write): Task<Void> = try {
        commit(listOf(write))
        Tasks.forResult<Void>(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    internal fun listen(ref: DocumentReference, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val registration = Registration(ref, listener)
        try {
            synchronized(this) {
                val first = read(ref, Source.DEFAULT)
                listeners.getOrPut(ref.path) { mutableListOf() } += registration
                main.post { if (registration.active) listener.onEvent(first, null) }
            }
        } catch (e: FirebaseFirestoreException) {
            main.post { listener.onEvent(null, e) }
        }
        return registration
    }

    private inner class Registration(val ref: DocumentReference, val listener: EventListener<DocumentSnapshot>) : ListenerRegistration {
        @Volatile var active = true

        fun deliver(data: Map<String, Any?>?) {
            val snapshot = DocumentSnapshot(ref, data?.let(::copy), SnapshotMetadata(false, false))
            main.post { if (active) listener.onEvent(snapshot, null) }
        }

        override fun remove() {
            active = false
            synchronized(this@FirebaseFirestore) { listeners[ref.path]?.remove(this) }
        }
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared

        private fun <T> complete(block: () -> T): Task<T> = try {
            Tasks.forResult(block())
        } catch (e: Exception) {
            Tasks.forException(e)
        }

        /** Stored form: integers as Long, floats as Double, maps with String keys, lists; server timestamps resolved. */
        internal fun encode(value: Any?): Any? = when (value) {
            null, is Boolean, is String, is Long, is Double, is Date -> value
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is FieldValue -> Date()
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { (key, item) ->
                require(key is String) { "Map keys must be Strings" }
                key to encode(item)
            }
            is List<*> -> value.map(::encode)
            is Collection<*> -> throw IllegalArgumentException("Serializing Collections is not supported, please use Lists instead")
            else -> throw IllegalArgumentException("Unsupported type: ${value.javaClass.name}")
        }

        @Suppress("UNCHECKED_CAST")
        internal fun copy(value: Map<String, Any?>): Map<String, Any?> = value.mapValuesTo(LinkedHashMap()) { (_, item) -> copyValue(item) }

        @Suppress("UNCHECKED_CAST")
        private fun copyValue(value: Any?): Any? = when (value) {
            is Map<*, *> -> copy(value as Map<String, Any?>)
            is List<*> -> value.map(::copyValue)
            else -> value
        }

        /** set(..., merge()): nested maps are merged field by field, other values replaced. */
        @Suppress("UNCHECKED_CAST")
        private fun merge(base: Map<String, Any?>, data: Map<String, Any?>): Map<String, Any?> {
            val result = LinkedHashMap(base)
            for ((key, value) in data) {
                val old = result[key]
                result[key] = if (value is Map<*, *> && old is Map<*, *>) merge(old as Map<String, Any?>, value as Map<String, Any?>) else value
            }
            return result
        }

        @Suppress("UNCHECKED_CAST")
        private fun setField(base: Map<String, Any?>, segments: List<String>, value: Any?): Map<String, Any?> {
            val result = LinkedHashMap(base)
            val head = segments.first()
            result[head] = if (segments.size == 1) value else setField(result[head] as? Map<String, Any?> ?: emptyMap(), segments.drop(1), value)
            return result
        }

        internal fun compare(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number -> if (a is Long && b is Long) a.compareTo(b) else a.toDouble().compareTo(b.toDouble())
            a is String && b is String -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> null
        }

    }
}

open class Query internal constructor(
    private val parent: CollectionReference?,
    internal val filters: List<(DocumentSnapshot) -> Boolean>,
    internal val orderField: String?,
    internal val limit: Long?,
) {
    internal val collection: CollectionReference get() = parent ?: this as CollectionReference
    private val store get() = collection.firestore

    /** Documents whose field is present, of the same kind as value, and greater than it. */
    fun whereGreaterThan(field: String, value: Any): Query =
        Query(collection, filters + { row -> (FirebaseFirestore.compare(row.get(field), FirebaseFirestore.encode(value)) ?: 0) > 0 }, orderField, limit)

    /** Ascending by field; documents without it are left out. */
    fun orderBy(field: String): Query = Query(collection, filters + { it.get(field) != null }, field, limit)

    fun limit(limit: Long): Query = Query(collection, filters, orderField, limit)

    fun get(): Task<QuerySnapshot> = get(Source.DEFAULT)

    fun get(source: Source): Task<QuerySnapshot> = try {
        Tasks.forResult(store.query(this, source))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class CollectionReference internal constructor(internal val firestore: FirebaseFirestore, internal val resource: ResourcePath) :
    Query(null, emptyList(), null, null) {
    val id: String get() = resource.lastSegment
    val path: String get() = resource.canonical

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, DocumentKey(resource.append(documentPath, odd = false)))
}

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, val key: DocumentKey) {
    val id: String get() = key.path.lastSegment
    val path: String get() = key.path.canonical

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, key.path.append(collectionPath, odd = true))

    fun get(): Task<DocumentSnapshot> = get(Source.DEFAULT)

    fun get(source: Source): Task<DocumentSnapshot> = try {
        Tasks.forResult(firestore.read(this, source))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun set(data: Any): Task<Void> = set(data, SetOptions.OVERWRITE)

    @Suppress("UNCHECKED_CAST")
    fun set(data: Any, options: SetOptions): Task<Void> = firestore.write(FirebaseFirestore.Write.Put(path, data as Map<String, Any?>, options.merge))

    fun delete(): Task<Void> = firestore.write(FirebaseFirestore.Write.Delete(path))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration = firestore.listen(this, listener)

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
}

/** Reads come first, writes are kept until the update function returns and then committed together. */
class Transaction internal constructor(private val firestore: FirebaseFirestore) {
    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }

    internal val writes = mutableListOf<FirebaseFirestore.Write>()

    fun get(documentRef: DocumentReference): DocumentSnapshot {
        check(writes.isEmpty()) { "Firestore transactions require all reads to be executed before all writes." }
        return firestore.read(documentRef, Source.SERVER)
    }

    fun set(documentRef: DocumentReference, data: Any): Transaction = set(documentRef, data, SetOptions.OVERWRITE)

    @Suppress("UNCHECKED_CAST")
    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): Transaction = apply {
        writes += FirebaseFirestore.Write.Put(documentRef.path, data as Map<String, Any?>, options.merge)
    }

    fun update(documentRef: DocumentReference, field: String, value: Any?): Transaction = apply {
        writes += FirebaseFirestore.Write.Update(documentRef.path, FieldPath.fromDotSeparatedPath(field), value)
    }
}
