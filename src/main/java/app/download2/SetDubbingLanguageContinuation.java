/*
 * Holds the resume state for UserRepository.setDubbingLanguage, with a name and a PurchaseResult
 * state. invokeSuspend keeps the incoming value, sets the sign bit of label, and calls
 * setDubbingLanguage again with a null argument and itself.
 */
package app.download2;

import app.model.PurchaseResult;
import data.repository.UserRepository;

public final class SetDubbingLanguageContinuation extends k8.c {

    public String name;
    public PurchaseResult state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public SetDubbingLanguageContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.setDubbingLanguage(null, this);
    }
}
