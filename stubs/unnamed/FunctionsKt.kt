// Adapter: the Kotlin function types under their R8 and made-up names: se2 Function0; ue2 Function1; if2 Function2;
// kf2 Function3; mf2 Function4; nf2 Function5 (the onDownload callback type). Where a
// file writes a name without type arguments (as Java would), it imports one of the Raw* forms under that name:
// the same function types with the arguments erasure leaves (Any?); LazyItemContentFunction is the compiled
// item content of a lazy list and ComposableFunction2 mf2 with four type arguments.
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

typealias se2<R> = Function0<R>
typealias ue2<P1, R> = Function1<P1, R>
typealias if2 = Function2<Any?, Any?, Any?>
typealias kf2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
typealias mf2<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>
typealias nf2 = Function5<String, String, Int, String, Int, Unit>

/** se2 without type arguments: a callback */
typealias RawFunction0 = Function0<Unit>

/** ue2 without type arguments */
typealias RawFunction1 = Function1<Any?, Any?>

/** ue2 without type arguments where it is a callback (returns nothing) */
typealias RawCallback1 = Function1<Any?, Unit>

/** mf2 without type arguments */
typealias RawFunction4 = Function4<Any?, Any?, Any?, Any?, Any?>

/** mf2 without type arguments where it is implemented as the item content of a lazy list */
typealias LazyItemContentFunction = Function4<LazyItemScope, Int, Composer, Int, Unit>

/**
 * mf2 as the lazy list item classes write it with four type arguments, leaving out the changed-flags Int of
 * the compiled item content (LazyItemScope, index, Composer, changed) -> Unit.
 */
typealias ComposableFunction2<P1, P2, C, R> = Function4<P1, P2, C, Int, R>

/** `se2<R> { ... }`: a lambda written as if Function0 had a constructor; the lambda itself. */
fun <R> se2(block: () -> R): () -> R = block

/** `kf2<P1, P2, P3, R> { a, b, c -> ... }`: a lambda written as if Function3 had a constructor; the lambda itself. */
fun <P1, P2, P3, R> kf2(block: (P1, P2, P3) -> R): (P1, P2, P3) -> R = block
