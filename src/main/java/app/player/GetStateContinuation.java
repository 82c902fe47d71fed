/*
 * Continuation that, on resume, records the result, sets the sign bit of labelState and calls
 * PlayerWrapper.fetchVideoUrls again with itself so the owner carries on with the suspended call.
 */
package app.player;

import app.suspend.Continuation2;

public final class GetStateContinuation extends Continuation2 {
    public Object result;
    public int labelState;
    public final PlayerWrapper owner;

    public GetStateContinuation(PlayerWrapper playerWrapper, Continuation2 continuation) {
        super(continuation);
        this.owner = playerWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.fetchVideoUrls(null, this);
    }
}
