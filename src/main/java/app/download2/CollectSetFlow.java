/*
 * Holds the resume state for DownloadRepository.deleteEpisodes, with slots for a set, an iterator
 * over it and an int position. invokeSuspend stores the value, sets the sign bit of label, and
 * re-enters deleteEpisodes with null and itself.
 */
package app.download2;

import java.util.Iterator;
import java.util.Set;

public final class CollectSetFlow extends k8.c {

    public Set set;
    public Iterator iterator;
    public int position;
    public Object result;
    public int label;
    public final DownloadRepository owner;

    public CollectSetFlow(DownloadRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.deleteEpisodes(null, this);
    }
}
