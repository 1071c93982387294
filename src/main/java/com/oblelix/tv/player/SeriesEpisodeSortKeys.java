/*
 * Static forwarders to SeriesEpisodesLoader's two sort keys. They give the key-mapper classes a
 * season key as an int and an episode-number key as a double.
 */
package com.oblelix.tv.player;

import com.oblelix.tv.data.models.Episode;

/**
 * The sort keys of PlayerActivity's series-episode loading, as the key mappers call them: season
 * number, then episode number, as SeriesEpisodesLoader sorts.
 */
final class SeriesEpisodeSortKeys {
    /**
     * The private constructor means no instance is ever made; only the static methods are used.
     */
    private SeriesEpisodeSortKeys() {
    }

    static int seasonSortKey(Episode episode) {
        return SeriesEpisodesLoader.seasonSortKey(episode);
    }

    static double episodeNumberSortKey(Episode episode) {
        return SeriesEpisodesLoader.episodeNumberSortKey(episode);
    }
}
