@file:JvmName("TVPosterImageAliases")

package com.oblelix.tv.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import unnamed.ContentRepository

/** The file facade of TVPosterImage as the compiled-form cards name it (Kotlin cannot name a facade). */
typealias TVPosterImageKt = TVPosterImageCalls

/** TVPosterImage called in its compiled form, with the composer, changed flags and defaults mask. */
@JvmName("TVPosterImageCompiled")
fun TVPosterImage(
    url: String?,
    title: String,
    repository: ContentRepository,
    modifier: Modifier?,
    contentDescription: String?,
    contentScale: ContentScale?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = TVPosterImageCalls.TVPosterImage(url, title, repository, modifier, contentDescription, contentScale, composer, changed, defaults)
