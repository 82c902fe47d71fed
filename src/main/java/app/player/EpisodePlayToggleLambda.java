/*
 * Handles a play or pause toggle for one episode page by logging two analytics events, sending a
 * PlayerEvent through onEvent and driving the TTVideoEngine held in playerState. True logs the
 * play event, sends PlayClicked and calls play. False logs the stop event, sends PauseClicked,
 * calls pause and then sends SaveHistory. Both paths record the page index as a string and the
 * source navigation, using an empty string when that is null.
 */
package app.player;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.analytics.events.CommonEvent;
import app.analytics.events.ScreenTracker;
import app.analytics.events.StopClicked;
import app.model2.AnalyticsEvents;
import app.model3.SeriesDetail;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpisodePlayToggleLambda implements Function1 {
    public final SeriesDetail item;
    public final int index;
    public final Player2 holder;
    public final Function1 onEvent;
    public final MutableState playerState;
    public final MutableIntState position;

    public EpisodePlayToggleLambda(SeriesDetail item, int index, Player2 holder, Function1 onEvent, MutableState playerState, MutableIntState position) {
        this.item = item;
        this.index = index;
        this.holder = holder;
        this.onEvent = onEvent;
        this.playerState = playerState;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isPlaying) {
        String sourcePageValue = holder.sourceNavigation;
        if (isPlaying) {
            CommonEvent playEvent = AnalyticsEvents.playEpisodeEvent;
            String hash = this.item.hash;
            String path = playEvent.path;
            // The copied event carries the series hash and a path built from the event's own path,
            // the literal "id" and the hash; a null path stays null.
            ScreenTracker.INSTANCE.logEvent(CommonEvent.copy2(playEvent, null, null,
                    path != null ? kotlin.text.z_2.q(path, "id", hash, false) : null, hash, 79));
            ScreenTracker.INSTANCE.logEvent(new app.analytics.events.PlayClicked(this.item.slug, String.valueOf(this.index),
                    sourcePageValue == null ? "" : sourcePageValue));
            this.onEvent.invoke(new PlayClicked(this.index));
            // The engine may not exist yet; in that case the events are still logged and sent, and
            // only playback control is skipped.
            TTVideoEngine engine = (TTVideoEngine) this.playerState.getValue();
            if (engine != null) {
                engine.play();
            }
        } else {
            // stop case
            CommonEvent stopEvent = AnalyticsEvents.stopEpisodeEvent;
            String hash = this.item.hash;
            String path = stopEvent.path;
            ScreenTracker.INSTANCE.logEvent(CommonEvent.copy2(stopEvent, null, null,
                    path != null ? kotlin.text.z_2.q(path, "id", hash, false) : null, hash, 79));
            ScreenTracker.INSTANCE.logEvent(new StopClicked(this.item.slug, String.valueOf(this.index),
                    sourcePageValue == null ? "" : sourcePageValue));
            this.onEvent.invoke(new PauseClicked(this.index));
            TTVideoEngine engine = (TTVideoEngine) this.playerState.getValue();
            if (engine != null) {
                engine.pause();
            }
            // Sent after pause, with the position read from the int state at that moment.
            this.onEvent.invoke(new SaveHistory(this.index, this.position.getIntValue()));
        }

    }
}
