// Stand-in for LibVLC's org.videolan.libvlc.Media (see LibVLC.java): a location and its per-media options.
package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class Media {
    final LibVLC libVlc;
    final Uri uri;
    final List<String> options = new ArrayList<>();
    boolean released;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVlc = libVLC;
        this.uri = uri;
    }

    /**
     * Only stored; LibVLC applies it to the native media.
     */
    public void addOption(String option) {
        options.add(option);
    }

    public void release() {
        released = true;
    }
}
