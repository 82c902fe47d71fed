/*
 * Continuation that keeps an episode index, a View, a SurfaceHolder and a reattach flag across a
 * suspension. On resume it stores the result, sets the sign bit of labelState and re-enters
 * PlayerWrapper.setSurface with itself.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.View;

import app.suspend.Continuation2;

public final class SetLoopingContinuation extends Continuation2 {
    public int episodeIndex;
    public View view;
    public SurfaceHolder holder;
    public boolean reattach;
    public Object result;
    public int labelState;
    public final PlayerWrapper owner;

    public SetLoopingContinuation(PlayerWrapper playerWrapper, Continuation2 continuation) {
        super(continuation);
        this.owner = playerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.setSurface(0, null, false, null, this);
    }
}
