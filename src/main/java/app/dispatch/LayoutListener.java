/*
 * Global-layout callback tied to an activity: on each layout pass it runs a TaskRunner with index
 * 0 on the main thread, directly if already there and otherwise through a main-looper Handler.
 * CrashShield can disable it and absorbs any Throwable.
 */
package app.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.safety.CrashShield;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final HashMap registry = new HashMap<>();

    public final WeakReference activity;
    public final Handler handler;
    public final AtomicBoolean posted;

    public LayoutListener(Activity activity) {
        // Held weakly so the listener, once registered with a view tree, does not by itself keep
        // the activity from being collected.
        this.activity = new WeakReference<>(activity);
        this.handler = new Handler(Looper.getMainLooper());
        this.posted = new AtomicBoolean(false);
    }

    @Override
    public void onGlobalLayout() {
        if (CrashShield.isDisabled(this)) {
            return;
        }

        try {
            runOnMainThread();
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
        }
    }

    public final void runOnMainThread() {
        if (CrashShield.isDisabled(this)) {
            return;
        }

        try {
            TaskRunner task = new TaskRunner(this, 0);
            // runOnMainThread is public, so a caller on another thread gets the task queued to the
            // main looper instead of run inline.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                task.run();
            } else {
                this.handler.post(task);
            }
        } catch (Throwable th) {
            CrashShield.handleThrowable(this, th);
        }
    }

}
