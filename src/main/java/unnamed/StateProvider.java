/*
 * Composable modifier factory. Inside one Composer group it remembers a mutable state that starts
 * at PackedValue(0L). It also remembers a SourceLambda and a ValueUpdateLambda that share that
 * state. Both lambdas are wrapped in a ComposedSpec that is composed into the incoming modifier.
 */
package unnamed;

public final class StateProvider implements Fn3 {
    public final SessionConfig source;

    public StateProvider(SessionConfig source) {
        this.source = source;
    }

    @Override
    public final Object invoke(Object modifier, Object composerArg, Object changed) {
        UiModifier composed = (UiModifier) modifier;
        ComposerHandle composer = (ComposerHandle) composerArg;
        ((Integer) changed).getClass();

        // The group key must stay the same across recompositions, and endGroup must run before the
        // method returns.
        composer.startGroup(1980580247);
        AmbientValue provider = (AmbientValue) composer.consume(AmbientKeys.VALUE_KEY);
        // Remembered slots are read in a fixed order: state, then the source lambda, then the
        // update lambda. Reordering these reads would hand each slot a value meant for another.
        Object rememberedState = composer.rememberedValue();
        ComposerHandle.Markers.EmptyMarker empty = ComposerHandle.Markers.EMPTY;
        // The state is created only on the first composition; later passes reuse the same object,
        // so both lambdas keep sharing it.
        if (rememberedState == empty) {
            rememberedState = StateFactory.mutableState(new PackedValue(0L));
            composer.updateRememberedValue(rememberedState);
        }
        final androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) rememberedState;
        final SessionConfig source = this.source;
        final boolean sourceChanged = composer.changed(source);
        Object rememberedSource = composer.rememberedValue();
        // Rebuilt on the first run or when source differs from the previous composition, so the
        // lambda never holds an outdated source.
        if (sourceChanged || rememberedSource == empty) {
            rememberedSource = new SourceLambda(source, state);
            composer.updateRememberedValue(rememberedSource);
        }
        final Fn0 sourceLambda = (Fn0) rememberedSource;
        final boolean providerChanged = composer.changedInstance(provider);
        Object rememberedUpdate = composer.rememberedValue();
        // Same pattern for the ambient provider: a different provider instance produces a new
        // update lambda bound to the same state.
        if (providerChanged || rememberedUpdate == empty) {
            rememberedUpdate = new ValueUpdateLambda(provider, state);
            composer.updateRememberedValue(rememberedUpdate);
        }
        final Fn1 updateLambda = (Fn1) rememberedUpdate;
        final PlatformFactory androidMagnifierFactory = PlatformFactories.DEFAULT;
        final ComposedSpec spec = new ComposedSpec(updateLambda, sourceLambda);

        UiModifier result = ModifierComposition.compose(composed, InspectorInfos.NONE, spec);
        composer.endGroup();
        return result;
    }
}
