package com.oblelix.tv.ui.components;

import androidx.compose.ui.node.e$a;

import unnamed.d64;
import unnamed.d92;
import unnamed.e7;
import unnamed.g92;
import unnamed.i0;
import unnamed.j60;
import unnamed.jc4;
import unnamed.k24;
import unnamed.k50;
import unnamed.kq4;
import unnamed.mf2;
import unnamed.mq0;
import unnamed.mq1;
import unnamed.ng0;
import unnamed.o60;
import unnamed.p60;
import unnamed.pq0;
import unnamed.q26;
import unnamed.qq0;
import unnamed.qq0$a$a;
import unnamed.qr1;
import unnamed.qr3;
import unnamed.s50;
import unnamed.s72;
import unnamed.se2;
import unnamed.ti;
import unnamed.ue2;
import unnamed.ve5;
import unnamed.vi0;
import unnamed.we5;
import unnamed.wq0;
import unnamed.xy2;
import unnamed.y1;
import unnamed.y47;
import unnamed.y65;
import unnamed.yi0;

public final class TVFocusableCardKt {

    /**
     * While focused, the card scales to 1.03 and draws a border of width 2 in focusColor.
     * Unfocused, it uses scale 1 and a width-0 border in vi0.i. Bits in defaults mark omitted
     * arguments: 2 modifier, 4 onLongClick, 8 shape, 0x10 focusColor.
     */
    public static final void TVFocusableCard_FHprtrg(se2<y47> onClick, k24 modifier, se2<y47> onLongClick, ve5 shape, long focusColor,
            mf2<? super o60, ? super Boolean, ? super qq0, ? super Integer, y47> content, qq0 parent, int changed, int defaults) {
        int dirty = changed;
        wq0 composer = parent.q(-930723005);
        // Each of the six parameters owns a three-bit slot in dirty, from onClick at 0x6 up to
        // content at 0x70000.
        if ((changed & 6) == 0) {
            dirty = (composer.l(onClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        k24 modifierArg;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifierArg = modifier;
        } else if ((changed & 0x30) == 0) {
            modifierArg = modifier;
            dirty |= composer.L(modifier) ? 32 : 16;
        } else {
            modifierArg = modifier;
        }
        int onLongClickDefault = defaults & 4;
        se2<y47> onLongClickArg;
        if (onLongClickDefault != 0) {
            dirty |= 0x180;
            onLongClickArg = onLongClick;
        } else if ((changed & 0x180) == 0) {
            onLongClickArg = onLongClick;
            dirty |= composer.l(onLongClick) ? 256 : 128;
        } else {
            onLongClickArg = onLongClick;
        }
        ve5 shapeArg;
        if ((changed & 0xc00) == 0) {
            int shapeBits;
            if ((defaults & 8) == 0) {
                shapeArg = shape;
                if (composer.L(shape)) {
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
            dirty |= composer.j(focusColor) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.l(content) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 plus the lower value of all six slots. 74898 (0x12492) is every slot
        // at its lower value with bit 0 clear.
        if (composer.C(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.v0();
            k24 emptyModifier = k24.a.a;
            // Only the else branch fills in defaults. On this path the passed values are kept, but
            // a defaulted shape still has its slot cleared.
            if ((changed & 1) != 0 && !composer.c0()) {
                composer.w();
                if ((defaults & 8) != 0) {
                    // 0x1c00 is shape's three-bit slot.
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
                    shapeArg = we5.a(8.0F);
                    dirty &= ~0x1c00;
                }
                if (focusColorDefault != 0) {
                    focusColor = yi0.d(4294933248L);
                }
            }
            composer.V();
            Object remembered = composer.g();
            qq0$a$a empty = qq0.a.a;
            // The focus flag is created once per card and starts false.
            if (remembered == empty) {
                remembered = mq1.k(Boolean.FALSE);
                composer.E(remembered);
            }
            d64 focusedState = (d64) remembered;
            k24 scaled = xy2.d(modifierArg,
                    TVFocusableCard_FHprtrg$lambda$3(ti.b(TVFocusableCard_FHprtrg$lambda$1(focusedState) ? 1.03F : 1.0F, null,
                    "scale", composer, 3072, 22)));
            s50 border = y1.a(TVFocusableCard_FHprtrg$lambda$1(focusedState) ? 2.0F : 0.0F,
                    TVFocusableCard_FHprtrg$lambda$1(focusedState) ? focusColor : vi0.i);
            k24 bordered = qr1.g(k50.b(scaled, border.a, border.b, shapeArg), shapeArg);
            Object onFocusChanged = composer.g();
            // Cached with no keys, because it only writes into the remembered focusedState.
            if (onFocusChanged == empty) {
                onFocusChanged = new i0(focusedState, 2);
                composer.E(onFocusChanged);
            }
            k24 clickable = s72.l(bordered, (ue2) onFocusChanged)
                    .then(onLongClickArg != null ? ng0.c(onLongClickArg, onClick) : ng0.b(emptyModifier, false, null, onClick, 15));
            qr3 boxPolicy = j60.d(e7.a.e, false);
            long compositeKey = composer.T;
            // Same 64-bit to int fold as elsewhere. For example, 0x0000000100000002 gives 3.
            int keyHash = (int) (compositeKey ^ compositeKey >>> 32);
            kq4 locals = composer.P();
            k24 materialized = pq0.c(composer, clickable);
            e$a constructor = mq0.a.b_3;
            composer.s();
            if (composer.S) {
                composer.m(constructor);
            } else {
                composer.B();
            }
            d92.g(composer, mq0.a.f_2, boxPolicy);
            d92.g(composer, mq0.a.e_3, locals);
            d92.c(composer, keyHash, mq0.a.g);
            d92.f(composer, mq0.a.h);
            d92.g(composer, mq0.a.d_3, materialized);
            Boolean focused = TVFocusableCard_FHprtrg$lambda$1(focusedState);
            // Shifting by 9 moves content's slot from 0x70000 down to 0x380. OR-ing in 6 fills the
            // first argument's slot.
            Integer contentChanged = dirty >> 9 & 0x380 | 6;
            content.invoke(p60.a_4, focused, composer, contentChanged);
            composer.U(true);
        } else {
            composer.w();
        }
        y65 scope = composer.W();
        if (scope != null) {
            k24 finalModifier = modifierArg;
            se2 finalOnLongClick = onLongClickArg;
            ve5 finalShape = shapeArg;
            long finalFocusColor = focusColor;
            // The restart lambda captures the resolved values but passes the original defaults and
            // changed. Defaults are therefore applied again on the next run.
            scope.d = (restartComposer, ignored) -> TVFocusableCard_FHprtrg$lambda$7(onClick, finalModifier, finalOnLongClick,
                    finalShape, finalFocusColor, content, changed, defaults, restartComposer, (int) ignored);
        }
    }

    private static final boolean TVFocusableCard_FHprtrg$lambda$1(d64<Boolean> focusedState) {
        return focusedState.getValue().booleanValue();
    }

    private static final void TVFocusableCard_FHprtrg$lambda$2(d64<Boolean> focusedState, boolean focused) {
        focusedState.setValue(focused);
    }

    private static final float TVFocusableCard_FHprtrg$lambda$3(q26<Float> scale) {
        return scale.getValue().floatValue();
    }

    /**
     * Copies the new focus state into focusedState. This drives the scale and the border.
     */
    private static final y47 TVFocusableCard_FHprtrg$lambda$5$lambda$4(d64 focusedState, g92 focusState) {
        TVFocusableCard_FHprtrg$lambda$2(focusedState, focusState.a());
        return y47.a;
    }

    private static final y47 TVFocusableCard_FHprtrg$lambda$7(se2 onClick, k24 modifier, se2 onLongClick, ve5 shape, long focusColor,
            mf2 content, int changed, int defaults, qq0 composer, int ignored) {
        TVFocusableCard_FHprtrg(onClick, modifier, onLongClick, shape, focusColor, content, composer, jc4.b(changed | 1), defaults);
        return y47.a;
    }

    /**
     * Public forwarder to the focus-change lambda.
     */
    public static y47 b(d64 focusedState, g92 focusState) {
        return TVFocusableCard_FHprtrg$lambda$5$lambda$4(focusedState, focusState);
    }
}
