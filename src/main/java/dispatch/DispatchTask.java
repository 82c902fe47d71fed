/*
 * Runs one of many deferred actions on whichever thread executes it, chosen by kind and fed two
 * untyped values. Most cases cast first and second to fixed types and forward them to a single
 * call. A few do their own work: completing a one-shot provider, feeding a lazily filled set,
 * running a task under a thread priority and StrictMode policy, completing a future, writing
 * events, resuming a coroutine, and requesting an upload while signalling a latch. A mismatch
 * between kind and the value types throws ClassCastException at the casts.
 */
package dispatch;

import async.PendingFuture;

import components.LazySet;
import components.OptionalProvider;

import events.Priority;

import executors.CustomThreadFactory;
import executors.ResultFuture;

import prefs.PreferenceStore;

import reporting.WriteRequest;

import scheduling.UploadScheduler;

import storage.EventStore;

import transport.TransportContext;
import transport.TransportHolder;
import transport.TransportRuntime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Cj;
import com.inmobi.media.D1_2;
import com.inmobi.media.Dk;
import com.inmobi.media.I2_2;
import com.inmobi.media.J5_2;
import com.inmobi.media.Jj;
import com.inmobi.media.S2_2;
import com.inmobi.media.V1_2;
import com.inmobi.media.W1_2;
import com.inmobi.media.ci;
import com.inmobi.media.eh;
import com.inmobi.media.fh;
import com.inmobi.media.gk;
import com.inmobi.media.i3_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.lj;
import com.inmobi.media.xc;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.services.store.core.api.Store;
import com.vungle.ads.internal.persistence.FilePreferences;

import inject.Provider;
import inject.ProviderHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchTask implements Runnable {
    /**
     * Case selector for run; any value outside 0 to 28 falls through to the upload branch.
     */
    public final int kind;
    /**
     * first and second have no fixed type; each case casts them, so the creator must pair them
     * with the kind that expects them.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        Object r = first;
        Object s = second;
        switch (kind) {
            case 0:
                // Cases 0, 3, 6, 8 to 24, 26 and 27 only forward the two values to one static call
                // each, cast to the types shown.
                Store.a((Integer) r, (String) s);
                return;
            case 1: {
                OptionalProvider optional = (OptionalProvider) r;
                Provider provider = (Provider) s;
                // Only one provide is allowed: once delegate differs from OptionalProvider.EMPTY,
                // a second call throws before the handler is touched.
                if (optional.delegate != OptionalProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // Reads and clears the handler and stores the provider together under the
                // optional's lock; the handler then runs after the lock is released.
                synchronized (optional) {
                    handler = optional.handler;
                    optional.handler = null;
                    optional.delegate = provider;
                }
                handler.handle(provider);
                return;
            }
            case 2: {
                LazySet set = (LazySet) r;
                Provider provider = (Provider) s;
                synchronized (set) {
                    // While values is null, the provider is queued in providers. Once values
                    // exists, get is called and its result added. Both paths run under the set's
                    // lock.
                    if (set.values == null) {
                        set.providers.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                }
                return;
            }
            case 3:
                FilePreferences.a((FilePreferences) r, (HashMap) s);
                return;
            case 4: {
                CustomThreadFactory factory = (CustomThreadFactory) r;
                Runnable task = (Runnable) s;
                // The priority and StrictMode policy are applied to the running thread before the
                // task and stay in effect on that thread afterwards; a null policy leaves the
                // current policy unchanged.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            case 5: {
                Callable task = (Callable) r;
                AbstractResolvableFuture future = (ResultFuture) ((PendingFuture) s).future;
                // The future is completed with the call's result, or failed with any Exception the
                // call throws.
                try {
                    future.k(task.call());
                } catch (Exception e) {
                    future.l(e);
                }
                return;
            }
            case 6:
                InMobiBanner.a((InMobiBanner) r, (Function0) s);
                return;
            case 7:
                ((PreferenceStore) r).put((String) s, Boolean.FALSE);
                return;
            case 8:
                D1_2.a((Context) r, (D1_2) s);
                return;
            case 9:
                Dk.a((Dk) r, (gk) s);
                return;
            case 10:
                Dk.a((Dk) r, (String) s);
                return;
            case 11:
                Dk.a((Dk) r, (InMobiAdRequestStatus) s);
                return;
            case 12:
                Dk.a((Dk) r, (V1_2) s);
                return;
            case 13:
                Dk.a((Dk) r, (AdMetaInfo) s);
                return;
            case 14:
                J5_2.a((Map) r, (Context) s);
                return;
            case 15:
                J5_2.a((Integer) r, (Context) s);
                return;
            case 16:
                J5_2.b((WindowInsets) r, (Context) s);
                return;
            case 17:
                Jj.a((Intent) r, (Context) s);
                return;
            case 18:
                W1_2.a((W1_2) r, (RelativeLayout) s);
                return;
            case 19:
                ci.d((ci) r, (String) s);
                return;
            case 20:
                fh.a((Function1) r, (eh) s);
                return;
            case 21:
                i3_2.a((S2_2) r, (i3_2) s);
                return;
            case 22:
                l1_2.a((l1_2) r, (gk) s);
                return;
            case 23:
                lj.a((Cj) r, (Bitmap) s);
                return;
            case 24:
                xc.a((I2_2) r, (xc) s);
                return;
            case 25: {
                WriteRequest request = (WriteRequest) r;
                List events = (List) s;
                ((EventStore) request.target).write((String) request.name, events);
                return;
            }
            case 26:
                InMobiSdk.b((SdkInitializationListener) r, (String) s);
                return;
            case 27:
                LevelPlayNativeAd.e((LevelPlayNativeAd) r, (IronSourceError) s);
                return;
            case 28:
                ((CancellableContinuationImpl) r).resumeUndispatched((CoroutineDispatcher) s, Unit.INSTANCE);
                return;
            default:
                UploadScheduler scheduler = (UploadScheduler) r;
                CountDownLatch latch = (CountDownLatch) s;
                // Requests an upload for the scheduler's transport context raised to HIGHEST
                // priority, passing 1 as the second argument to upload.
                try {
                    TransportHolder holder = scheduler.transport;
                    Priority priority = Priority.HIGHEST;
                    TransportContext context = ((TransportContext) holder.context).withPriority(priority);
                    TransportRuntime runtime = TransportRuntime.getInstance();
                    runtime.uploader.upload(context, 1);
                } catch (Exception e) {
                    // Ignore
                }
                // Placed after the try so the latch is released whether the upload completes or
                // throws an Exception, letting a thread waiting on it continue.
                latch.countDown();
        }
    }
}
