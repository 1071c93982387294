package com.oblelix.tv

import android.util.Log

/**
 * Holds the place of PlayLinkPlayer.kt's startPlayer while PlayerActivity is not in the build: the
 * link is only logged. When PlayerActivity lands, delete this file and PlayLinkPlayer.kt's exclude
 * in app/pom.xml.
 */
internal fun startPlayer(activity: MainActivity, link: PlayLink) {
    Log.w("PlayLink", "The player is not in this build yet; not opening $link")
}
