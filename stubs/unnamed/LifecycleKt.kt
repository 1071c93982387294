// Adapter: the lifecycle and effect names: xf3 LifecycleOwner, lf3 Lifecycle (`lf3.a` Lifecycle.Event;
// on a Lifecycle, a(observer) addObserver and c(observer) removeObserver), tf3 LifecycleEventObserver,
// wj1 DisposableEffectResult.
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

typealias xf3 = LifecycleOwner
typealias tf3 = LifecycleEventObserver
typealias wj1 = DisposableEffectResult

object lf3 {
    typealias a = Lifecycle.Event
}

fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

fun Lifecycle.c(observer: LifecycleObserver) = removeObserver(observer)

/** LifecycleOwner.getLifecycle() in its Java spelling (Kotlin's `lifecycle`). */
fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle
