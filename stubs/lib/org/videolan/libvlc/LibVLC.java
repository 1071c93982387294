// Stand-in for LibVLC's org.videolan.libvlc.LibVLC (org.videolan.android:libvlc-all): the real class loads
// native libraries built for Android (bionic) in its constructor and calls System.exit when they fail, so
// it cannot run here. This one keeps the instance options; playback is done by the stand-in MediaPlayer.
package org.videolan.libvlc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context appContext;
    final List<String> options;
    boolean released;

    public LibVLC(Context context, List<String> options) {
        this.appContext = context.getApplicationContext();
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    /**
     * Only sets a flag, read by play(); LibVLC frees its native instance.
     */
    public void release() {
        released = true;
    }
}
