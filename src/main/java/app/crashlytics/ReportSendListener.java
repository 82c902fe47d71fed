/*
 * Completes a crash-report task once the transport reports how a send ended, and also serves as a
 * track-info factory for a media track selector. The four constructor fields are read as different
 * types depending on which interface method runs. onComplete treats them as a ReportSender, a
 * TaskCompletionSource and a ReportData. create treats them as a DefaultTrackSelector, its
 * Parameters and an int array.
 */
package app.crashlytics;

import app.transport.CompletionCallback;

import app.sdk.ReportData;

import app.sdk.DeleteAccountEffects;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ReportSendListener implements CompletionCallback, DefaultTrackSelector.TrackInfo.Factory {
    public final Object reportTask;
    public final Object completionSource;
    /**
     * When true, onComplete holds the success result back for up to two seconds while a helper
     * thread runs; ReportSender sets it for sends made within two seconds of its own construction.
     */
    public final boolean awaitTimeout;
    public final Object report;

    public ReportSendListener(boolean awaitTimeout, Object reportTask, Object completionSource, Object report) {
        this.reportTask = reportTask;
        this.completionSource = completionSource;
        this.awaitTimeout = awaitTimeout;
        this.report = report;
    }

    @Override
    public void onComplete(Exception exception) {
        ReportSender sender = (ReportSender) this.reportTask;
        TaskCompletionSource source = (TaskCompletionSource) this.completionSource;
        ReportData data = (ReportData) this.report;
        // A failed send fails the task with the transport's exception; trySetException does
        // nothing if the task is already complete.
        if (exception != null) {
            source.trySetException(exception);
        } else {
            int interruptedFlag = 0;
            if (this.awaitTimeout) {
                CountDownLatch latch = new CountDownLatch(1);
                Thread thread = new Thread(new dispatch.DispatchTask(29, sender, latch));
                thread.start();
                TimeUnit unit = TimeUnit.SECONDS;
                ExecutorService executor = DeleteAccountEffects.executorService;
                // Wait up to two seconds for the latch, ignoring interrupts but restoring the flag afterwards
                try {
                    long remainingNanos = unit.toNanos(2L);
                    long deadline = System.nanoTime() + remainingNanos;
                    // Interrupts do not end the wait: each one recomputes the time left to the
                    // original deadline and waits again, so an interrupt after 0.5 s leaves 1.5 s.
                    // A timeout or the latch reaching zero both end the loop, and the result is
                    // set either way.
                    while (true) {
                        try {
                            latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                            break;
                        } catch (InterruptedException ignored) {
                            remainingNanos = deadline - System.nanoTime();
                            interruptedFlag = 1;
                        }
                    }
                } finally {
                    if (interruptedFlag != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
                source.trySetResult(data);
                return;
            }
            source.trySetResult(data);
        }
    }

    @Override
    public List create(int trackIndex, TrackGroup group, int[] tracks) {
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) this.reportTask;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.completionSource;
        int[] rendererIds = (int[]) this.report;
        return DefaultTrackSelector.c(trackSelector, parameters, this.awaitTimeout, rendererIds, trackIndex, group, tracks);
    }
}
