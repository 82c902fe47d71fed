/*
 * Hands crash reports to a transport at highest urgency and completes the caller's
 * TaskCompletionSource through a ReportSendListener. It also tracks a permit count tied to how
 * full its queue is. A TrackPoint supplies the settings: latitude becomes the queue capacity,
 * longitude the refill rate, and accuracy, in seconds, the permit step interval.
 */
package app.crashlytics;

import app.transport.TransportEvent;
import app.transport.Urgency;

import app.purchase.PurchaseConfirmation;

import app.core.ReportPayload;

import app.parsing.TrackPoint;

import app.sdk.ReportData;

import app.storage.FileStore;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
    public final PurchaseConfirmation transport;
    public final FileStore fileStore;
    public final double capacity;
    public final double refillRate;
    public final long intervalMillis;
    public final long lastSendRealtime;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public int availablePermits;
    public long lastUpdateMillis;

    public ReportSender(PurchaseConfirmation transport, TrackPoint point, FileStore fileStore) {
        double capacity = point.latitude;
        double refillRate = point.longitude;
        long interval = point.accuracy * 1000L;
        this.capacity = capacity;
        this.refillRate = refillRate;
        this.intervalMillis = interval;
        this.transport = transport;
        this.fileStore = fileStore;
        this.lastSendRealtime = SystemClock.elapsedRealtime();
        int queueCapacity = (int) capacity;
        this.queueCapacity = queueCapacity;
        // The capacity is the truncated double, so 2.9 gives 2; a value below 1 makes
        // ArrayBlockingQueue throw IllegalArgumentException. The same queue backs the
        // single-thread executor, so queue.size() counts that executor's waiting tasks.
        this.queue = new ArrayBlockingQueue(queueCapacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.availablePermits = 0;
        this.lastUpdateMillis = 0L;
    }

    public final int computeAvailablePermits() {
        if (this.lastUpdateMillis == 0) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }

        // This counts whole intervals since the last change; for example, 7,500 ms elapsed with a
        // 3,000 ms interval gives 2, and a zero interval throws ArithmeticException. A full queue
        // adds those steps up to 100, and otherwise they are taken away down to 0, so 5 permits
        // become 7 or 3.
        int elapsedSteps = (int) ((System.currentTimeMillis() - this.lastUpdateMillis) / this.intervalMillis);
        int permits = this.queue.size() == this.queueCapacity ?
                Math.min(100, this.availablePermits + elapsedSteps)
                : Math.max(0, this.availablePermits - elapsedSteps);

        // The timestamp moves only when the count changes, so time spent pinned at 0 or 100 keeps
        // accumulating toward the next change.
        if (this.availablePermits != permits) {
            this.availablePermits = permits;
            this.lastUpdateMillis = System.currentTimeMillis();
        }

        return permits;
    }

    public final void sendReport(ReportData data, TaskCompletionSource tcs) {
        String message = "Sending report through Google DataTransport: " + data.reportId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        // lastSendRealtime is fixed at construction, so the listener delays completion only for
        // reports sent within two seconds of this sender's creation.
        boolean shouldDelay = SystemClock.elapsedRealtime() - this.lastSendRealtime < 2000L;
        ReportPayload eventType = data.payload;

        TransportEvent byteArrayReader = new TransportEvent(
                eventType, Urgency.HIGHEST, null
        );

        ReportSendListener listener = new ReportSendListener(shouldDelay, this, tcs, data);
        this.transport.send(byteArrayReader, listener);
    }
}
