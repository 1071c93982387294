// Stand-in for LibVLC's org.videolan.libvlc.util.DisplayManager (see ../LibVLC.java): only a parameter type
// of MediaPlayer.attachViews here (the app passes null).
package org.videolan.libvlc.util;

public class DisplayManager {
}
