/*
 * Removes one key from the repository's episodes state map, and tracks an in-app notification
 * through Analytics when that removal leaves the map empty. invoke creates a fresh instance with
 * the same owner and key and runs it at once with Unit, and the body never suspends. The update
 * loop reads the current map, builds the new one, and retries compareAndSet until no other writer
 * has replaced the value in between.
 */
package app.download2;

import android.util.SparseArray;

import app.events.Analytics;
import app.model3.InAppNotification;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ShortenCompleteNotification extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DownloadRepository owner;
    public final String key;

    public ShortenCompleteNotification(DownloadRepository owner, String key, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ShortenCompleteNotification(owner, key, completion);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        final CoroutineScope scope;
        final Continuation continuation;
        scope = (CoroutineScope) value;
        continuation = (Continuation) completion;
        return ((ShortenCompleteNotification) create(scope, continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        final CoroutineSingletons suspended;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure handed in as result before the state is touched.
        ResultKt.throwOnFailure(result);
        final MutableStateFlow state;
        state = owner.getEpisodesState();
        boolean shouldNotify = false;
        // remove the key atomically, retrying until the state update succeeds
        for (; ; ) {
            final Object previous;
            previous = state.getValue();
            final Map previousMap;
            // The state value must be a Map, or this cast throws ClassCastException.
            previousMap = (Map) previous;
            final Map updatedMap;
            if (previousMap.containsKey(key)) {
                // MapsKt.minus builds a new map and leaves previousMap unchanged, which
                // compareAndSet needs in order to compare against the old value. For example, {a,
                // b} minus a gives {b} and no notification, while {a} minus a gives an empty map
                // and a notification.
                updatedMap = MapsKt.minus(previousMap, key);
                shouldNotify = updatedMap.isEmpty();
            } else {
                // A key that is not present leaves the map as it is and never notifies, even when
                // the map is already empty.
                updatedMap = previousMap;
                shouldNotify = false;
            }
            // shouldNotify is recomputed on each retry, so only the map that was actually stored
            // decides whether to notify.
            if (state.compareAndSet(previous, updatedMap)) {
                break;
            }
        }
        if (!shouldNotify) {
            return Unit.INSTANCE;
        }
        final SparseArray eventsQueue;
        eventsQueue = Analytics.events;
        // The notification gets the shortenlogo drawable, two string arguments and an empty map,
        // with every other argument null.
        Analytics.track(
                Analytics.instance,
                new InAppNotification(dev.shorten.R.drawable.shortenlogo, null, "Brightreel", "SHORTEN_DOWNLOAD_COMPLETE_NOTIFY",
                        MapsKt.emptyMap(), null, null, null, null));
        return Unit.INSTANCE;
    }
}
