package app.download2;

import android.util.SparseArray;

import app.events.Analytics;
import app.model3.InAppNotification;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Removes key from episodesState and sends the completion notification only when that removal
 * leaves the map empty.
 */
public final class ShortenCompleteNotification extends k8.i_2 implements Function2 {

    public final DownloadRepository owner;
    public final String key;

    public ShortenCompleteNotification(DownloadRepository owner, String key, i8.c completion) {
        super(2, completion);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public i8.c create(Object value, i8.c completion) {
        return new ShortenCompleteNotification(owner, key, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        final Q9.B_2 scope;
        final i8.c continuation;
        scope = (Q9.B_2) value;
        continuation = (i8.c) completion;
        return ((ShortenCompleteNotification) create(scope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        final j8.a_2 suspended;
        suspended = j8.a_2.COROUTINE_SUSPENDED;
        i8.e_2.x(result);
        final T9.B0_2 state;
        state = owner.episodesState;
        boolean shouldNotify = false;
        // remove the key atomically, retrying until the state update succeeds
        for (; ; ) {
            final Object previous;
            previous = state.getValue();
            final Map previousMap;
            previousMap = (Map) previous;
            final Map updatedMap;
            // If the key is absent, the unchanged map goes through the compare step, so the loop
            // ends without notifying.
            if (previousMap.containsKey(key)) {
                updatedMap = kotlin.collections.X_2.i(key, previousMap);
                // Recomputed on every retry, so only the attempt that succeeds counts: {a,b} minus
                // a gives false, {a} minus a gives true.
                shouldNotify = updatedMap.isEmpty();
            } else {
                updatedMap = previousMap;
            }
            if (state.j(previous, updatedMap)) {
                break;
            }
        }
        // No event is sent if the key was already gone or other keys remain.
        if (!shouldNotify) {
            return Unit.INSTANCE;
        }
        final SparseArray eventsQueue;
        eventsQueue = Analytics.events;
        Analytics.track(
                Analytics.instance,
                new InAppNotification(null, 503, "SHORTEN_DOWNLOAD_COMPLETE_NOTIFY", null));
        return Unit.INSTANCE;
    }
}
