/*
 * Four-argument callback for animated content. It unboxes a scope, an integer target, a Composer
 * and a changed-flags integer. It then hands them to PlayerActivity.renderChannelList, together
 * with the captured item list and activity.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import com.oblelix.tv.player.PlayerActivity;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import java.util.List;

public final class PlayerSceneRenderer implements Fn4 {
    public final PlayerActivity activity;
    public final List items;

    public PlayerSceneRenderer(PlayerActivity activity, List list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changed) {
        AnimatedContentScope AnimatedContent = (AnimatedContentScope) scope;
        // index and changed arrive boxed; a value that is not an Integer fails here with
        // ClassCastException.
        int targetCount = ((Integer) index).intValue();
        Composer composer = (Composer) composerArg;
        int n = ((Integer) changed).intValue();

        return PlayerActivity.renderChannelList(items, activity, AnimatedContent, targetCount, composer, n);
    }
}
