/*
 * Holds the resume state for DownloadRepository.deleteSeries, with a name, an iterator and an int
 * position. invokeSuspend stores the incoming value, sets the top bit of label, and calls
 * deleteSeries again with null and this object.
 */
package app.download2;

import java.util.Iterator;

public final class CollectStringFlow extends k8.c {

    public String name;
    public Iterator iterator;
    public int position;
    public Object result;
    public int label;
    public final DownloadRepository owner;

    public CollectStringFlow(DownloadRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.deleteSeries(null, this);
    }
}
