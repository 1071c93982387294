package com.oblelix.tv.ui.tv

import android.content.Context
import com.oblelix.tv.data.models.Channel
import unnamed.ContentRepository

/**
 * Starts a live channel in the player. The single place where the catalogue screens reach the
 * player: PlayerActivity (issue of the player) joins here; until then it does nothing.
 */
fun openChannel(context: Context, repository: ContentRepository, channel: Channel) {
}
