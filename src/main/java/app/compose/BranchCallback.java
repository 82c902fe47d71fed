/*
 * Adapts a one-argument callback into a no-argument Function0 by fixing, through branch, the value
 * it is called with. Branch 0 passes PlaybackState.INSTANCE. Branch 1 logs the feedback event and
 * passes ProfileEvents.INSTANCE. Branch 2 passes Boolean.TRUE, and any other branch passes
 * Boolean.FALSE.
 */
package app.compose;

import app.model2.AnalyticsEvents;
import app.player.PlaybackState;
import app.profile2.ProfileEvents;

import app.analytics.events.ScreenTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BranchCallback implements Function0 {
    // selects which callback body invoke runs
    public final int branch;
    public final Function1 callback;

    public BranchCallback(int branch, Function1 callback) {
        this.branch = branch;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                callback.invoke(PlaybackState.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // The event is logged before the callback runs, so it is recorded even if the
                // callback throws.
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                ScreenTracker.logEvent(AnalyticsEvents.feedbackEvent);
                callback.invoke(ProfileEvents.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
