/*
 * stop sets the holder's stopped flag while holding the holder's monitor, then calls refresh after
 * releasing it.
 */
package app.tasks;

final public class ShutdownHandler {

    public final DownloadsEventBase holder;

    public ShutdownHandler(DownloadsEventBase holder) {
        this.holder = holder;
    }

    public final void stop() {
        DownloadsEventBase holder;
        synchronized (holder = this.holder) {
            holder.stopped = true;
        }
        this.holder.refresh();
    }
}
