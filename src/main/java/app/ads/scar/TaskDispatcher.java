/*
 * Runs one of nine branches chosen by mode against a single target object. Modes 0 and 8 (the
 * default) start banner loads posted by ScarAdLoader. Mode 1 starts a two-task fetch behind a
 * connect guard and a back-off check. Mode 2 gives its thread over to draining a reference queue.
 * Other modes act on a bottom sheet, a MediaView, a TextInputLayout and an app-start trace. The
 * target's type must match the mode, or the cast throws ClassCastException.
 */
package app.ads.scar;

import app.ads.loaders.BannerAdLoader;

import app.bridge.BannerAdLoaderImpl;
import app.tasks.ConfigSnapshot;
import app.tasks.ConsentManager;
import app.tasks.ReportTaskCallback;

import app.install.TaskSource;
import app.perf.DataSource;
import app.refs.TrackedReference;
import app.sheet.BottomSheetTask;
import app.stream.ContinuationTask;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.bumptech.glide.m;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.concurrent.Executor;

public final class TaskDispatcher implements Runnable {

    public final int mode;
    public final Object target;

    public TaskDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object target = this.target;
        switch (i) {
            case 0:
                ((BannerAdLoader) target).load(null);
                return;
            case 1:
            
                ConsentManager consentManager = (ConsentManager) target;
                
                boolean a;
                // The canConnect check and the update to connecting both happen while the
                // manager's monitor is held, so no other code synchronized on it runs between
                // them; the inner block re-enters the same monitor.
                synchronized (consentManager) {
                    a = consentManager.canConnect();
                    if (a) {
                        synchronized (consentManager) {
                            consentManager.connecting = true;
                        }
                    }
                }
                
                // When the guard fails, this mode does nothing more.
                if (a) {
                
                    ConfigSnapshot status = consentManager.metadata.getSnapshot();
                    // The time comes from the manager's clock field. A time exactly equal to
                    // backoffUntil is not before it, so fetching goes ahead.
                    Date now = new Date(consentManager.clock.currentTimeMillis());
                    
                    // Still backing off: retry later.
                    if (now.before(status.backoffUntil)) {
                        consentManager.scheduleRetry();
  
                    } else {
                    
                        Task[] tempTask = new Task[1];
                        Task[] tempTask1 = new Task[2];
                        
                        TaskSource source = (TaskSource)consentManager.taskSource;
                    
                        Task<?> task1 = source.primaryTask();
                        tempTask1[0] = task1;
                        
                        Task<?> config = source.secondaryTask();
                        tempTask1[1] = config;
                        
                        // whenAllComplete finishes once both tasks finish, whether they succeed or
                        // fail, so the continuation always runs and gets both original tasks to
                        // inspect.
                        Task whenAllComplete = Tasks.whenAllComplete(tempTask1);
                        
                        Executor executor = consentManager.executor;
                        
                        Continuation next = new ContinuationTask(consentManager, task1, config, 1);
                        
                        Task<Void> report = whenAllComplete.continueWithTask(executor, next);
                        
                        tempTask[0] = report;
                        
                        // Wrapping report in whenAllComplete again means ReportTaskCallback runs
                        // on the executor even when report fails, and it receives report itself to
                        // read the outcome.
                        Task code = Tasks.whenAllComplete(tempTask);
                        
                        code.continueWith(consentManager.executor, new ReportTaskCallback(3, consentManager, report));
                    
                    }
                }
            
            return;
            case 2:
            
                com.google.firebase.messaging.r r = (com.google.firebase.messaging.r)target;
                // getClass() throws NullPointerException here when target is null, before the loop
                // starts.
                r.getClass();

                // This loop exits only when the thread is interrupted. remove() blocks until a
                // reference is enqueued, so the calling thread is given over to draining the queue.
                while (true) {

                    try {
                
                        ReferenceQueue<?> referenceQueue = (ReferenceQueue<?>) r.e;
                        Reference<?> reference = referenceQueue.remove();
                    
                        // Every reference put on this queue must be a TrackedReference; any other
                        // kind throws ClassCastException, which ends the loop and leaves run.
                        TrackedReference tracked = (TrackedReference) reference;
                    
                        r.c(tracked);
                    
                    } catch (InterruptedException e) {
                        // The exception clears the interrupt flag, so it is set again for code
                        // further up the thread to see.
                        Thread.currentThread().interrupt();
                        return;
                    }
                
                }
                
            // Case 2 never falls through into this case, because its loop leaves only by return or
            // an exception.
            case 3:
                BottomSheetTask task = (BottomSheetTask) target;
                
                // Clearing posted marks the task as no longer pending before any settling work
                // runs.
                task.posted = false;
                BottomSheetBehavior b = (BottomSheetBehavior) task.behavior;
                
                ViewDragHelper helper = b.O;
                
                // A missing drag helper counts the same as h() returning false.
                boolean flag = (helper != null && helper.h());
                int targetState = task.targetState;
                
                if (flag) {
                    task.continueSettling(targetState);
                } else {
                    // J is called with targetState only when N equals 2; with any other N this
                    // branch does nothing.
                    int state = b.N;
                    boolean flag2 = (state == 2);
                    if (flag2) {
                        b.J(targetState);
                    }
                }
            
            return;
            case 4:
                m g = (m)target;
                
                g.d.d(g);
                return;
            case 5:
                
                MediaView v = (MediaView)target;
                // The old child views and component API are dropped before a new media view API is
                // made from the context stored in the constructor parameters.
                v.removeAllViews();
                v.mAdComponentViewApi = null;
                
                v.mMediaViewApi = DynamicLoaderFactory.makeLoader(v.mConstructorParams.getContext())
                        .createMediaViewApi();
                
                // The new API is attached first and only then initialized, with the same
                // constructor parameters and this view.
                v.attachAdComponentViewApi(v.mMediaViewApi);
                
                v.mMediaViewApi.initialize(v.mConstructorParams, v);

            return;
            
            case 6:
                TextInputLayout layout = (TextInputLayout)target;
                View e = layout.d.h;

                // jumpDrawablesToCurrentState right after the click makes the drawable state
                // changes show at once instead of animating.
                e.performClick();
                e.jumpDrawablesToCurrentState();
            
            return;
            case 7:
            
                AppStartTrace trace = (AppStartTrace)target;
                
                // k gets a new DataSource only when j is null; if j is already set, k is left as
                // it is.
                if (trace.j == null) {
                    trace.k = new DataSource();
                }
            
            return;
            // Mode 8 from ScarAdLoader lands here, as does any mode above 7 or below 0.
            default:
                ((BannerAdLoaderImpl) target).load(null);
                return;
        }
    }
}
