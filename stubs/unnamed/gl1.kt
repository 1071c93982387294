// Adapter: unnamed.gl1 is com.google.firebase.firestore.DocumentSnapshot under its R8 name; this file also
// holds the R8-lettered members of the Firestore classes the app calls, each forwarding to the
// (stand-in) Firestore member named beside it.
package unnamed

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SnapshotMetadata
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.ResourcePath

typealias gl1 = DocumentSnapshot

/** getMetadata() */
val gl1.d: SnapshotMetadata get() = metadata

/** getData() */
fun gl1.d(): Map<String, Any>? = data

/** get(field) */
fun gl1.e(field: String): Any? = get(field)

/** hasPendingWrites() */
val SnapshotMetadata.a: Boolean get() = hasPendingWrites()

/** isFromCache() */
val SnapshotMetadata.b: Boolean get() = isFromCache

/** collection("users"), the root collection of the app's accounts */
fun FirebaseFirestore.a(): CollectionReference = collection("users")

/** document(path) */
fun CollectionReference.d(documentPath: String): DocumentReference = document(documentPath)

/** collection(path) */
fun DocumentReference.c(collectionPath: String): CollectionReference = collection(collectionPath)

/** getPath() */
fun DocumentReference.f(): String = path

/** the reference's key */
val DocumentReference.a: DocumentKey get() = key

/** the key's path */
val DocumentKey.a: ResourcePath get() = path

/** getLastSegment() */
fun ResourcePath.g(): String = lastSegment
