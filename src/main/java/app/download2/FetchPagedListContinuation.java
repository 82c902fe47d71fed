/*
 * Holds the resume state for UserRepository.fetchPagedList, with a PaginationRequest input and a
 * PurchaseSuccess state. invokeSuspend stores the value in result, sets the sign bit of label, and
 * re-enters fetchPagedList with null and itself.
 */
package app.download2;

import app.model.PurchaseSuccess;
import data.model.request.PaginationRequest;
import data.repository.UserRepository;

public final class FetchPagedListContinuation extends k8.c {

    public PaginationRequest input;
    public PurchaseSuccess state;
    public Object result;
    /**
     * The sign bit is ORed in on each resume, so a label of 1 becomes -2147483647.
     */
    public int label;
    public final UserRepository owner;

    public FetchPagedListContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchPagedList(null, this);
    }
}
