// Adapter: other names of androidx.compose.runtime.ComposablesKt.invalidApplier (ComposeErrors, ComposerKt),
// forwarding to unnamed.ComposablesKt.
package unnamed

object ComposeErrors {
    @JvmStatic fun invalidApplier() = ComposablesKt.invalidApplier()
}

object ComposerKt {
    @JvmStatic fun invalidApplier() = ComposablesKt.invalidApplier()
}
