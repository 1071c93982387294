/*
 * Draws a clickable card container that grows slightly and gains a colored border while it holds
 * focus, and passes that focus flag to its content. TVFocusableCard_FHprtrg first resolves the
 * omitted arguments, then keeps a remembered Boolean MutableState for focus, from which it derives
 * scale, border and click handling. onCardFocusChanged writes that flag from each FocusState and
 * is exposed as handleFocusChange. The content lambda runs inside one box node with the same flag,
 * so it recomposes whenever focus flips. The restart scope calls restartCard with the already
 * resolved arguments.
 */
package com.oblelix.tv.ui.components;

import unnamed.e$a;

import androidx.compose.runtime.MutableState;
import unnamed.d92;
import unnamed.e7;
import androidx.compose.ui.focus.FocusState;
import unnamed.CardFocusHandler;
import unnamed.j60;
import unnamed.jc4;
import androidx.compose.ui.Modifier;
import unnamed.k50;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function4;
import unnamed.mq0;
import unnamed.mq1;
import unnamed.ng0;
import androidx.compose.foundation.layout.BoxScope;
import unnamed.p60;
import unnamed.pq0;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import unnamed.qr1;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.s50;
import unnamed.s72;
import kotlin.jvm.functions.Function0;
import unnamed.ti;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.Shape;
import unnamed.vi0;
import unnamed.we5;
import unnamed.xy2;
import unnamed.y1;
import kotlin.Unit;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.yi0;

public final class TVFocusableCardKt {

