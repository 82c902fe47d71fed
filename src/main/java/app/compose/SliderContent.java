/*
 * Replays one of two slider composables as a Function2, with the constructor chosen setting kind.
 * Kind 0 calls PlaybackSliderKt.PlaybackSlider with value and onChange, and derives its last
 * argument from changedFlags | 1. Kind 1 calls SliderKt2.render with changedFlags as its first
 * argument and passes the fixed RecomposeScopeImplKt.a(385) last.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.splash.ui.SliderKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {

    // 0: playback slider, 1: alternate slider
    public final int kind;
    public final float value;
    public final Function1 onChange;
    public final int changedFlags;

    public SliderContent(float value, Function1 onChange, int changedFlags) {
        this.kind = 0;
        this.value = value;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    /**
     * The leading int is stored as changedFlags and ends up as SliderKt2.render's first argument;
     * it does not feed RecomposeScopeImplKt.a.
     */
    public SliderContent(int changedFlags, float value, Function1 onChange, int d) {
        this.kind = 1;
        this.changedFlags = changedFlags;
        this.value = value;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                // intValue here and getClass in the other branch both throw on a null or
                // non-Integer second argument; neither result is used.
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int a1 = RecomposeScopeImplKt.a(changedFlags | 1);
                PlaybackSliderKt.PlaybackSlider(value, onChange, composer, a1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int a = RecomposeScopeImplKt.a(385);
                SliderKt2.render(changedFlags, value, onChange, composer, a);
                return Unit.INSTANCE;
            }
        }
    }
}
