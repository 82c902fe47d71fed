/*
 * Coroutine body that, when run, queues one DispatchRunnable on the video surface view for the
 * current page. create copies every captured value into a fresh instance bound to the new
 * continuation, and invoke builds that instance and runs invokeSuspend at once. The work happens
 * only when the page state is above 0 and playback is not paused.
 */
package app.player;

import app.tasks.DispatchRunnable;

import androidx.compose.runtime.MutableState;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostPlayerUpdate extends k8.i_2 implements Function2 {
    public final boolean $paused;
    public final VideoSurfaceView $view;
    public final MutableState $pageState;
    public final PlayerEvent $pageInfo;
    public final TTVideoEngine $engine;
    public final boolean $autoPlay;

    public PostPlayerUpdate(
            boolean paused,
            VideoSurfaceView view,
            MutableState pageState,
            PlayerEvent pageInfo,
            TTVideoEngine engine,
            boolean autoPlay,
            i8.c $completion
    ) {
        super(2, $completion);
        $paused = paused;
        $view = view;
        $pageState = pageState;
        $pageInfo = pageInfo;
        $engine = engine;
        $autoPlay = autoPlay;
    }

    public final i8.c create(Object value, i8.c $completion) {
        return new PostPlayerUpdate(
                $paused,
                $view,
                $pageState,
                $pageInfo,
                $engine,
                $autoPlay,
                $completion
        );
    }

    public final Object invoke(Object p1, Object p2) {
        return ((PostPlayerUpdate) create((Q9.B_2) p1, (i8.c) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        j8.a_2 coroutineSuspended = j8.a_2.COROUTINE_SUSPENDED;
        i8.e_2.x($result);
        // The page state must hold a Number or the cast throws; with page 0, or with paused true,
        // nothing is posted and the body just returns.
        if (((Number)$pageState.getValue()).intValue() > 0 && !$paused) {
            PlayerEvent pageInfo = $pageInfo;
            VideoSurfaceView view = $view;
            TTVideoEngine engine = $engine;
            boolean autoPlay = $autoPlay;
            DispatchRunnable runnable = new DispatchRunnable(pageInfo, view, engine, autoPlay);
            // The runnable carries the event, view, engine and autoplay flag, and is handed to
            // view.post instead of being run here.
            view.post(runnable);
        }
        return Unit.INSTANCE;
    }
}
