// Stand-in for Google Cast's CastButtonFactory (play-services-cast-framework is not served): the button is
// tied to the cast context's route selector; here there is no cast device, so it gets none.
package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {}

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
    }
}
