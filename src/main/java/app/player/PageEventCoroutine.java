/*
 * A single suspend block class with two behaviours chosen by mode. Mode 0 sends an
 * OnPagerFocusChanged event for a pager and episode to a callback. Mode 1 attaches a surface view
 * to a video engine through the player wrapper. The three arg fields are untyped slots whose
 * meaning depends on mode, and each constructor fills them in its own order. create copies the
 * captured values into a fresh instance bound to a new continuation, and invoke runs that copy at
 * once; invokeSuspend returns Unit in both modes without suspending.
 */
package app.player;

import androidx.compose.foundation.pager.PagerState;

import app.context.TaskScope;
import app.model3.SeriesEpisode;
import coroutines.SuspendState;
import coroutines.core.ResultChecks;
import coroutines.core.TaskContinuation;
import coroutines.impl.SuspendBlock;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageEventCoroutine extends SuspendBlock implements Function2 {
    public final Object arg2;
    public final int mode;
    public final Object arg1;
    public final Object arg3;
    /**
     * In mode 0 this decides whether the callback fires at all; mode 1 stores it and create copies
     * it along.
     */
    public final boolean flag;

    // mode 1: attaches the surface view to the engine
    public PageEventCoroutine(PlayerEvent playerEvent, VideoSurfaceView videoSurfaceView, TTVideoEngine engine, boolean flag, TaskContinuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.arg1 = playerEvent;
        this.arg2 = videoSurfaceView;
        this.arg3 = engine;
        this.flag = flag;
    }

    // mode 0: reports the focused pager page when the flag is set
    public PageEventCoroutine(boolean flag, Function1 function1, PagerState pagerState, SeriesEpisode seriesEpisode, TaskContinuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.flag = flag;
        this.arg1 = function1;
        this.arg2 = pagerState;
        this.arg3 = seriesEpisode;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation continuation) {
        switch (mode) {
            case 0:
                Function1 function1 = (Function1) arg1;
                PagerState pagerState = (PagerState) arg2;
                SeriesEpisode seriesEpisode = (SeriesEpisode) arg3;
                return new PageEventCoroutine(flag, function1, pagerState, seriesEpisode, continuation);
            default:
                // Any mode other than 0 rebuilds a mode 1 instance, so arg1 to arg3 must hold a
                // PlayerEvent, a VideoSurfaceView and a TTVideoEngine or the casts throw.
                return new PageEventCoroutine((PlayerEvent) arg1, (VideoSurfaceView) arg2, (TTVideoEngine) arg3, flag, continuation);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        TaskScope taskScope = (TaskScope) obj;
        TaskContinuation continuation = (TaskContinuation) obj2;
        switch (mode) {
            case 0:
                // Both branches do the same thing: build a copy for this call and run it
                // immediately with Unit as the resume value.
                return ((PageEventCoroutine) create(taskScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PageEventCoroutine) create(taskScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        switch (mode) {
            case 0:
                ResultChecks.checkResult(obj);
                Function1 function1 = (Function1) arg1;
                PagerState pagerState = (PagerState) arg2;
                SeriesEpisode seriesEpisode = (SeriesEpisode) arg3;
                // With the flag false the callback is skipped and the block still returns Unit.
                if (flag) {
                    function1.invoke(new OnPagerFocusChanged(pagerState.l(), seriesEpisode));
                }
                return Unit.INSTANCE;
            default:
                ResultChecks.checkResult(obj);
                ((PlayerWrapper) ((PlayerEvent) arg1)).attachView((VideoSurfaceView) arg2, (TTVideoEngine) arg3);
                return Unit.INSTANCE;
        }
    }
}
