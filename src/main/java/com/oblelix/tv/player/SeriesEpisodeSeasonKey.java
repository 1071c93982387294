/*
 * A Kotlin Function1 that casts its argument to Episode and returns that episode's season sort
 * key, boxed as an Integer.
 */
package com.oblelix.tv.player;

import com.oblelix.tv.data.models.Episode;

import kotlin.jvm.functions.Function1;

/**
 * Passes an Episode to the season sort key used to order episodes.
 */
public final class SeriesEpisodeSeasonKey implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return SeriesEpisodeSortKeys.seasonSortKey((Episode) obj);
    }
}
