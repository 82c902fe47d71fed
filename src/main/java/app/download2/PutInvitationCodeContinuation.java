/*
 * Holds the resume state for UserRepository.putInvitationCode, with a PurchaseSuccess slot named
 * state. invokeSuspend keeps the resumed value, sets the sign bit of label, and calls
 * putInvitationCode again with only itself.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.repository.UserRepository;

public final class PutInvitationCodeContinuation extends k8.c {

    public PurchaseSuccess state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public PutInvitationCodeContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.putInvitationCode(this);
    }
}
