/*
 * Resumes an EventRegistry step: invokeSuspend saves the resumed value, sets the sign bit of
 * state, and calls parseJson again with this continuation.
 */
package app.coroutine2;

import app.continuation.Continuation2;
import app.events.EventPayloadHolder;
import org.json.JSONException;

public final class JsonContinuation extends Continuation2 {
    public final EventRegistry stateMachine;
    public int state;
    public Object result;
    public EventPayloadHolder parsedAd;
    public EventRegistry delegate;

    public JsonContinuation(EventRegistry stateMachine, Continuation2 completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object aResult) throws JSONException {
        this.result = aResult;
        this.state |= Integer.MIN_VALUE;
        // The first argument is null on resumption, and a JSONException raised by parseJson
        // propagates out of invokeSuspend.
        return stateMachine.parseJson(null, this);
    }
}
