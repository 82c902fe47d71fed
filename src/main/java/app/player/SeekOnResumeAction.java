/*
 * Seeks the player engine to a resume position chosen from three sources, or starts playback when
 * there is nothing to seek to. It acts only when the PiP state holds true, PiP is enabled, the
 * player is full screen and the detail is not loaded; otherwise it returns with no effect. The
 * position is picked in a fixed order and logged, then either passed to engine.seekTo or replaced
 * by a plain resume. create and invoke copy the captured values into a fresh instance and run it,
 * as in PostPlayerUpdate.
 */
package app.player;

import app.continuation.ContinuationTask;
import app.model3.SeriesDetail;
import pip.PipManager;

import abbasi.android.filelogger.FileLogger;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekOnResumeAction extends k8.i_2 implements Function2 {
    public final boolean $pipEnabled;
    public final boolean $fullScreen;
    public final boolean $detailLoaded;
    public final SeriesDetail $playerState;
    public final int $pageIndex;
    public final MutableState $pipState;
    public final MutableIntState $seekPosition;
    public final MutableState $engineState;
    public final MutableState $resumeFlag;

    public SeekOnResumeAction(
            boolean pipEnabled,
            boolean fullScreen,
            boolean detailLoaded,
            SeriesDetail playerState,
            int pageIndex,
            MutableState pipState,
            MutableIntState seekPosition,
            MutableState engineState,
            MutableState resumeFlag,
            i8.c $completion
    ) {
        super(2, $completion);
        $pipEnabled = pipEnabled;
        $fullScreen = fullScreen;
        $detailLoaded = detailLoaded;
        $playerState = playerState;
        $pageIndex = pageIndex;
        $pipState = pipState;
        $seekPosition = seekPosition;
        $engineState = engineState;
        $resumeFlag = resumeFlag;
    }

    public final i8.c create(Object value, i8.c $completion) {
        return new SeekOnResumeAction(
                $pipEnabled,
                $fullScreen,
                $detailLoaded,
                $playerState,
                $pageIndex,
                $pipState,
                $seekPosition,
                $engineState,
                $resumeFlag,
                $completion
        );
    }

    public final Object invoke(Object p1, Object p2) {
        return ((SeekOnResumeAction) create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        j8.a_2 coroutineSuspended = j8.a_2.COROUTINE_SUSPENDED;
        i8.e_2.x($result);
        // The PiP state must hold a Boolean; if it is false, or pipEnabled or fullScreen is false,
        // or detailLoaded is true, nothing happens.
        if (((Boolean)$pipState.getValue()).booleanValue() && $pipEnabled && $fullScreen && !$detailLoaded) {
            int position;
            int seekPosition = $seekPosition.getIntValue();
            // At each step a value of 1000 or less counts as no position. The order is the pending
            // seekPosition, then PipManager.pipState, then watchingDuration when currentEpisode
            // equals this page. Example: seekPosition 500, pipState 0, currentEpisode 4 equal to
            // pageIndex 4 and watchingDuration 30000 give 30000; with watchingDuration 800 the
            // result is 0.
            if (seekPosition > 1000) {
                position = $seekPosition.getIntValue();
            } else {
                T9.B0_2 pipEnterFailedState = PipManager.pipEnterFailed;
                if (PipManager.pipState > 1000) {
                    position = PipManager.pipState;
                } else {
                    int episode = $playerState.currentEpisode;
                    if (episode == $pageIndex) {
                        int duration = $playerState.watchingDuration;
                        int duration3 = duration - 1000;
                        // duration - 1000 > 0 is the same test as duration > 1000; when it passes,
                        // the full duration is used, not the reduced value.
                        position = duration3 > 0 ? duration : 0;
                    } else {
                        position = 0;
                    }
                }
            }

            // Sends the pending seek value, PipManager.pipState, watchingDuration and the chosen
            // position to the debug log under PlayerScreen.
            FileLogger logger = FileLogger.INSTANCE;
            int pipResume = $seekPosition.getIntValue();
            T9.B0_2 pipEnterFailedState = PipManager.pipEnterFailed;
            int pipState = PipManager.pipState;
            logger.d("PlayerScreen",
                    androidx.credentials.playservices.controllers.CreateRestoreCredential.b.e(
                            $playerState.watchingDuration, position, ", using=",
                            androidx.appcompat.graphics.drawable.a_2.u(pipResume, pipState, "Seek: pipResume=",
                                    ", savedPip=", ", detailDuration=")));
            if (position > 0) {
                TTVideoEngine engine = (TTVideoEngine) $engineState.getValue();
                if (engine != null) {
                    // The ContinuationTask receives the seek position, resume flag and engine
                    // state and is passed to seekTo together with the position; with no engine the
                    // position is dropped without any call.
                    engine.seekTo(position, new ContinuationTask(
                            $seekPosition,
                            $resumeFlag,
                            $engineState,
                            5
                    ));
                }
            } else {
                // With no position to seek to, playback starts only if the resume flag holds true
                // and an engine exists.
                $seekPosition.e(0);
                if (((Boolean)$resumeFlag.getValue()).booleanValue()) {
                    TTVideoEngine engine2 = (TTVideoEngine) $engineState.getValue();
                    if (engine2 != null) {
                        engine2.play();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
