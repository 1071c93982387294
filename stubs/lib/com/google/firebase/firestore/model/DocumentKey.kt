// Stand-in for Cloud Firestore (not served): a document's key and the slash path it stands on
// (com.google.firebase.firestore.model), as far as the references and the app's lettered names use them.
package com.google.firebase.firestore.model

class DocumentKey internal constructor(val path: ResourcePath)

class ResourcePath private constructor(private val segments: List<String>) {
    val lastSegment: String get() = segments.last()

    internal val canonical: String get() = segments.joinToString("/")

    /** The path below this one; collections stand on an odd number of segments, documents on an even one. */
    internal fun append(path: String, odd: Boolean): ResourcePath = of("$canonical/$path", odd)

    internal companion object {
        fun of(path: String, odd: Boolean): ResourcePath {
            val segments = path.trim('/').split('/')
            require(segments.none { it.isEmpty() }) { "Invalid path ($path). Paths must not contain // in them." }
            require((segments.size % 2 == 1) == odd) {
                "Invalid ${if (odd) "collection" else "document"} reference. ${if (odd) "Collection" else "Document"} references must have an ${if (odd) "odd" else "even"} number of segments, but $path has ${segments.size}"
            }
            return ResourcePath(segments)
        }
    }
}
