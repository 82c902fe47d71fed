/*
 * Click handler with two forms selected by kind, whose shared slots hold different objects
 * depending on the constructor. Kind 0 passes a new PlayerActionCoroutine, built from the sheet
 * state, callback, dubbing and page, to Q9.D_2.B along with the captured scope. Kind 1 handles a
 * send-again request for an email once: it records the page, marks the request sent, logs an
 * analytics event and hands OnSendAgainClicked to the callback.
 */
package app.player;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.analytics.events.ScreenTracker;
import app.model.Dubbing;
import app.model2.AnalyticsEvents;
import otp.OnSendAgainClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetActionRunnable implements Function0 {
    public final int kind;
    public final int page;
    public final Function1 onFinish;
    /**
     * Holds the scope in kind 0 and the email in kind 1; state and state2 likewise hold sheet
     * state and dubbing in kind 0 but sent flag and page state in kind 1, so the casts in invoke
     * must match the constructor used.
     */
    public final Object arg;
    public final Object state;
    public final Object state2;

    public SheetActionRunnable(int pageNumber, Function1 onFinish, String email, MutableState sentState, MutableState pageState) {
        this.kind = 1;
        this.page = pageNumber;
        this.onFinish = onFinish;
        this.arg = email;
        this.state = sentState;
        this.state2 = pageState;
    }

    public SheetActionRunnable(Q9.B_2 scope, SheetState sheetState, Function1 onFinish, Dubbing dubbing, int page) {
        this.kind = 0;
        this.arg = scope;
        this.state = sheetState;
        this.onFinish = onFinish;
        this.state2 = dubbing;
        this.page = page;
    }

    public final Object invoke() {
        int kind = this.kind;
        Object state2 = this.state2;
        Object state = this.state;
        Object arg = this.arg;
        switch (kind) {
            case 0: {
                Q9.B_2 scope = (Q9.B_2)arg;
                SheetState sheetState = (SheetState)state;
                Dubbing dubbing = (Dubbing)state2;
                int page = this.page;
                Q9.D_2.B(scope, null, null, new PlayerActionCoroutine(sheetState, this.onFinish, dubbing, page, null, 0), 3);
                return Unit.INSTANCE;
            }
            default: {
                String email = (String)arg;
                MutableState sentState = (MutableState)state;
                MutableState pageState = (MutableState)state2;
                // The sent flag blocks repeats: once it is true, later calls do nothing until it
                // goes back to false.
                if (!((Boolean)sentState.getValue()).booleanValue()) {
                    // The page is stored before the flag is set and before the callback runs, so
                    // the page state is already updated when onFinish receives the event.
                    pageState.setValue(this.page);
                    Boolean sent = Boolean.TRUE;
                    sentState.setValue(sent);
                    ScreenTracker tracker = ScreenTracker.INSTANCE;
                    ScreenTracker.logEvent(AnalyticsEvents.loginSendAgainEvent);
                    OnSendAgainClicked event = new OnSendAgainClicked(email);
                    this.onFinish.invoke(event);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
