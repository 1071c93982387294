/*
 * Holds a single static forwarder and no state, so the nine parameters here must keep the same
 * order and types as TVPosterImageKt.TVPosterImage.
 */
package com.oblelix.tv.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.oblelix.tv.data.repository.ContentRepository;

/**
 * TVPosterImage in the compiled form the compiled-form Kotlin cards call it: url, title, repository,
 * modifier, contentDescription, contentScale, then the composer, the changed flags and the defaults
 * mask. Kotlin cannot make that call itself; TVPosterImageAliases.kt points the names the cards use
 * (TVPosterImageKt.TVPosterImage and the nine-argument TVPosterImage) here.
 */
public final class TVPosterImageCalls {
    /**
     * Private, so the class is never instantiated and only its static method is reached.
     */
    private TVPosterImageCalls() {
    }

    public static void TVPosterImage(String url, String title, ContentRepository repository, Modifier modifier,
            String contentDescription, ContentScale contentScale, Composer composer, int changed, int defaults) {
        // url, title and contentDescription are all String, so swapping any two would still
        // compile and only show the wrong text.
        TVPosterImageKt.TVPosterImage(url, title, repository, modifier, contentDescription, contentScale, composer,
                changed, defaults);
    }
}
