package app.carousel;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import app.analytics.events.ScreenTracker;
import app.model2.AnalyticsEvents;

import errors.NothingValueException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Turns one MutableState into a no-argument callback whose action depends on the variant: set a
 * fixed value, flip a Boolean, or read the state. Setter and toggle variants return Unit. Variants
 * 9, 13 and 14 instead return something built from the state: a String, a
 * LazyStaggeredGridIntervalContent or a LayoutCoordinates.
 */
public final class StateSetter implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateSetter(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        MutableState mutableState = this.state;
        switch (variant) {
            case 0:
                // Variant 0 and any number above 14 set TRUE; variants 5, 11 and 12 set FALSE.
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Variants 1 to 4 store their own number, so afterwards the state holds an Integer
                // from 1 to 4.
                mutableState.setValue(1);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(2);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(3);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(4);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6: {
                Boolean current = (Boolean) mutableState.getValue();
                // getClass on the read value throws NullPointerException when the state holds
                // null, before anything is written.
                current.getClass();
                mutableState.setValue(Boolean.valueOf(!current.booleanValue()));
                return Unit.INSTANCE;
            }
            case 7: {
                Boolean expanded = (Boolean) mutableState.getValue();
                expanded.getClass();
                // Only log when expanding
                if (!expanded.booleanValue()) {
                    // Whether to log is judged from the value read before toggling. For example,
                    // false logs seeMoreEvent and then stores true, while true just stores false
                    // with no event.
                    ScreenTracker screenTracker = ScreenTracker.INSTANCE;
                    ScreenTracker.logEvent(AnalyticsEvents.seeMoreEvent);
                }
                // The state is read a second time rather than reusing expanded, then flipped and
                // stored.
                Boolean current = (Boolean) mutableState.getValue();
                current.getClass();
                mutableState.setValue(Boolean.valueOf(!current.booleanValue()));
                return Unit.INSTANCE;
            }
            case 8: {
                Boolean current = (Boolean) mutableState.getValue();
                current.getClass();
                mutableState.setValue(Boolean.valueOf(!current.booleanValue()));
                return Unit.INSTANCE;
            }
            case 9:
                return (String) mutableState.getValue();
            case 10: {
                Boolean current = (Boolean) mutableState.getValue();
                current.getClass();
                mutableState.setValue(Boolean.valueOf(!current.booleanValue()));
                return Unit.INSTANCE;
            }
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                // The state must hold a Function1; it is wrapped in a new
                // LazyStaggeredGridIntervalContent on every call.
                return new LazyStaggeredGridIntervalContent((Function1) mutableState.getValue());
            case 14: {
                LayoutCoordinates coordinates = (LayoutCoordinates) mutableState.getValue();
                // A null value never returns: after the message call, NothingValueException is
                // thrown.
                if (coordinates != null) {
                    return coordinates;
                }
                InlineClassHelperKt.d("Required value was null.");
                throw new NothingValueException(0);
            }
            default:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
