/*
 * Holds the resume state for DownloadRepository.deleteEpisode, with a name slot. invokeSuspend
 * stores the incoming value, sets the sign bit of label, and re-enters deleteEpisode with null and
 * itself.
 */
package app.download2;

public final class DeleteEpisodeContinuation extends k8.c {

    public String name;
    public Object result;
    public int label;
    public final DownloadRepository owner;

    public DeleteEpisodeContinuation(DownloadRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.deleteEpisode(null, this);
    }
}
