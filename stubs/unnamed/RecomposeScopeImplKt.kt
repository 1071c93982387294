// Adapter: other names of androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, forwarding to
// unnamed.UpdateChangedFlagsKt: ChangedFlags.update / updateChangedFlags and jc4.b (R8's name).
package unnamed

object ChangedFlags {
    @JvmStatic fun update(flags: Int): Int = UpdateChangedFlagsKt.updateChangedFlags(flags)

    @JvmStatic fun updateChangedFlags(flags: Int): Int = UpdateChangedFlagsKt.updateChangedFlags(flags)
}

object jc4 {
    @JvmStatic fun b(flags: Int): Int = UpdateChangedFlagsKt.updateChangedFlags(flags)
}
