/*
 * Continuation that holds an episode index, a position, a View, a SurfaceHolder, a file path and a
 * Resolution across a suspension of PlayerWrapper.playOffline. On resume it stores the result,
 * sets the sign bit of labelState and calls playOffline again with itself.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.View;

import com.ss.ttvideoengine.Resolution;

import app.suspend.Continuation2;

public final class SetResolutionContinuation extends Continuation2 {
    public int labelState;
    public int episodeIndex;
    public int position;
    public View view;
    public SurfaceHolder holder;
    public String filePath;
    public Resolution resolution;
    public Object result;
    public final PlayerWrapper owner;

    public SetResolutionContinuation(PlayerWrapper playerWrapper, Continuation2 continuation) {
        super(continuation);
        this.owner = playerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.playOffline(0, null, null, null, null, this);
    }
}
