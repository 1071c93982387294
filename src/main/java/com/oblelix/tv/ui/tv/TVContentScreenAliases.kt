@file:JvmName("TVContentScreenAliases")

package com.oblelix.tv.ui.tv

/** The file facade of TVContentScreen as the compiled-form grid cell names it (Kotlin cannot name a facade). */
typealias TVContentScreenKt = TVContentScreenCalls

// CategoryContentGrid's lambda classes under their compiler names, as the grid cell
// (CategoryContentGridItemContent) builds them: the same classes as these.

/** Click of a grid item: (isLocked, isTempUnlocked, onItemAccess, item, onChannelClick, onVodClick, onSeriesClick) */
internal typealias `TVContentScreenKt$CategoryContentGrid$1$5$1$1$1$1$1` = CategoryItemClick

/** Long click of a grid item: opens its context menu (item, activeContextItemState) */
internal typealias `TVContentScreenKt$CategoryContentGrid$1$5$1$1$1$2$1` = SetActiveContextItem

/** Card body of a grid item (item, isLocked) */
internal typealias `TVContentScreenKt$CategoryContentGrid$1$5$1$1$1$3` = ItemCardContent

/** Dismiss of the context menu (activeContextItemState) */
internal typealias `TVContentScreenKt$CategoryContentGrid$1$5$1$1$2$1` = ClearActiveContextItem
