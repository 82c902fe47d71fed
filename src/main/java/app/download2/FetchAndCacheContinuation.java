/*
 * Holds the resume state for UserRepository.fetchAndCache, with a PaginationRequest input and a
 * PurchaseSuccess state. invokeSuspend stores the incoming value, sets the sign bit of label, and
 * re-enters fetchAndCache with null and itself.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.model.request.PaginationRequest;
import data.repository.UserRepository;

public final class FetchAndCacheContinuation extends k8.c {

    public PaginationRequest input;
    public PurchaseSuccess state;
    public Object result;
    /**
     * OR with Integer.MIN_VALUE sets only bit 31, so a label of 1 reads -2147483647 afterwards.
     */
    public int label;
    public final UserRepository owner;

    public FetchAndCacheContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAndCache(null, this);
    }
}
