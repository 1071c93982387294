// Adapter: unnamed.TextCharsets forwards to kotlin.text.Charsets (DEFAULT = UTF_8).
package unnamed

import java.nio.charset.Charset

object TextCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
