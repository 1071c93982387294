// The stand-in servers (stand for every outside HTTP service the app calls), started together on
// 127.0.0.1 at free ports by StandInServers.start(), which points the app at them through these Java
// system properties (each one's default in the app is the hard-coded URL it replaces):
//   thaki.backend.url     http://127.0.0.1:P/TV/api/v1/  for https://tv-service.example/TV/api/v1/ (ThakiApi)
//   thaki.pairing.url     http://127.0.0.1:P/TV          for https://tvpairing.example/TV (AndroidTvPairingService)
//   thaki.tmdb.url        http://127.0.0.1:P             for https://api.themoviedb.org (then /3/search/{movie|tv})
//   thaki.tmdb.image.url  http://127.0.0.1:P             for https://image.tmdb.org (then /t/p/w500/...)
//   thaki.tvmaze.url      http://127.0.0.1:P             for https://api.tvmaze.com (then /singlesearch/shows)
//   thaki.itunes.url      http://127.0.0.1:P             for https://itunes.apple.com (then /search)
//   thaki.pairing.secret  key of the pairing custom tokens (PairingTokens), generated when absent
// The Xtream server is what the user types into a profile as host: xtreamUrl, log in with accounts.
// Data: catalogue.json beside these files.
package com.oblelix.tv.server

class StandInServers private constructor(pairingTtlSeconds: Int) {
    val catalogue: Catalogue = Catalogue.load()
    val posters = PosterServers(catalogue)
    val xtream = XtreamServer(catalogue.xtream)
    val backend = BackendServer(catalogue, xtream, posters)
    val pairing = PairingServer(pairingTtlSeconds)

    /** The Xtream host to type into a profile, http://127.0.0.1:PORT. */
    val xtreamUrl: String get() = xtream.url
    /** The Xtream lines that log in (username/password). */
    val accounts: List<Account> get() = catalogue.xtream.accounts

    private val previous = HashMap<String, String?>()

    private fun point() {
        PairingTokens.secret()
        mapOf(BACKEND_URL to backend.url, PAIRING_URL to pairing.url, TMDB_URL to posters.tmdbUrl,
            TMDB_IMAGE_URL to posters.tmdbImageUrl, TVMAZE_URL to posters.tvmazeUrl, ITUNES_URL to posters.itunesUrl)
            .forEach { (key, value) -> previous[key] = System.getProperty(key); System.setProperty(key, value) }
    }

    /** Stops every server and gives the URL properties back their earlier values (the secret stays). */
    fun stop() {
        listOf(xtream::stop, backend::stop, pairing::stop, posters::stop).forEach { it() }
        previous.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    companion object {
        const val BACKEND_URL = "thaki.backend.url"
        const val PAIRING_URL = "thaki.pairing.url"
        const val TMDB_URL = "thaki.tmdb.url"
        const val TMDB_IMAGE_URL = "thaki.tmdb.image.url"
        const val TVMAZE_URL = "thaki.tvmaze.url"
        const val ITUNES_URL = "thaki.itunes.url"

        /** Starts all stand-ins and sets the properties; [pairingTtlSeconds] (1..300) is a pairing code's life. */
        @JvmStatic
        @JvmOverloads
        fun start(pairingTtlSeconds: Int = 300): StandInServers = StandInServers(pairingTtlSeconds).also { it.point() }
    }
}
