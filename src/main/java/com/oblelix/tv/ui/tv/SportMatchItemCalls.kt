package com.oblelix.tv.ui.tv

import com.oblelix.tv.data.remote.SportMatchItem

// SportMatchItem's flags in the getter spelling the match cards call them by (isLive(), isFavoriteMatch()).

internal fun SportMatchItem.isLive(): Boolean = isLive

internal fun SportMatchItem.isFavoriteMatch(): Boolean = isFavoriteMatch
