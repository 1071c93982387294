package com.oblelix.tv.player;

import com.oblelix.tv.data.models.Episode;

import kotlin.jvm.functions.Function1;

/**
 * Passes an Episode to the season sort key used to order episodes.
 */
public final class SeriesEpisodeIdMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return PlayerActivity$loadSeriesEpisodes$1.seasonSortKey((Episode) obj);
    }
}
