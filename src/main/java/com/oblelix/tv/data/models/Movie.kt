/*
 * Lets the details code name catalogue items Movie and Series without separate classes.
 */
package com.oblelix.tv.data.models

/** The movies and series of the details frame (TVDetailsFrame.kt) are the catalogue's items. */
typealias Movie = VodItem
typealias Series = SeriesItem
