package com.oblelix.tv.player;

import com.oblelix.tv.data.models.Episode;

/**
 * The sort keys of PlayerActivity's series-episode loading under the compiled name the mappers call them
 * by: season number, then episode number, as SeriesEpisodesLoader sorts.
 */
final class PlayerActivity$loadSeriesEpisodes$1 {
    private PlayerActivity$loadSeriesEpisodes$1() {
    }

    static int seasonSortKey(Episode episode) {
        return SeriesEpisodesLoader.seasonSortKey(episode);
    }

    static double episodeNumberSortKey(Episode episode) {
        return SeriesEpisodesLoader.episodeNumberSortKey(episode);
    }
}
