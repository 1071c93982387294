// Stand-in for LibVLC's org.videolan.libvlc.interfaces.IVLCVout (see ../LibVLC.java): the video output of a
// MediaPlayer, as far as the app asks it.
package org.videolan.libvlc.interfaces;

public interface IVLCVout {
    boolean areViewsAttached();
}
