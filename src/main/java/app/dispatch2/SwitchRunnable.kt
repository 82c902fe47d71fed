/*
 * Bundles one deferred call into a Runnable. The constructor stores an integer selector and two
 * untyped values, and run later picks a branch by that selector. Each branch casts both values to
 * the types it expects and forwards them to one callback or static helper. Instances share no
 * state and run keeps none of its own. The caller must pair each selector with matching target and
 * arg types, because a mismatch only shows up when run executes, as a cast failure.
 */
package app.dispatch2

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.MotionEvent

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CreateRestoreCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.TransactionExecutor

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.n2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import kotlin.jvm.internal.Ref

import player.PlaybackState

/**
 * kind picks the branch in run. Values 0 to 28 each have their own branch, and every other value,
 * negatives included, falls to the else branch. target and arg are held as Any? and are only
 * checked against a branch's expected types when run executes.
 */
class SwitchRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : Runnable {
    /**
     * Casts such as CredentialManagerCallback<Any?, Any> and Ref.ObjectRef<GetCredentialException>
     * can verify only the raw class at run time, so their type arguments go unchecked and the
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Copying the properties into locals lets each branch's bare cast statement smart-cast the
        // local, so the calls that follow see the narrowed types.
        val target = target
        val arg = arg
        when (kind) {
            0 -> {
                val service: JobService = target as JobInfoSchedulerService
                val params = arg as JobParameters
                // Passing false tells the job scheduler not to reschedule the job being finished.
                service.jobFinished(params, false)
            }

            1 -> {
                // These cast-only statements do nothing but narrow the locals, so the static
                // helper on the next line receives them with the checked types.
                target as com.mbridge.msdk.config.component.pipeline.a_2
                arg as com.mbridge.msdk.config.component.base.b
                com.mbridge.msdk.config.component.pipeline.a_2.c(target, arg)
            }

            2 -> {
                target as ComponentActivity
                arg as OnBackPressedDispatcher
                target.lifecycle.a(androidx.activity.c(0, arg, target))
            }

            3 -> {
                target as ResourcesCompat.FontCallback
                // A null arg fails this non-null cast, so the font callback is never handed null
                // from here.
                arg as Typeface
                target.c(arg)
            }

            4 -> {
                target as CredentialProviderBeginSignInController
                arg as GetCredentialResponse
                // The begin-sign-in controller uses separate selectors for outcomes: 4 delivers a
                // response, while 5 and 6 deliver exceptions through the same object returned by
                // h().
                target.h().onResult(arg)
            }

            5 -> {
                target as CredentialProviderBeginSignInController
                // The exception is read from element only when run executes, so a value stored
                // into the ref after this runnable was built is the one delivered.
                arg as Ref.ObjectRef<GetCredentialException>
                target.h().onError(arg.element)
            }

            6 -> {
                target as CredentialProviderBeginSignInController
                arg as GetCredentialUnknownException
                target.h().onError(arg)
            }

            7 -> {
                target as CredentialProviderCreatePasswordController
                arg as CreateCredentialException
                target.h.onError(arg)
            }

            8 -> {
                target as CredentialProviderCreatePasswordController
                arg as CreatePasswordResponse
                target.h.onResult(arg)
            }

            9 -> {
                target as CredentialProviderCreatePublicKeyCredentialController
                arg as CreatePublicKeyCredentialResponse
                target.h.onResult(arg)
            }

            10 -> {
                // Selectors 10, 11, 13 and 14 call the callback directly, with no controller in
                // between.
                target as CredentialManagerCallback<Any?, Any>
                arg as CreateRestoreCredentialResponse
                target.onResult(arg)
            }

            11 -> {
                target as CredentialManagerCallback<Any?, Any>
                // The cast to Any rejects a null arg; any other object is passed to onError as it
                // is, with no narrower type check.
                target.onError(arg as Any)
            }

            12 -> {
                target as CredentialProviderGetDigitalCredentialController
                arg as GetCredentialResponse
                target.g().onResult(arg)
            }

            13 -> {
                target as CredentialManagerCallback<Any?, Any>
                arg as GetCredentialException
                target.onError(arg)
            }

            14 -> {
                target as CredentialManagerCallback<Any?, Any>
                arg as GetCredentialResponse
                target.onResult(arg)
            }

            15 -> {
                target as CredentialProviderGetSignInIntentController
                arg as GetCredentialResponse
                // Selectors 15 to 18 mirror 4 to 6 for the sign-in-intent controller, and add 18
                // for the unsupported-operation error.
                target.i().onResult(arg)
            }

            16 -> {
                target as CredentialProviderGetSignInIntentController
                arg as Ref.ObjectRef<GetCredentialException>
                target.i().onError(arg.element)
            }

            17 -> {
                target as CredentialProviderGetSignInIntentController
                arg as GetCredentialUnknownException
                target.i().onError(arg)
            }

            18 -> {
                target as CredentialProviderGetSignInIntentController
                arg as GetCredentialUnsupportedException
                target.i().onError(arg)
            }

            19 -> {
                target as DispatchQueue
                // This path always fails.
                throw NullPointerException()
            }

            20 -> {
                target as SimpleBasePlayer
                arg as PlaybackState
                SimpleBasePlayer.p(target, arg)
            }

            21 -> {
                target as NetworkTypeObserver
                arg as NetworkTypeObserver.Listener
                NetworkTypeObserver.a(target, arg)
            }

            22 -> {
                target as AudioRendererEventListener.EventDispatcher
                // This nullable cast lets a null string through, as the Bitmap? and Long? casts in
                // selectors 25 and 27 do.
                arg as String?
                AudioRendererEventListener.EventDispatcher.l(target, arg)
            }

            23 -> {
                target as AudioSink.Listener
                arg as AudioSink.AudioTrackConfig
                // The listener and config go to a static helper on DefaultAudioSink rather than to
                // a method of the listener itself.
                DefaultAudioSink.b(target, arg)
            }

            24 -> {
                target as SphericalGLSurfaceView
                arg as SurfaceTexture
                SphericalGLSurfaceView.b(target, arg)
            }

            25 -> {
                target as PlayerView
                arg as Bitmap?
                PlayerView.a(target, arg)
            }

            26 -> {
                target as Runnable
                arg as TransactionExecutor
                // The finally block makes the executor call run after the task, whether the task
                // returned or threw. If both throw, the exception from the finally call replaces
                // the task's.
                try {
                    target.run()
                } finally {
                    arg.a()
                }
            }

            27 -> {
                target as AppLovinFullscreenActivity
                arg as Long?
                AppLovinFullscreenActivity.c(target, arg)
            }

            28 -> {
                target as AppLovinFullscreenActivity
                arg as n2
                AppLovinFullscreenActivity.a(target, arg)
            }

            else -> {
                // This branch is reached for every kind outside 0 to 28. A wrong target or arg
                // type here shows up as a cast failure, not as an unknown-selector error.
                target as com.applovin.impl.adview.a_2
                arg as MotionEvent
                com.applovin.impl.adview.a_2.a(target, arg)
            }
        }
    }

}
