// Adapter: the R8 names of Compose foundation's scrolling in unnamed/RequestScrollToPageContinuation.kt and
// WheelScrollStoppedContinuation.kt: pn4 = PagerState (pn4.p = its scroll), j64 = MutatePriority, om5(2, null)
// = the empty scroll block, nn5 = ScrollableNode with B = its private scrollingLogic and ScrollingLogic.b =
// onScrollStopped over the packed Velocity (both Kotlin-internal, hence the suppression).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Velocity

typealias pn4 = PagerState
typealias j64 = MutatePriority
internal typealias nn5 = ScrollableNode

suspend fun PagerState.p(priority: MutatePriority, block: suspend ScrollScope.() -> Unit) = scroll(priority, block)

fun om5(arity: Int, completion: Any?): suspend ScrollScope.() -> Unit = {}

internal val ScrollableNode.B: ScrollingLogic
    get() = ScrollableNode::class.java.getDeclaredField("scrollingLogic").apply { isAccessible = true }.get(this) as ScrollingLogic

internal suspend fun ScrollingLogic.b(velocity: Long, isMouseWheel: Boolean) = onScrollStopped(Velocity(velocity), isMouseWheel)
