/*
 * Holds the resume state for UserRepository.updateItem, with a Series slot named state.
 * invokeSuspend stores the incoming value, sets the top bit of label, and re-enters updateItem
 * with three null arguments and itself.
 */
package app.download2;

import app.model.Series;
import data.repository.UserRepository;

public final class UpdateItemContinuation extends k8.c {

    public Series state;
    public Object result;
    public int label;
    public final UserRepository owner;

    public UpdateItemContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.updateItem(null, null, null, this);
    }
}
