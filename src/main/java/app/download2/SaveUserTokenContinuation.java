/*
 * Holds the resume state for UserRepository.saveUserToken, with a PurchaseResult state and two
 * ints, index and position. invokeSuspend stores the value, sets the sign bit of label, and
 * re-enters saveUserToken with 0, null and itself.
 */
package app.download2;

import app.model.PurchaseResult;
import data.repository.UserRepository;

public final class SaveUserTokenContinuation extends k8.c {

    public PurchaseResult state;
    public int index;
    public int position;
    public Object result;
    public int label;
    public final UserRepository owner;

    public SaveUserTokenContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.saveUserToken(0, null, this);
    }
}
