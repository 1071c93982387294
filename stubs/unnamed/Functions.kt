// Adapter: the made-up function-type names are the kotlin.jvm.functions types. The decompiled Kotlin
// uses them without type arguments (raw types), so those names take Any? throughout; the named callback
// shapes take the types their callers pass.
package unnamed

typealias OneArgFunction = Function1<Any?, Any?>
typealias FourArgFunction = Function4<Any?, Any?, Any?, Any?, Any?>
typealias NoArgFunction = () -> Unit
/** The (contentId, title, poster) callback of the public-profile favourites tiles. */
typealias ClickCallback = (Int, String, String) -> Unit
