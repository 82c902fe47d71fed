/*
 * Holds the resume state for UserRepository.fetchStatus. invokeSuspend keeps the resumed value in
 * result, sets the top bit of label, and calls fetchStatus again with a null argument and this
 * object.
 */
package app.download2;

import data.repository.UserRepository;

public final class FetchStatusContinuation extends k8.c {

    public Object result;
    public int label;
    public final UserRepository owner;

    public FetchStatusContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchStatus(null, this);
    }
}
