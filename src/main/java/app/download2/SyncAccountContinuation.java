/*
 * Holds the resume state for UserRepository.syncAccount. invokeSuspend stores the resumed value,
 * sets the sign bit of label, and calls the static syncAccount with owner and this object.
 */
package app.download2;

import data.repository.UserRepository;

public final class SyncAccountContinuation extends k8.c {

    public Object result;
    public int label;
    public final UserRepository owner;

    public SyncAccountContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return UserRepository.syncAccount(owner, this);
    }
}
