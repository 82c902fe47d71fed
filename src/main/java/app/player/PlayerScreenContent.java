/*
 * Captures every argument of one PlayerScreenKt.PlayerControls call so it can be run again later
 * with the same inputs. When invoked as a Function2 with a Composer and a number, it forwards the
 * captured values in their original order together with that composer. The number is only cast and
 * then dropped. The two trailing flag arguments come from RecomposeScopeImplKt.updateChangedFlags:
 * one from the constant 1 and one from the captured changed1.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.lambda.ContentBlock;
import app.model.Dubbing;
import app.model3.SeriesDetail;
import app.playback.PlaybackState;
import app.base.CoroutineRunner;

import com.ss.ttvideoengine.Resolution;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerScreenContent implements Function2 {
    public final Function0 $onDismiss;
    public final VideoState $playerState;
    public final boolean $showControls;
    public final Dubbing $theme;
    public final CoroutineRunner $uiState;
    public final boolean $isLoading;
    public final boolean $isPlaying;
    public final boolean $isMuted;
    public final Player2 $resolution;
    public final boolean $isLandscape;
    public final SeriesDetail $seasonInfo;
    public final boolean $showSubtitles;
    public final VideoLocalization $trackSelector;
    public final VideoSpeed $engineController;
    public final int $pageCount;
    /**
     * Forwarded to PlayerControls as an ordinary argument, unlike $changed1, which only reaches it
     * through updateChangedFlags.
     */
    public final int $changed;
    public final boolean $isRefreshing;
    /**
     * Holds the value passed as playerEvent, not a VideoState. It fills the PlayerEvent slot of
     * PlayerControls.
     */
    public final PlayerEvent $playerState$1;
    public final boolean $trackSelector$1;
    public final Integer $gestureHandler;
    public final Function2 $onPageChange$;
    public final Function1 $onPageChange;
    public final PlaybackState $scrollConfig;
    public final Function0 $onRetry;
    public final Resolution $autoPlay;
    public final ContentBlock $content;
    public final Function1 $onEpisodeChanged;
    public final Function1 $onSubtitleChanged;
    public final ComposableLambdaImpl $content$1;
    public final int $changed1;

    /**
     * Parameters map onto fields by position. Several names differ between the two: playerEvent
     * goes to $playerState$1, trackSelectorEnabled to $trackSelector$1, onPageChangeAction to
     * $onPageChange$ and contentLambda to $content$1. Keep the order in step when changing this
     * signature.
     */
    public PlayerScreenContent(Function0 onDismiss, VideoState playerState, boolean showControls, Dubbing theme, CoroutineRunner uiState, boolean isLoading, boolean isPlaying, boolean isMuted, Player2 resolution, boolean isLandscape, SeriesDetail seasonInfo, boolean showSubtitles, VideoLocalization trackSelector, VideoSpeed engineController, int pageCount, int changed, boolean isRefreshing, PlayerEvent playerEvent, boolean trackSelectorEnabled, Integer gestureHandler, Function2 onPageChangeAction, Function1 onPageChange, PlaybackState scrollConfig, Function0 onRetry, Resolution autoPlay, ContentBlock content, Function1 onEpisodeChanged, Function1 onSubtitleChanged, ComposableLambdaImpl contentLambda, int unusedChanged, int changed1) {
        this.$onDismiss = onDismiss;
        this.$playerState = playerState;
        this.$showControls = showControls;
        this.$theme = theme;
        this.$uiState = uiState;
        this.$isLoading = isLoading;
        this.$isPlaying = isPlaying;
        this.$isMuted = isMuted;
        this.$resolution = resolution;
        this.$isLandscape = isLandscape;
        this.$seasonInfo = seasonInfo;
        this.$showSubtitles = showSubtitles;
        this.$trackSelector = trackSelector;
        this.$engineController = engineController;
        this.$pageCount = pageCount;
        this.$changed = changed;
        this.$isRefreshing = isRefreshing;
        this.$playerState$1 = playerEvent;
        this.$trackSelector$1 = trackSelectorEnabled;
        this.$gestureHandler = gestureHandler;
        this.$onPageChange$ = onPageChangeAction;
        this.$onPageChange = onPageChange;
        this.$scrollConfig = scrollConfig;
        this.$onRetry = onRetry;
        this.$autoPlay = autoPlay;
        this.$content = content;
        this.$onEpisodeChanged = onEpisodeChanged;
        this.$onSubtitleChanged = onSubtitleChanged;
        this.$content$1 = contentLambda;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; it is passed straight through as the composer of
        // the PlayerControls call.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The order must match the PlayerControls signature exactly. Many neighbouring parameters
        // share a type, such as runs of booleans and several Function1 values, so swapping two
        // would still compile. The first flag is always updateChangedFlags(1); the second comes
        // from the changed1 captured at construction.
        PlayerScreenKt.PlayerControls(this.$onDismiss, this.$playerState, this.$showControls, this.$theme, this.$uiState, this.$isLoading, this.$isPlaying, this.$isMuted, this.$resolution, this.$isLandscape, this.$seasonInfo, this.$showSubtitles, this.$trackSelector, this.$engineController, this.$pageCount, this.$changed, this.$isRefreshing, this.$playerState$1, this.$trackSelector$1, this.$gestureHandler, this.$onPageChange$, this.$onPageChange, this.$scrollConfig, this.$onRetry, this.$autoPlay, this.$content, this.$onEpisodeChanged, this.$onSubtitleChanged, this.$content$1, composer, RecomposeScopeImplKt.updateChangedFlags(1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
