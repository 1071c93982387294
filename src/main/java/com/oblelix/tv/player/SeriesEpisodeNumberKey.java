/*
 * A Kotlin Function1 that casts its argument to Episode and returns that episode's episode-number
 * sort key, boxed as a Double.
 */
package com.oblelix.tv.player;

import com.oblelix.tv.data.models.Episode;

import kotlin.jvm.functions.Function1;

/**
 * Passes an Episode to the episode-number sort key used to order episodes.
 */
public final class SeriesEpisodeNumberKey implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return SeriesEpisodeSortKeys.episodeNumberSortKey((Episode) obj);
    }
}
