/*
 * Handles picture-in-picture actions for one player page by driving the engine and the page
 * callbacks. invoke logs the action, the page and whether an engine exists, then branches on the
 * action's ordinal. Engine calls are skipped when the engine is null, but the callbacks in the
 * same branch still run.
 */
package app.player;

import pip.PipAction;
import kotlin.NoWhenBranchMatchedException;

import abbasi.android.filelogger.FileLogger;

import com.ss.ttvideoengine.TTVideoEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PipActionHandler implements Function1 {
    /**
     * Page index captured at construction; it stays the same for every later action this handler
     * receives.
     */
    public final int $page;
    public final TTVideoEngine $engine;
    public final Function2 $onPause;
    public final Function1 $onAction;
    public final int $pageCount;

    public PipActionHandler(
            int page,
            TTVideoEngine engine,
            Function2 onPause,
            Function1 onAction,
            int pageCount
    ) {
        $page = page;
        $engine = engine;
        $onPause = onPause;
        $onAction = onAction;
        $pageCount = pageCount;
    }

    public final Object invoke(Object p1) {
        PipAction action = (PipAction) p1;
        FileLogger logger = FileLogger.INSTANCE;
        TTVideoEngine engine = $engine;
        boolean z = engine != null;
        String actionStr = String.valueOf(action);
        int page = $page;
        logger.d("PlayerScreen", "PiP: onAction=" + actionStr + " page=" + page + " engine=" + z);

        // Ordinal 0 plays; 1 pauses; 2 pauses and then calls onPause with false, false; 3 steps
        // back one episode; any other ordinal throws NoWhenBranchMatchedException.
        switch (action.ordinal()) {
            case 0:
                if (engine != null) {
                    engine.play();
                }
                return Unit.INSTANCE;
            case 1:
                if (engine != null) {
                    engine.pause();
                }
                return Unit.INSTANCE;
            case 2:
                if (engine != null) {
                    engine.pause();
                }
                Boolean falseValue = Boolean.FALSE;
                $onPause.invoke(falseValue, falseValue);
                return Unit.INSTANCE;
            case 3:
                int prevPage = page;
                int pageCount = $pageCount;
                // Page 0 has no earlier episode, so nothing happens; from page 3 the engine pauses
                // and GoToEpisode(2, pageCount) goes to onAction.
                if (prevPage > 0) {
                    if (engine != null) {
                        engine.pause();
                    }
                    GoToEpisode action2 = new GoToEpisode(prevPage - 1, pageCount);
                    $onAction.invoke(action2);
                }
                return Unit.INSTANCE;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