    /**
     * defaults holds one bit per optional argument (2 modifier, 4 onLongClick, 8 shape, 0x10
     * focusColor). A set bit means the caller omitted that argument and the placeholder passed in
     * gets replaced below.
     */
    public static final void TVFocusableCard_FHprtrg(Function0<Unit> onClick, Modifier modifier, Function0<Unit> onLongClick, Shape shape, long focusColor,
            Function4<? super BoxScope, ? super Boolean, ? super Composer, ? super Integer, Unit> content, Composer parent, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parent.startRestartGroup(-930723005);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifierArg;
        if (modifierDefault != 0) {
            // An omitted argument gets its whole slot marked (0x30 here, 0x180 and 0x6000 below),
            // so the composer is never asked about the placeholder value.
            dirty |= 0x30;
            modifierArg = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierArg = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            modifierArg = modifier;
        }
        int onLongClickDefault = defaults & 4;
        Function0<Unit> onLongClickArg;
        if (onLongClickDefault != 0) {
            dirty |= 0x180;
            onLongClickArg = onLongClick;
        } else if ((changed & 0x180) == 0) {
            onLongClickArg = onLongClick;
            dirty |= composer.changedInstance(onLongClick) ? 256 : 128;
        } else {
            onLongClickArg = onLongClick;
        }
        Shape shapeArg;
        // An omitted shape is recorded as same (1024) without asking the composer; its bits are
        // cleared again once the default shape is in place.
        if ((changed & 0xc00) == 0) {
            int shapeBits;
            if ((defaults & 8) == 0) {
                shapeArg = shape;
                if (composer.changed(shape)) {
                    shapeBits = 2048;
                } else {
                    shapeBits = 1024;
                }
            } else {
                shapeArg = shape;
                shapeBits = 1024;
            }
            dirty |= shapeBits;
        } else {
            shapeArg = shape;
        }
        int focusColorDefault = defaults & 0x10;
        if (focusColorDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(focusColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // 0x12493 masks bit 0 plus one bit from each of the six slots. 74898 is 2 + 0x10 + 0x80 +
        // 0x400 + 0x2000 + 0x10000, every slot reporting same with bit 0 clear, and only then does
        // the card skip. Omitted arguments count as same, since their full-slot marks include
        // those bits.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            composer.startDefaults();
            Modifier emptyModifier = Modifier.Companion;
            // On a restart (bit 0 of changed set) with valid defaults, the default block is
            // skipped and the passed arguments are used as they are. restartCard supplies them
            // already resolved, and a defaulted shape still has its status bits cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                // Apply default argument values
                if (modifierDefault != 0) {
                    modifierArg = emptyModifier;
                }
                if (onLongClickDefault != 0) {
                    onLongClickArg = null;
                }
                if ((defaults & 8) != 0) {
                    // The default shape comes from we5.a(8.0F), and the default focus color below
                    // is built by yi0.d from a fixed constant.
                    shapeArg = we5.a(8.0F);
                    dirty &= ~0x1c00;
                }
                if (focusColorDefault != 0) {
                    focusColor = yi0.d(4294933248L);
                }
            }
            composer.endDefaults();
            // The focus flag is created once with Boolean.FALSE and kept across recompositions.
            // Each read through isCardFocused subscribes this function, so a focus change
            // recomposes it.
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = mq1.k(Boolean.FALSE);
                composer.updateRememberedValue(remembered);
            }
            MutableState focusedState = (MutableState) remembered;
            // The target is 1.03F when focused and 1.0F otherwise, passed to ti.b with the label
            // "scale". The current value of the resulting State goes to xy2.d on top of the
            // caller's modifier.
            Modifier scaled = xy2.d(modifierArg,
                    scaleValue(ti.b(isCardFocused(focusedState) ? 1.03F : 1.0F, null,
                    "scale", composer, 3072, 22)));
            // Width 2.0F with focusColor when focused, 0.0F with vi0.i otherwise. border.a and
            // border.b go to k50.b with the shape, and qr1.g then takes the same shape again.
            s50 border = y1.a(isCardFocused(focusedState) ? 2.0F : 0.0F,
                    isCardFocused(focusedState) ? focusColor : vi0.i);
            Modifier bordered = qr1.g(k50.b(scaled, border.a, border.b, shapeArg), shapeArg);
            // Remembered without keys, because the focusedState it writes to is itself remembered
            // for this slot's lifetime.
            Object onFocusChanged = composer.rememberedValue();
            if (onFocusChanged == empty) {
                onFocusChanged = new CardFocusHandler(focusedState, 2);
                composer.updateRememberedValue(onFocusChanged);
            }
            // The focus handler is chained before click handling. With onLongClickArg null, ng0.b
            // gets onClick alone; otherwise ng0.c receives both callbacks.
            Modifier clickable = s72.l(bordered, (Function1) onFocusChanged)
                    .then(onLongClickArg != null ? ng0.c(onLongClickArg, onClick) : ng0.b(emptyModifier, false, null, onClick, 15));
            MeasurePolicy boxPolicy = j60.d(e7.a.e, false);
            long compositeKey = composer.getCompositeKeyHashCode();
            // Same fold as elsewhere: the low 32 bits become the key's low half XOR its high half.
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = pq0.c(composer, clickable);
            e$a constructor = mq0.a.b_3;
            // On first composition a box node is created, otherwise the existing one is reused.
            // The d92 calls must set policy, locals, key hash and modifier before content emits
            // its children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            d92.g(composer, mq0.a.f_2, boxPolicy);
            d92.g(composer, mq0.a.e_3, locals);
            d92.c(composer, keyHash, mq0.a.g);
            d92.f(composer, mq0.a.h);
            d92.g(composer, mq0.a.d_3, materialized);
            Boolean focused = isCardFocused(focusedState);
            // Shifts content's own status (0x10000 or 0x20000) right by nine into the 0x380 slot
            // and ORs in 6 for the lowest slot, leaving the focus flag's slot zero. For example,
            // 0x20000 becomes 0x100, giving 0x106.
            Integer contentChanged = dirty >> 9 & 0x380 | 6;
            content.invoke(p60.a_4, focused, composer, contentChanged);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Effectively final copies of the resolved arguments, so a restart passes the resolved
            // values rather than the placeholders.
            Modifier finalModifier = modifierArg;
            Function0 finalOnLongClick = onLongClickArg;
            Shape finalShape = shapeArg;
            long finalFocusColor = focusColor;
            scope.updateScope((restartComposer, ignored) -> restartCard(onClick, finalModifier, finalOnLongClick,
                    finalShape, finalFocusColor, content, changed, defaults, restartComposer, (int) ignored));
        }
    }

    private static final boolean isCardFocused(MutableState<Boolean> focusedState) {
        return focusedState.getValue().booleanValue();
    }

    private static final void setCardFocused(MutableState<Boolean> focusedState, boolean focused) {
        focusedState.setValue(focused);
    }

    private static final float scaleValue(State<Float> scale) {
        return scale.getValue().floatValue();
    }

    /**
     * Copies FocusState.isFocused() into the remembered flag; every focus event that changes it
     * recomposes the card.
     */
    private static final Unit onCardFocusChanged(MutableState focusedState, FocusState focusState) {
        setCardFocused(focusedState, focusState.isFocused());
        return Unit.INSTANCE;
    }

    /**
     * Reruns the card with bit 0 of changed set and the original defaults bits, which the default
     * block reads as a restart and then keeps the passed arguments.
     */
    private static final Unit restartCard(Function0 onClick, Modifier modifier, Function0 onLongClick, Shape shape, long focusColor,
            Function4 content, int changed, int defaults, Composer composer, int ignored) {
        TVFocusableCard_FHprtrg(onClick, modifier, onLongClick, shape, focusColor, content, composer, jc4.b(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit handleFocusChange(MutableState focusedState, FocusState focusState) {
        return onCardFocusChanged(focusedState, focusState);
    }
}
