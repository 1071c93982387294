package com.oblelix.tv.ui.tv

/** Where a new profile's server comes from: the app's own provider, a provider code, or a typed host. */
enum class AddProfileMode { THAKI, CODE, EXTERNAL }
