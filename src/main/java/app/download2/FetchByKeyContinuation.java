/*
 * Holds the resume state for UserRepository.fetchByKey, with a name and an ArrayList of items.
 * invokeSuspend keeps the resumed value, sets the top bit of label, and calls fetchByKey again
 * with null and this object.
 */
package app.download2;

import data.repository.UserRepository;

import java.util.ArrayList;

public final class FetchByKeyContinuation extends k8.c {

    public String name;
    public ArrayList items;
    public Object result;
    public int label;
    public final UserRepository owner;

    public FetchByKeyContinuation(UserRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.fetchByKey(null, this);
    }
}
