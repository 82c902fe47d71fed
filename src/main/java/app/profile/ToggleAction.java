/*
 * Turns a stored boolean into a value for a callback, chosen by mode. Mode 0 logs a notification
 * event and then sends the flag unchanged, wrapped in an UpdateNotification. Mode 1 sends a
 * ToggleFullScreenAction with the flag inverted, and mode 2 sends the inverted flag as a Boolean.
 * Any other mode sends the flag unchanged. Every mode returns Unit.
 */
package app.profile;

import app.analytics.events.ScreenTracker;
import app.model2.AnalyticsEvents;
import app.player.ToggleFullScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {

    public final int mode;
    public final Function1 callback;
    public final boolean flag;

    public ToggleAction(Function1 callback, boolean flag, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.flag = flag;
     }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit u;
        Function1 function;
        boolean e;
        switch (i) { 
            case 0:
                function = this.callback;
                e = flag;
                
                UpdateNotification model = new UpdateNotification(e);
                
                ScreenTracker tracker = ScreenTracker.INSTANCE;
                // The event is logged before the callback runs, so it is recorded even if the
                // callback throws.
                ScreenTracker.logEvent(AnalyticsEvents.notificationEvent);
                
                function.invoke(model);
                u = Unit.INSTANCE;
                
            return u;
            case 1:
                function = this.callback;
                // The flag is inverted: true yields ToggleFullScreenAction(false).
                e = !flag;
                
                function.invoke(new ToggleFullScreenAction(e));
                u = Unit.INSTANCE;
            
            return u;
            case 2:
                function = this.callback;
                Object value = Boolean.valueOf(!flag);
                
                function.invoke(value);
                u = Unit.INSTANCE;
            
            return u;
            default:
                // The primitive flag is boxed to a Boolean when passed.
                this.callback.invoke(flag);
                u = Unit.INSTANCE;
            
        }
        
        return u;

    }
}
