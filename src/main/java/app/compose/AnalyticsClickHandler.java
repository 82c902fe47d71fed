/*
 * Wraps a click callback so that, depending on an integer action code fixed at construction, a
 * screen-tracking event can be logged before the callback runs. invoke switches on the code. Codes
 * 1, 2, 3, 7, 8 and 12 log an event through ScreenTracker.logEvent and then call onClick. Code 23
 * returns without doing anything. Every other code, including values outside 0 to 28, just calls
 * onClick. The instance holds no mutable state, so each call repeats the same log and forward.
 */
package app.compose;

import app.analytics.events.CloseClicked;
import app.analytics.events.CommonEvent;
import app.analytics.events.Property;
import app.analytics.events.ScreenTracker;

import app.model2.AnalyticsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Function0 so it can be passed wherever a no-argument click lambda is expected; every
 * branch of invoke returns Unit.INSTANCE.
 */
public final class AnalyticsClickHandler implements Function0 {

    // selects which click body invoke runs; some log an event before forwarding
    public final int action;
    /**
     * Run after any logging. invoke calls it without a null check, so a null value throws
     * NullPointerException for every action except 23.
     */
    public final Function0 onClick;

    public AnalyticsClickHandler(int action, Function0 onClick) {
        this.action = action;
        this.onClick = onClick;
    }

    /**
     * In each logging branch, logEvent runs strictly before handler.invoke, so the event is
     * recorded even when the callback throws.
     */
    @Override
    public final Object invoke() {
        Function0 handler = this.onClick;
        switch (action) {
            case 0: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                // Actions 1, 8 and 12 all build a CloseClicked event and differ only in the screen
                // label passed as its first argument; the second argument is true in all three.
                ScreenTracker.logEvent(new CloseClicked("player page", true));
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                // Actions 2 and 3 log prebuilt events held in static fields of AnalyticsEvents
                // rather than constructing a new event per click.
                ScreenTracker.logEvent(AnalyticsEvents.helpEvent);
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.logEvent(AnalyticsEvents.inviteFriendProfileEvent);
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                // Builds a variant of emailLoginClickedEvent through CommonEvent.copy, adding an
                // options property and a login screen label; the null arguments and the final
                // integer are handed to copy as they stand.
                ScreenTracker.logEvent(CommonEvent.copy(AnalyticsEvents.emailLoginClickedEvent, new Property("options", "login_via_email"), null, "login screen", null, 107));
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.logEvent(new CloseClicked("login page", true));
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.logEvent(new CloseClicked("coin store", true));
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            // Action 23 is the only code that neither logs nor calls onClick.
            case 23: {
                return Unit.INSTANCE;
            }
            case 24: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                handler.invoke();
                return Unit.INSTANCE;
            }
            // Codes with no case of their own, such as negative values or anything above 28, land
            // here and only forward the click.
            default: {
                handler.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
