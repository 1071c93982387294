/*
 * Stateless and without a kind: every invocation goes straight to
 * SyncMigrationEmptyConfirmButton's content with the composer and changed flags it receives, so
 * the dialog's confirm slot stays empty.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.oblelix.tv.ui.components.SyncMigrationEmptyConfirmButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose lambda class: the empty content the migration dialog passes as its confirm button. It
 * runs SyncMigrationEmptyConfirmButton's body, which draws nothing.
 */
public final class EmptyContentLambda implements Function2<Composer, Integer, Unit> {
    @Override
    public Unit invoke(Composer composer, Integer changed) {
        return SyncMigrationEmptyConfirmButton.invokeContent(composer, changed);
    }
}
