/*
 * Continuation that keeps a PlayerModel and an episode index across a suspension. On resume it
 * stores the result, sets the sign bit of labelState and re-enters PlayerWrapper.loadEpisode with
 * itself.
 */
package app.player;

import app.model3.PlayerModel;

import app.suspend.Continuation2;

public final class PlayerInitContinuation extends Continuation2 {
    public PlayerModel model;
    public int episodeIndex;
    public Object result;
    public int labelState;
    public final PlayerWrapper owner;

    public PlayerInitContinuation(PlayerWrapper playerWrapper, Continuation2 continuation) {
        super(continuation);
        this.owner = playerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.loadEpisode(0, this);
    }
}
