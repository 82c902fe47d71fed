/*
 * Holds the resume state for DownloadEmitter.download, keeping a DownloadState file plus url and
 * name strings. invokeSuspend stores the resumed value, sets the top bit of label, and re-enters
 * download with null and itself.
 */
package app.download2;

import app.download.DownloadState;

public final class ResolveUrlCoroutine extends k8.c {

    public DownloadState file;
    public String url;
    public String name;
    public Object result;
    public int label;
    public final DownloadEmitter owner;

    public ResolveUrlCoroutine(DownloadEmitter this$0, i8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.download(null, this);
    }
}
