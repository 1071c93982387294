/*
 * Static helper that sets the MediaParser parameter that makes its TS extractor ignore AAC
 * streams.
 */
package unnamed;

import android.media.MediaParser;

public final class ParserParams {
    public static void disableAacStream(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", Boolean.TRUE);
    }
}
