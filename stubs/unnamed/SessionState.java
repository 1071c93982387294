// Adapter: the R8-named types of Compose's TextFieldKeyInput in unnamed/ContentSession.java, each holding the real
// Compose object it stands for (the Compose types are final or internal and carry other names):
// SessionState = LegacyTextFieldState (its processor), StepProcessor = EditProcessor, SessionValue = TextFieldValue,
// EditStep = EditCommand, FinishStep = FinishComposingTextCommand, SessionConfig = TextFieldSelectionManager,
// SessionRenderer = TextPreparedSelectionState (gone
// from Compose 1.10: an empty stand-in), SessionNetwork = OffsetMapping, SessionClock = UndoManager,
// SessionCache = DeadKeyCombiner, SessionDefaults.DEFAULT = platformDefaultKeyMapping (KeyMapping).
package unnamed;

import androidx.compose.foundation.text.KeyMapping;
import androidx.compose.foundation.text.KeyMapping_androidKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.compose.ui.text.input.EditingBuffer;
import androidx.compose.ui.text.input.FinishComposingTextCommand;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;

public final class SessionState {
    public final LegacyTextFieldState state;
    public final StepProcessor processor;

    public SessionState(LegacyTextFieldState state) {
        this.state = state;
        this.processor = new StepProcessor(state.getProcessor());
    }
}

final class StepProcessor {
    final EditProcessor processor;

    StepProcessor(EditProcessor processor) {
        this.processor = processor;
    }

    SessionValue apply(List<EditStep> steps) {
        return new SessionValue(processor.apply(steps));
    }
}

final class SessionValue {
    final TextFieldValue value;

    SessionValue(TextFieldValue value) {
        this.value = value;
    }
}

interface EditStep extends EditCommand {
}

final class FinishStep implements EditStep {
    @Override
    public void applyTo(EditingBuffer buffer) {
        new FinishComposingTextCommand().applyTo(buffer);
    }
}

final class SessionConfig {
    final androidx.compose.foundation.text.selection.TextFieldSelectionManager manager;

    SessionConfig(androidx.compose.foundation.text.selection.TextFieldSelectionManager manager) {
        this.manager = manager;
    }
}

final class SessionRenderer {
}

final class SessionNetwork {
    final androidx.compose.ui.text.input.OffsetMapping mapping;

    SessionNetwork(androidx.compose.ui.text.input.OffsetMapping mapping) {
        this.mapping = mapping;
    }
}

final class SessionClock {
    final androidx.compose.foundation.text.UndoManager undoManager;

    SessionClock(androidx.compose.foundation.text.UndoManager undoManager) {
        this.undoManager = undoManager;
    }
}

final class SessionCache {
    final androidx.compose.foundation.text.DeadKeyCombiner combiner;

    SessionCache(androidx.compose.foundation.text.DeadKeyCombiner combiner) {
        this.combiner = combiner;
    }
}

final class SessionDefaults {
    static final Values DEFAULT = new Values(KeyMapping_androidKt.getPlatformDefaultKeyMapping());

    static final class Values {
        final KeyMapping mapping;

        Values(KeyMapping mapping) {
            this.mapping = mapping;
        }
    }
}
