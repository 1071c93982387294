// Adapter: unnamed.ReaderUtils forwards to kotlin.io.TextStreamsKt (Reader.readText).
package unnamed

import java.io.Reader

object ReaderUtils {
    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()
}
