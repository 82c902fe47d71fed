/*
 * Runs one of five actions chosen by mode. Modes 0 and 1 start an AdLoader held in target. Mode 3
 * and every higher or negative value start an InterstitialAdLoader held in target. Mode 2 sends a
 * crash report and then blocks the running thread for a computed back-off. ScarAdLoader posts
 * instances for the ad modes, and each load call gets a callback carrying this task and a new
 * number (1, 2, 28 or 29). All fields are set once in the constructor.
 */
package app.ads.scar;

import app.ads.loaders.AdLoader;

import app.bridge.InterstitialAdLoader;
import app.cache.RunnableCallback;
import app.crashlytics.ReportSender;
import app.sdk.ReportData;
import app.ui.bridge.TypedWrapper;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportSendTask implements Runnable {

    /**
     * Picks the branch in run: 0 and 1 load an AdLoader, 2 sends a report, and 3 or any other
     * value loads an InterstitialAdLoader.
     */
    public final int mode;
    public final Object sender;
    public final Object target;
    public final Object completionSource;

    public ReportSendTask(Object sender, Object target, Object completionSource, int mode) {
        this.mode = mode;
        this.sender = sender;
        this.target = target;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        int i = this.mode;
        // The locals are shifted by one field: local target holds sender and local
        // completionSource holds the target field. So the ad branches cast the target field to a
        // loader, and mode 2 reads sender as the ReportSender and the target field as the
        // ReportData.
        Object target = this.sender;
        Object completionSource = this.target;
        switch (i) {
            // Reached for interstitials from ScarAdLoader's mode 0; the callback is numbered 1.
            case 0:
                ((AdLoader) completionSource).load(new RunnableCallback(this, 1));
                return;
            // Reached for rewarded ads from ScarAdLoader's mode 0; the callback is numbered 2.
            case 1:
                ((AdLoader) completionSource).load(new RunnableCallback(this, 2));
                return;
            case 2:
                Object[] objArray = new Object[1];
                ReportSender d = (ReportSender) target;
                ReportData e = (ReportData) completionSource;
                TaskCompletionSource<ReportData> source = (TaskCompletionSource)this.completionSource;
                // The counter reset and the delay below happen only if sendReport returns
                // normally; an exception from it leaves run without sleeping.
                d.sendReport(e, source);
                ((AtomicInteger)d.fileStore.counter).set(0);
                // Back off before the next report, capped at one hour.
                double d1 = 60000.0 / d.capacity;
                // The delay in milliseconds is refillRate raised to computeAvailablePermits(),
                // times 60000/capacity, capped at 3600000. Example: capacity 60, refillRate 2 and
                // three permits give 2^3 × 1000 = 8000 ms, logged as "8.00 s".
                double n = Math.pow((double) d.refillRate, (double) d.computeAvailablePermits());
                double maxDelay = 3600000D;
                double delay = Math.min(maxDelay, n * d1);
                StringBuilder builder = new StringBuilder("Delay for: ");
                Locale locale = Locale.US;
                objArray[0] = delay / 1000.0;
                String str = String.format(locale, "%.2f", objArray);
                String msg = builder.append(str).append(" s for report: ").append(e.reportId).toString();
                // Level 3 is Log.DEBUG, so the message is built every time but written only when
                // debug logging is on for this tag.
                boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
                String tag = "FirebaseCrashlytics";
                if (isLoggable) {Log.d(tag, msg, null);}
                // The cast drops the fractional milliseconds, so 8000.7 becomes 8000.
                long l = (long) delay;
                
                try {
                    // The sleep blocks whichever thread runs this task, so later work queued on
                    // that thread waits out the back-off.
                    Thread.sleep(l);
                } catch (InterruptedException ignored) {
                }
                
                return;
            case 3:
                ((InterstitialAdLoader) completionSource).load(new TypedWrapper(this, 28));
                return;
            default:
                ((InterstitialAdLoader) completionSource).load(new TypedWrapper(this, 29));
                return;
        }
    }
}
