package com.oblelix.tv.data.models

/** The movies and series of the details screen are the catalogue's items. */
typealias Movie = VodItem
typealias Series = SeriesItem
