// Stand-in for LibVLC's org.videolan.libvlc.util.VLCVideoLayout (see ../LibVLC.java): the frame a MediaPlayer
// draws its video into. Nothing is decoded here, so it stays an empty black frame.
package org.videolan.libvlc.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    /**
     * No XML constructor here, unlike LibVLC's layout.
     */
    public VLCVideoLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}
