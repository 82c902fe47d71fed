/*
 * Continuation that holds a TTVideoEngine, a View, a SurfaceHolder, a PlayerModel, an episode
 * index and a position across a suspension. On resume it stores the result, sets the sign bit of
 * labelState and re-enters PlayerWrapper.playEpisode with itself, so the owner carries on.
 */
package app.player;

import android.view.SurfaceHolder;
import android.view.View;

import app.model3.PlayerModel;

import com.ss.ttvideoengine.TTVideoEngine;

import app.suspend.Continuation2;

public final class SetSurfaceContinuation extends Continuation2 {
    public int labelState;
    public TTVideoEngine engine;
    public View view;
    public SurfaceHolder holder;
    public PlayerModel model;
    public int episodeIndex;
    public int position;
    public Object result;
    public final PlayerWrapper owner;

    public SetSurfaceContinuation(PlayerWrapper playerWrapper, Continuation2 continuation) {
        super(continuation);
        this.owner = playerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.playEpisode(null, 0, null, null, this);
    }
}
