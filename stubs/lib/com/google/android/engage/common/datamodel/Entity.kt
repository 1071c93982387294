// Stand-in for the Engage SDK's Entity (com.google.android.engage, not served): the base of every
// published item, an optional id and its poster images.
package com.google.android.engage.common.datamodel

abstract class Entity protected constructor(val entityId: String?, val posterImages: List<Image>) {
    /** The shared part of the entity builders. */
    abstract class Builder<T : Builder<T>> {
        internal var entityId: String? = null
        internal val posterImages = ArrayList<Image>()

        @Suppress("UNCHECKED_CAST")
        protected fun self(): T = this as T

        fun setEntityId(id: String): T = self().also { entityId = id }
        fun addPosterImage(image: Image): T = self().also { posterImages += image }
    }
}
