/*
 * Follows pager scrolls and logs a WatchSeries analytics event when a user drag moves off an
 * episode. Each run compares the pager's k.a() with the shared isUserScrolling and
 * isProgrammaticScroll flags. A fresh user drag records the starting page and start time. The end
 * of that drag logs the move and resets the state. The end of a programmatic scroll only clears
 * its flag. The MutableState holders are shared with the caller, so a scroll started while
 * isProgrammaticScroll is true is never treated as a user gesture.
 */
package app.player;

import android.util.Log;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.analytics.events.ScreenTracker;
import app.analytics.events.WatchSeries;
import app.context.TaskScope;
import app.logging.Logger;
import app.model3.SeriesDetail;
import app.model3.SeriesEpisode;
import app.model3.SeriesSeason;
import coroutines.SuspendState;
import coroutines.core.ResultChecks;
import coroutines.core.TaskContinuation;
import coroutines.impl.SuspendBlock;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ScrollLogCoroutine extends SuspendBlock implements Function2 {
    public final PagerState $pagerState;
    public final VideoState $playerState;
    public final MutableState $isUserScrolling;
    public final MutableState $isProgrammaticScroll;
    public final MutableIntState $pageBeforeGesture;
    public final MutableState $gestureStartTime;

    public ScrollLogCoroutine(PagerState pagerState, VideoState videoState, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, MutableState mutableState3, TaskContinuation continuation) {
        super(2, continuation);
        this.$pagerState = pagerState;
        this.$playerState = videoState;
        this.$isUserScrolling = mutableState;
        this.$isProgrammaticScroll = mutableState2;
        this.$pageBeforeGesture = mutableIntState;
        this.$gestureStartTime = mutableState3;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        return new ScrollLogCoroutine(this.$pagerState, this.$playerState, this.$isUserScrolling, this.$isProgrammaticScroll, this.$pageBeforeGesture, this.$gestureStartTime, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollLogCoroutine) create((TaskScope) obj, (TaskContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.checkResult(obj);
        // Starts a user gesture only once. The isUserScrolling check stops later runs during the
        // same drag from overwriting the start page and time.
        if (this.$pagerState.k.a() && !(Boolean) this.$isUserScrolling.getValue() && !(Boolean) this.$isProgrammaticScroll.getValue()) {
            this.$pageBeforeGesture.setIntValue(this.$pagerState.l());
            this.$isUserScrolling.setValue(Boolean.TRUE);
            this.$gestureStartTime.setValue(System.currentTimeMillis());
            androidx.credentials.playservices.controllers.CreateRestoreCredential.b.u(this.$pageBeforeGesture.getIntValue(), "Manual scroll started: pageBeforeGesture = ", "PlayerScreen");
        } else if (!this.$pagerState.k.a() && (Boolean) this.$isUserScrolling.getValue()) {
            // Elapsed milliseconds since the drag began. gestureStartTime must hold a Number set
            // by the start branch, or the cast fails.
            long currentTimeMillis = System.currentTimeMillis() - ((Number) this.$gestureStartTime.getValue()).longValue();
            StringBuilder message = androidx.appcompat.graphics.drawable.a_2.u(this.$pageBeforeGesture.getIntValue(), this.$pagerState.l(), "Manual scroll stopped: from=", ", to=", ", duration=");
            message.append(currentTimeMillis);
            message.append("ms");
            Log.d("PlayerScreen", message.toString());
            int intValue = this.$pageBeforeGesture.getIntValue();
            int page = this.$pagerState.l();
            // Logs only when a start page was recorded (-1 means none), the page changed and the
            // drag lasted over 200 ms. For example, page 3 to 4 after 350 ms is logged; 3 to 3, or
            // any move within 150 ms, is not.
            if (intValue != -1 && intValue != page && currentTimeMillis > 200) {
                VideoState videoState = this.$playerState;
                int positionSeconds = videoState.currentPosition / 1000;
                int seasonIndex = 0;
                List episodes = null;
                SeriesDetail seriesDetail = videoState.seriesDetail;
                // The start page is the index argument of CollectionsKt.T on allPublishedEpisodes;
                // a null detail or a null list gives a null episode.
                SeriesEpisode seriesEpisode = (seriesDetail == null || (episodes = seriesDetail.allPublishedEpisodes) == null) ? null : (SeriesEpisode) CollectionsKt.T(this.$pageBeforeGesture.getIntValue(), episodes);
                // more than half of the episode has been watched
                boolean halfPassed = positionSeconds > (seriesEpisode != null ? seriesEpisode.duration : 0) / 2;
                // For example, a position of 95000 gives 95 and an episode duration of 180 gives a
                // threshold of 90, so halfPassed is true. With no episode the threshold is 0, and
                // any position from 1000 up counts.
                Log.d("PlayerScreen", "Logging manual scroll event: episode=" + this.$pageBeforeGesture.getIntValue() + ", halfPassed=" + halfPassed);
                ScreenTracker screenTracker = ScreenTracker.INSTANCE;
                Player2 player2 = this.$playerState.player;
                int intValue2 = this.$pageBeforeGesture.getIntValue();
                VideoState videoState2 = this.$playerState;
                // seasonIndex stays 0 when no season is found for the start page. The event gets
                // seasonIndex + 1, so the first season is reported as 1.
                SeriesSeason season = videoState2.seasonForEpisode(this.$pageBeforeGesture.getIntValue());
                if (season != null) {
                    seasonIndex = season.index;
                }
                // The episode value in the event is the page before the gesture, not the page the
                // pager landed on.
                ScreenTracker.logEvent(new WatchSeries(halfPassed, player2.id, intValue2, this.$playerState.trackingCode, seasonIndex + 1, false, player2.label, player2.tag));
            } else {
                Logger.record(Log.d("PlayerScreen", "Manual scroll event not logged: same page or too fast"));
            }
            // Both resets run whether or not an event was logged, so the next drag starts from a
            // clean state.
            this.$isUserScrolling.setValue(Boolean.FALSE);
            this.$pageBeforeGesture.setIntValue(-1);
        } else if (!this.$pagerState.k.a() && ((Boolean) this.$isProgrammaticScroll.getValue()).booleanValue()) {
            this.$isProgrammaticScroll.setValue(Boolean.FALSE);
            Log.d("PlayerScreen", "Programmatic scroll completed");
        }
        return Unit.INSTANCE;
    }
}
