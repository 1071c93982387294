// Stand-in for androidx.mediarouter's MediaRouteButton (not served): the cast button's view. This device has
// no cast routes, so the button stands as a focusable "Cast" control that opens nothing.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

public class MediaRouteButton extends View {
    public MediaRouteButton(Context context) {
        super(context);
        setContentDescription("Cast");
        setFocusable(true);
    }
}
