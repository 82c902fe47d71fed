/*
 * Runs one of four delete-account or search actions, chosen by kind, when called with no
 * arguments. Each action reads a shared MutableState whose held type depends on that kind and
 * reports its result through onEvent.
 */
package app.compose.lambda;

import app.analytics.events.CommonEvent;
import app.analytics.events.Property;
import app.analytics.events.ScreenTracker;
import app.localization.SearchQueryChanged;
import app.model2.AnalyticsEvents;
import app.model2.Suggestion;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import search.SearchClear;

public final class OptionsAction implements Function0 {
    public final int kind;
    /**
     * Holds an Integer for kind 0, a String for kinds 1 and 2, and a Suggestion or null for the
     * rest. The cast in invoke fails on any other type.
     */
    public final MutableState state;
    public final Function1 onEvent;

    public OptionsAction(MutableState state, Function1 function1) {
        this.kind = 3;
        this.state = state;
        this.onEvent = function1;
    }

    public OptionsAction(Function1 function1, MutableState state, int i) {
        this.kind = i;
        this.onEvent = function1;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    ScreenTracker tracker = ScreenTracker.INSTANCE;
                    // The analytics event is logged before ContinueClicked is dispatched. Its
                    // option label comes from the same state value that ContinueClicked receives.
                    ScreenTracker.logEvent(CommonEvent.copy(AnalyticsEvents.deleteAccountContinueEvent, new Property("options", DeleteAccountScreen.optionLabel(DeleteAccountScreen.stateIntValue(this.state))), null, null, null, 123));
                    this.onEvent.invoke(new ContinueClicked(((Number) this.state.getValue()).intValue()));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.onEvent.invoke(new SearchQueryChanged((String) this.state.getValue()));
                    return Unit.INSTANCE;
                }
            case 2:
                // Only a non-empty query is cleared, so clearing "" sends no SearchClear. The
                // state is emptied before the event goes out.
                if (((String) this.state.getValue()).length() > 0) {
                    this.state.setValue("");
                    this.onEvent.invoke(SearchClear.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                {
                    Suggestion suggestion = (Suggestion) this.state.getValue();
                    // A null suggestion sends nothing.
                    if (suggestion != null) {
                        this.onEvent.invoke(suggestion);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
