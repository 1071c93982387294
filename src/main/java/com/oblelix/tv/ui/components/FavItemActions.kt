package com.oblelix.tv.ui.components

// The favourites tiles (VodItemContent, SeriesItemContent) build their click and focus handlers under
// these names; they are the classes VodFavItemClick, SeriesFavItemClick, VodFavItemFocus and
// SeriesFavItemFocus of this package.
internal typealias VodClickAction = VodFavItemClick
internal typealias SeriesClickAction = SeriesFavItemClick
internal typealias VodFocusChange = VodFavItemFocus
internal typealias SeriesFocusChange = SeriesFavItemFocus
