/*
 * Holds the resume state for DownloadRepository.deleteAll, keeping an iterator and an int position
 * between calls. invokeSuspend records the value, sets the top bit of label, and calls deleteAll
 * again with itself as its only argument.
 */
package app.download2;

import java.util.Iterator;

public final class DeleteAllContinuation extends k8.c {

    public Iterator iterator;
    public int position;
    public Object result;
    public int label;
    public final DownloadRepository owner;

    public DeleteAllContinuation(DownloadRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.deleteAll(this);
    }
}
