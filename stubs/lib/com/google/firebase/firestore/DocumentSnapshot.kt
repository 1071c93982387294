// Stand-in for Cloud Firestore (not served): what a read hands back (DocumentSnapshot, SnapshotMetadata,
// QuerySnapshot) and the small value types of the calls (FieldPath, FieldValue, SetOptions, Source,
// listeners, FirebaseFirestoreException). See FirebaseFirestore.kt for the store.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: Map<String, Any?>?,
    val metadata: SnapshotMetadata,
) {
    val id: String get() = reference.id

    /** The fields, or null when the document does not exist. */
    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>? get() = fields as Map<String, Any>?

    fun exists(): Boolean = fields != null

    /** A dotted name reads nested map fields ("a.b"). */
    fun get(field: String): Any? = get(FieldPath.fromDotSeparatedPath(field))

    fun get(fieldPath: FieldPath): Any? = fieldPath.segments.fold(fields as Any?) { value, name -> (value as? Map<*, *>)?.get(name) }

    fun <T> get(field: String, valueType: Class<T>): T? {
        val value = get(field) ?: return null
        require(valueType.isInstance(value)) { "Failed to convert value of type ${value.javaClass.name} to ${valueType.name}" }
        return valueType.cast(value)
    }

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    fun getString(field: String): String? = get(field) as String?
}

class SnapshotMetadata internal constructor(private val pendingWrites: Boolean, val isFromCache: Boolean) {
    fun hasPendingWrites(): Boolean = pendingWrites
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()
}

class FieldPath private constructor(internal val segments: List<String>) {
    companion object {
        @JvmStatic
        fun of(vararg fieldNames: String): FieldPath = FieldPath(fieldNames.toList())

        internal fun fromDotSeparatedPath(path: String) = FieldPath(path.split('.'))
    }
}

/** Sentinels resolved by the store when a write is applied. */
abstract class FieldValue internal constructor() {
    private object ServerTimestamp : FieldValue()

    companion object {
        /** Replaced by the store's current time (a java.util.Date) when written. */
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestamp
    }
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        internal val OVERWRITE = SetOptions(false)

        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}

enum class Source { DEFAULT, SERVER, CACHE }

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code { NOT_FOUND, PERMISSION_DENIED, UNAVAILABLE }
}
