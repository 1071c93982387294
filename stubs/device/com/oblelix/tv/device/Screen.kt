// Part of the TV-device stand-in: reads what the windows on screen show from their Compose
// semantics trees (all windows, dialogs included) and acts on it as a remote control would.
package com.oblelix.tv.device

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

object Screen {
    /** The root view of each window on screen, oldest first (the window of an activity behind another is hidden). */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(WindowManagerGlobal.getInstance()) as List<View>).filter { it.visibility == View.VISIBLE }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The semantics nodes of one window, in tree order. */
    fun nodes(window: View): List<SemanticsNode> {
        idle()
        return composeRoots(window).flatMap { root ->
            root.measureAndLayoutForTest()
            val tree = mutableListOf<SemanticsNode>()
            fun walk(node: SemanticsNode) { tree += node; node.children.forEach(::walk) }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            tree
        }
    }

    fun nodes(): List<SemanticsNode> = windows().flatMap { nodes(it) }

    private fun textOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The texts of each window, one list a window. */
    fun texts(): List<List<String>> = windows().map { w -> nodes(w).flatMap(::textOf) }.filter { it.isNotEmpty() }

    fun allTexts(): List<String> = texts().flatten()

    /** Runs the click action of the node showing text (else an icon described so), or of its nearest clickable ancestor. */
    fun click(text: String): Boolean {
        val target = nodes().lastOrNull { n -> textOf(n).any { it == text } }
            ?: nodes().lastOrNull { n -> textOf(n).any { it.contains(text) } }
            ?: nodes().lastOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text } } ?: return false
        var node: SemanticsNode? = target
        while (node != null) {
            // A remote control can only press the focused element, but here the click action is
            // invoked directly, whether or not the node has focus.
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); idle(); return true }
            node = node.parent
        }
        return false
    }

    /** Types into the focused text field. */
    fun type(text: String): Boolean {
        val field = nodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsActions.SetText) != null
        } ?: return false
        // The field's whole content is replaced in one step, rather than arriving as key events
        // the way a keyboard would send it.
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
        return true
    }

    /**
     * Runs what is due on the main thread, then one frame. The choreographer is paused (see [pauseFrames]),
     * so an endless animation such as a progress spinner cannot run the clock ahead.
     */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        looper.idleFor(ShadowChoreographer.getFrameDelay())
        looper.idle()
    }

    /** Frames come only as time passes, as on a device, instead of the clock jumping for each posted frame. */
    fun pauseFrames() = ShadowChoreographer.setPaused(true)
}
