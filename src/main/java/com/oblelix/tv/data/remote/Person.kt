package com.oblelix.tv.data.remote

/** A cast member of a title (the details frame's actor cards). */
data class Person(val name: String? = null)
