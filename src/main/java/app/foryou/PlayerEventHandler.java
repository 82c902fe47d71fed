/*
 * Routes ad events by kind: kind 0 maps them onto ForYouActions callbacks, and any other kind
 * hands each event unchanged to a Function1.
 */
package app.foryou;

import android.util.Log;

import app.ads4.AdDismissedEvent;
import app.ads4.AdDisplayedEvent;
import app.ads4.AdEvent2;
import app.ads4.AdListener2;
import app.ads4.AdRewardedEvent;

import kotlin.jvm.functions.Function1;

public final class PlayerEventHandler implements AdListener2 {
    public final int kind;
    public final Object target;

    public PlayerEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(AdEvent2 event) {
        switch (this.kind) {
            case 0:
                // target must be a ForYouActions for kind 0 and a Function1 otherwise, or the cast
                // throws ClassCastException.
                ForYouActions actions = (ForYouActions)this.target;
                // Dismissed and rewarded events skip this block and call onShare below; of the
                // rest, only a displayed event triggers onFavouriteToggle and anything else is
                // just logged.
                if (!(event instanceof AdDismissedEvent) && !(event instanceof AdRewardedEvent)) {
                    if (event instanceof AdDisplayedEvent) {
                        actions.getOnFavouriteToggle().invoke();
                    } else {
                        Log.d("ForYouScreen", String.valueOf(event));
                    }
                } else {
                    actions.getOnShare().invoke();
                }
                break;
            default:
                ((Function1)this.target).invoke(event);
        }

    }
}
