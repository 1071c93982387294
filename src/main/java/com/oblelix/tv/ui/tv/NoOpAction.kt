/*
 * Shared callback that does nothing, for places where a handler is required.
 */
package com.oblelix.tv.ui.tv

internal object NoOpAction : Function0<Unit> {
    override operator fun invoke(): Unit = Unit
}
