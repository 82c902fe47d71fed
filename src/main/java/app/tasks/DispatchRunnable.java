/*
 * Packs one deferred call into a Runnable: an int kind plus three untyped slots. run switches on
 * kind, casts the slots to the types that branch needs, and makes one call. Most kinds forward
 * straight to static helpers of media, logging and ad libraries. Kinds 1 and 2 do crash-reporting
 * work inline: one sets a custom key/value attribute, the other writes a non-fatal event for the
 * open session. Any kind without its own case, including negatives, takes the default WebView
 * branch.
 */
package app.tasks;

import app.player.PlayerEvent;
import app.player.PlayerWrapper;
import app.player.VideoSurfaceView;

import abbasi.android.filelogger.config.Config;
import abbasi.android.filelogger.util.FileZipper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import app.attributes.AttributeStore;
import app.sdk.CrashHandler;
import app.sdk.CrashContext;
import app.sdk.SessionState;
import app.analytics.event.EventMetadata;
import app.sessions.EventWriter;

import com.applovin.impl.c3_2;
import com.applovin.impl.d2_2;
import com.applovin.impl.e2_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.f4_2;
import com.applovin.impl.k7_2;
import com.applovin.impl.l8_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.o8_2;
import com.applovin.impl.s4_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.common.util.BiConsumer;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Dk;
import com.inmobi.media.Ok;
import com.inmobi.media.bo;
import com.inmobi.media.ci;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.g1_2;
import com.inmobi.media.ja_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.tj;
import com.inmobi.media.va;
import com.inmobi.media.vo;
import com.inmobi.media.wj;
import com.inmobi.media.y3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    /**
     * Picks the branch in run; what first, second and third mean depends entirely on this value.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 12. run casts first to PlayerWrapper, so the player passed here must be one at
     * run time.
     */
    public DispatchRunnable(PlayerEvent player, VideoSurfaceView view, TTVideoEngine engine, boolean flag) {
        this.kind = 12;
        this.first = player;
        this.second = view;
        this.third = engine;
    }

    /**
     * Stores the string in second and va in third, which matches case 10 calling va.a(first,
     * third, second).
     */
    public DispatchRunnable(ci first, va third, String second) {
        this.kind = 10;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes kind 17 with the config in first and the string in second; case 17 passes them back in
     * the helper's order, string first.
     */
    public DispatchRunnable (final String str, final Config cfg, final Function1 callback) {
        this.kind = 17;
        this.second = str;
        this.first = cfg;
        this.third = callback;
    }

    /**
     * General form. The caller must supply slot types that match the casts of the given kind,
     * because a mismatch surfaces only when run executes.
     */
    public DispatchRunnable(Object a, Object b, Object c, int kind) {
        this.kind = kind;
        this.first =a;
        this.second =b;
        this.third =c;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Although listed first, default still matches only kinds with no case label.
            default:
                o8_2.b((WebView)this.first, (String)this.second, (s4_2)this.third);
                return;
            // Hands the string and the cached config to the consumer in that order.
            case 0:
                ((BiConsumer)this.first).accept((String)second, (DiskCache)this.third);
                return;
            // Sets one custom attribute on the crash context's user metadata; the store's set
            // rejects the pair with IllegalArgumentException.
            case 1: {
                CrashHandler handler = (CrashHandler)this.first;
                String key = (String)this.second;
                String value = (String)this.third;
                CrashContext context = handler.crashContext;
                try {
                    ((AttributeStore)context.userMetadata.customAttributes).set(key, value);
                } catch (IllegalArgumentException e) {
                    // With a null context, or in a non-debuggable app, the rejection is logged and
                    // dropped, and run returns normally.
                    Context appContext = context.context;
                    // Rethrow only in debuggable builds
                    if (appContext != null && (appContext.getApplicationInfo().flags & 2) != 0) {
                        throw e;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
                return;
            }
            // Writes the Throwable in second as a non-fatal event. Nothing is written while the
            // session state's busy flag is set; a null session state counts as not busy.
            case 2:
                CrashHandler crashHandler = (CrashHandler)this.first;
                CrashContext crashContext = crashHandler.crashContext;
                Thread result = Thread.currentThread();
                long l = System.currentTimeMillis();
                SessionState sessionState = crashContext.sessionState;
                if (sessionState == null || !sessionState.busy.get()) {
                    // Converts milliseconds to whole seconds for the event metadata, for example
                    // 5999 ms becomes 5.
                    long l2 = l / 1000;
                    String currentSessionId = crashContext.currentSessionId();
                    // Without an open session only a warning is logged and no event is written.
                    if (currentSessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    }else{
                        EventMetadata metadata = new EventMetadata(currentSessionId, l2, (Map)this.third);
                        EventWriter writer = crashContext.eventWriter;
                        String message = "Persisting non-fatal event for session ".concat(currentSessionId);
                        // Level 2 is Log.VERBOSE, so the message is built but logged only when
                        // verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) Log.v("FirebaseCrashlytics", message, null);
                        // The thread recorded is the one executing this runnable, read at the
                        // start of the case; third supplies the metadata map.
                        writer.writeEvent((Throwable)this.second, result, "error", metadata, false);
                    }
                }
                return;
            case 3:
                // Kinds 3 through 11 forward the slots unchanged to static helpers, each cast to
                // the helper's parameter types in slot order except case 10.
                Dk.a((l1_2)this.first, (Dk)this.second, (InMobiAdRequestStatus)this.third);
                return;
            case 4:
                Ok.b((InMobiUnifiedIdInterface)this.first, (JSONObject)this.second, (Error)this.third);
                return;
            case 5:
                bo.a((AdConfig.WebAssetCacheConfig)this.first, (bo)this.second, (Context)this.third);
                return;
            case 6:
                ja_2.a((ja_2)this.first, (g1_2)this.second, (Context)this.third);
                return;
            case 7:
                ja_2.a((ja_2)this.first, (ci)this.second, (Context)this.third);
                return;
            case 8:
                l1_2.a((l1_2)this.first, (Function0)this.second, (Function1)this.third);
                return;
            case 9:
                tj.a((wj)this.first, (ImageView)this.second, (Pair)this.third);
                return;
            case 10:
                va.a((ci)this.first, (va)this.third, (String)this.second);
                return;
            case 11:
                y3_2.a((y3_2)this.first, (ViewGroup)this.second, (vo)this.third);
                return;
            case 12:
                PlayerWrapper playerWrapper = (PlayerWrapper) this.first;
                // Attaches the surface view and engine to the player on whichever thread runs
                // this.
                playerWrapper.attachView((VideoSurfaceView)this.second, (TTVideoEngine)this.third);
                return;
            case 13:
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.a((com.mbridge.msdk.config.dynamic.binddata.wrapper.c)this.first, (String)this.second, this.third);
                return;
            case 14:
                // Kinds 14 to 16 hand a stored event dispatcher and its payload to static helpers
                // of the media3 event dispatchers.
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher)this.first, (Format)this.second, (DecoderReuseEvaluation)this.third);
                return;
            case 15:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher)this.first, (DrmSessionEventListener)this.second, (Exception)this.third);
                return;
            case 16:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.first, (MediaSourceEventListener)this.second, (MediaLoadData)this.third);
                return;
            case 17:
                // The same slot order as the kind 17 constructor, reordered here into the helper's
                // parameter order.
                FileZipper.a((String)this.second, (Config)this.first, (Function1)this.third);
                return;
            case 18:
                // Kinds 18 to 28 forward to ad SDK helpers; each casts exactly as the matching
                // constructor call must have filled the slots.
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.first, (String)this.second, (String)this.third);
                return;
            case 19:
                e2_2.a((e2_2)this.first, (d2_2)this.second, (List)this.third);
                return;
            case 20:
                f1_2.a((f1_2)this.first, (List)this.second, (CustomTabsSession)this.third);
                return;
            case 21:
                f1_2.b((f1_2)this.first, (com.applovin.impl.g1_2)this.second, (CustomTabsSession)this.third);
                return;
            case 22:
                f4_2.d((f4_2)this.first, (String)this.second, (Runnable)this.third);
                return;
            case 23:
                f4_2.f((f4_2)this.first, (View)this.second, (List)this.third);
                return;
            case 24:
                k7_2.b((com.applovin.impl.sdk.k)this.first, (String)this.second, (com.applovin.impl.sdk.ad.b)this.third);
                return;
            case 25:
                l8_2.a((l8_2)this.first, (com.applovin.impl.sdk.network.e_2)this.second, (AppLovinPostbackListener)this.third);
                return;
            case 26:
                MaxAdViewImpl.m((MaxAdViewImpl)this.first, (com.applovin.impl.mediation.ads.a_2.a_3)this.second, (com.applovin.impl.i_2)this.third);
                return;
            case 27:
                MaxFullscreenAdImpl.b.c((MaxFullscreenAdImpl.b)this.first, (c3_2)this.second, (MaxAd)this.third);
                return;
            case 28:
                MaxFullscreenAdImpl.b.b((MaxFullscreenAdImpl.b)this.first, (String)this.second, (MaxError)this.third);
                return;
        }
    }
}
