// Adapter: the names of Compose's textFieldMagnifier factory in unnamed/StateProvider.java. ComposerHandle = Composer
// (startGroup/endGroup = startReplaceGroup/endReplaceGroup; Markers.EMPTY stands for Composer.Empty), UiModifier =
// Modifier, AmbientKeys.VALUE_KEY = LocalDensity, AmbientValue = Density, StateFactory.mutableState = mutableStateOf,
// ModifierComposition.compose = Modifier.composed, InspectorInfos.NONE = NoInspectorInfo, PlatformFactories.DEFAULT =
// PlatformMagnifierFactory. PackedValue is a boxed IntSize, SourceLambda/ValueUpdateLambda/ComposedSpec the factory's
// own lambdas (Compose keeps them private): stand-ins of that shape.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ComposerHandle extends Composer {
    default void startGroup(int key) {
        startReplaceGroup(key);
    }

    default void endGroup() {
        endReplaceGroup();
    }

    final class Markers {
        /**
         * A new object of its own, not Composer.Empty (which rememberedValue() gives for a slot
         * with nothing stored), so the two never compare equal.
         */
        static final EmptyMarker EMPTY = new EmptyMarker();

        static final class EmptyMarker {
        }
    }
}

interface UiModifier extends Modifier {
}

interface AmbientValue extends Density {
}

final class AmbientKeys {
    static final CompositionLocal<Density> VALUE_KEY = CompositionLocalsKt.getLocalDensity();
}

final class StateFactory {
    static <T> MutableState<T> mutableState(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}

final class PackedValue {
    final long packed;

    PackedValue(long packed) {
        this.packed = packed;
    }
}

final class SourceLambda {
    final SessionConfig source;
    final MutableState<?> state;

    SourceLambda(SessionConfig source, MutableState<?> state) {
        this.source = source;
        this.state = state;
    }
}

final class ValueUpdateLambda {
    final AmbientValue density;
    final MutableState<?> state;

    ValueUpdateLambda(AmbientValue density, MutableState<?> state) {
        this.density = density;
        this.state = state;
    }
}

interface PlatformFactory {
}

final class PlatformFactories {
    static final PlatformFactory DEFAULT = null;
}

final class ComposedSpec implements Fn3 {
    final Fn1 update;
    final Fn0 source;

    ComposedSpec(Fn1 update, Fn0 source) {
        this.update = update;
        this.source = source;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return modifier;
    }
}

final class InspectorInfos {
    static final Function1<InspectorInfo, Unit> NONE = InspectableValueKt.getNoInspectorInfo();
}

final class ModifierComposition {
    static UiModifier compose(UiModifier modifier, Function1<InspectorInfo, Unit> inspectorInfo, Fn3 factory) {
        return (UiModifier) ComposedModifierKt.composed(modifier, inspectorInfo, (kotlin.jvm.functions.Function3) factory);
    }
}
