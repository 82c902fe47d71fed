/*
 * Holds the resume state for UserRepository.requestToken, with a PurchaseResult state and an int
 * position. invokeSuspend records the incoming value, sets the sign bit of label, and calls
 * requestToken again with null and itself.
 */
package app.download2;

import app.model.PurchaseResult;
import data.repository.UserRepository;

public final class RequestTokenContinuation extends k8.c {

    public PurchaseResult state;
    public int position;
    public Object result;
    public int label;
    public final UserRepository owner;

    public RequestTokenContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.requestToken(null, this);
    }
}
