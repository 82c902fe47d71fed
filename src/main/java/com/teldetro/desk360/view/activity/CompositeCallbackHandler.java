/*
 * Implements many unrelated callback interfaces in one class, and its only state is the kind given
 * at construction. Methods with a switch send each call to a static helper elsewhere based on
 * kind. The other methods ignore kind and always forward to one fixed helper. An unmatched kind,
 * including one meant for a different interface, drops into that switch's default branch and its
 * cast.
 */
package com.teldetro.desk360.view.activity;

import settings.AppSettingsState;
import settings.DailyCheckInList;

import android.graphics.ColorSpace;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.sessions.EventWriter;
import tracking.DubbingLanguage;

import com.facebook.internal.i_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.teldetro.desk360.view.fragment.Desk360AddNewTicketFragment;
import com.teldetro.desk360.view.fragment.Desk360TicketDetailFragment;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.util.FileUtility;

import components.InstanceFactory;

import dev.shorten.ui.presentation.activity.splash.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Set;

import dialogs.DeleteSeriesDialog;

import ads.AdLoader;

import actions.AdInfo2;
import actions.BackAction;
import actions.CloseAction;

import safety.CrashShield;

public final class CompositeCallbackHandler implements OnApplyWindowInsetsListener, ActivityResultCallback, INativeTokenGeneratorListener, IInvocationCallbackInvoker, FileUtility.ObjectInputStreamProvider, InstanceFactory, Id3Decoder.FramePredicate, DeleteSeriesDialog, DailyCheckInList, Bundleable.Creator, i_2, checkin.DailyCheckInList, SplashScreen.KeepOnScreenCondition {
    /**
     * Callers must pass the value the branch they want expects, for example 11 for the Track
     * branch of apply or 12 for the Firebase Installations branch of create.
     */
    public final int kind;

    public CompositeCallbackHandler(int i) {
        this.kind = i;
    }

    /**
     * Unchecked cast: a null argument comes back as null, and a non-ColorSpace argument throws
     * ClassCastException.
     */
    public static ColorSpace asColorSpace(Object obj) {
        return (ColorSpace) obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 11 treats the argument as a Track. Every other kind casts it to AdLoader and
        // returns its serialized bytes.
        switch (this.kind) {
            case 11:
                return Mp4Extractor.a((Track) obj);
            default:
                return ((AdLoader) obj).toByteArray();
        }
    }

    @Override
    public final void d(boolean enabled) {
        // Sets DubbingLanguage.enabled to match the argument. Each write is guarded by
        // CrashShield, so once the class is flagged as crashing the call does nothing. A throwable
        // from the write goes to handleThrowable instead of reaching the caller.
        if (enabled) {
            DubbingLanguage dubbingLanguage = DubbingLanguage.INSTANCE;
            if (!CrashShield.isCrashing(DubbingLanguage.class)) {
                try {
                    DubbingLanguage.enabled.set(true);
                    return;
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(DubbingLanguage.class, throwable);
                    return;
                }
            } else {
                return;
            }
        }
        // Reached only when enabled is false, because every path in the true branch returns.
        DubbingLanguage dubbingLanguage2 = DubbingLanguage.INSTANCE;
        if (!CrashShield.isCrashing(DubbingLanguage.class)) {
            try {
                DubbingLanguage.enabled.set(false);
            } catch (Throwable throwable2) {
                CrashShield.handleThrowable(DubbingLanguage.class, throwable2);
            }
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kinds 0 to 2 select activity or fragment inset handlers, and any other kind goes to the
        // ad activity's handler.
        switch (this.kind) {
            case 0:
                return Desk360BaseActivity.k(view, windowInsetsCompat);
            case 1:
                return Desk360AddNewTicketFragment.f(view, windowInsetsCompat);
            case 2:
                return Desk360TicketDetailFragment.g(view, windowInsetsCompat);
            default:
                return AdActivity.a(view, windowInsetsCompat);
        }
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Kind 10 uses the MP3 extractor's frame test. Every other kind uses the ID3 decoder's own
        // test.
        switch (this.kind) {
            case 10:
                return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
            default:
                return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
        }
    }

    @Override
    public final Object create(EventWriter eventWriter) {
        // Kinds 12 and 14 build the Firebase Installations and Performance components. Any other
        // kind builds a BackAction.
        switch (this.kind) {
            case 12:
                return FirebaseInstallationsRegistrar.a(eventWriter);
            case 14:
                return FirebasePerfRegistrar.a(eventWriter);
            default:
                // Gets every registered AdInfo2 entry from the EventWriter before building the
                // action.
                Set set = eventWriter.getAll(AppSettingsState.forClass(AdInfo2.class));
                // Lazily created shared instance, double-checked under the class lock
                CloseAction closeAction = CloseAction.instance;
                if (closeAction == null) {
                    // The second read inside the lock stops two threads that both saw null from
                    // each creating and publishing an instance.
                    synchronized (CloseAction.class) {
                        closeAction = CloseAction.instance;
                        if (closeAction == null) {
                            closeAction = new CloseAction(0);
                            CloseAction.instance = closeAction;
                        }
                    }
                }
                // Every BackAction built here shares the same CloseAction.
                return new BackAction(set, closeAction);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind 18 restores a whole AdPlaybackState. Any other kind restores a single AdGroup.
        switch (this.kind) {
            case 18:
                return AdPlaybackState.a(bundle);
            default:
                return AdPlaybackState.AdGroup.a(bundle);
        }
    }

    @Override // androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
    public final boolean shouldKeepOnScreen() {
        int i = SplashActivity.defaultCode;
        return true;
    }

    /**
     * These last four callbacks never read kind. Each passes its argument unchanged to one static
     * helper.
     */
    @Override // com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result arrives as Object and is cast to ActivityResult, so another type throws
        // ClassCastException.
        FullScreenWebViewDisplay.h((ActivityResult) obj);
    }

    @Override // com.unity3d.services.ads.token.INativeTokenGeneratorListener
    public final void onReady(String str) {
        InMemoryTokenStorage.a(str);
    }

    @Override // com.vungle.ads.internal.util.FileUtility.ObjectInputStreamProvider
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.a(inputStream);
    }
}
