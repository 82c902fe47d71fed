/*
 * Holds the resume state for UserRepository.fetchProfile. invokeSuspend stores the incoming value
 * in result, sets the sign bit of label, and calls fetchProfile again with itself as the only
 * argument.
 */
package app.download2;

import data.repository.UserRepository;

public final class FetchProfileContinuation extends k8.c {

    public Object result;
    public int label;
    public final UserRepository owner;

    public FetchProfileContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchProfile(this);
    }
}
