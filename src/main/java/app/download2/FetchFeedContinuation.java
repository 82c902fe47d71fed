/*
 * Holds the resume state for UserRepository.fetchFeed, with a PaginationRequest input and a
 * PurchaseSuccess state. invokeSuspend stores the incoming value, sets the top bit of label, and
 * re-enters fetchFeed with a null argument and this object.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.model.request.PaginationRequest;
import data.repository.UserRepository;

public final class FetchFeedContinuation extends k8.c {

    public PaginationRequest input;
    public PurchaseSuccess state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public FetchFeedContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchFeed(null, this);
    }
}
