/*
 * Holds several small actions that screens and the download repository run through one
 * suspend-lambda class, picking the body by caseIndex. A caller invokes the lambda with a value
 * and a continuation; invoke builds a fresh copy through create, which decides whether that value
 * becomes the copy's input, and then runs invokeSuspend on it at once. No body suspends, so each
 * call returns its result directly: a task from the downloader for case 11, a subtitle list for
 * case 12, and Unit for the rest. The shared companion helper starts an Android activity for the
 * invite-sharing case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.episodes.download

import app.foryou.ContentType
import app.foryou.ForYouState
import home.HomeState
import app.invite.InviteState
import app.invite.ShareInvite
import app.trigger.PaywallTrigger
import app.analytics.events.LoginSucceededEvent
import app.analytics.events.ScreenTracker
import app.download2.DownloadRepository
import app.login.OnLoginSuccessful
import app.consent.ConsentInfo
import app.consent.isConsentGiven
import app.model2.EpisodeSubtitle
import app.model2.DownloadedSubtitle
import app.ads4.AdManager
import app.billing2.CrashReporter

import abbasi.android.filelogger.FileLogger

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.applovin.sdk.AppLovinPrivacySettings
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.download.Downloader


import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure

import org.json.JSONArray
import org.json.JSONObject

/**
 * Suspend lambda shared by several screens; [caseIndex] selects which body runs.
 */
class ActionContinuation(
    input: Any?,
    val argument: Any?,
    val callback: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Kept mutable because create sets it after construction whenever the lambda argument, not the
     * captured value, must become the body's input.
     */
    var input: Any? = input

    /**
     * Starts with a null input; create fills it in afterwards for the cases that need the lambda
     * argument.
     */
    constructor(
        argument: Any?,
        callback: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(null, argument, callback, completion, caseIndex)

    /**
     * Every call yields a new instance, so input set on one call never leaks into another; any
     * caseIndex above 13 is normalised to 14.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (caseIndex) {
            // These bodies receive the lambda argument as their input.
            3, 6, 10 -> ActionContinuation(argument, callback, continuation, caseIndex).also { it.input = value }
            in 0..13 -> ActionContinuation(input, argument, callback, continuation, caseIndex)
            else -> ActionContinuation(argument, callback, continuation, 14).also { it.input = value }
        } as Continuation<Unit>
    }

    /**
     * Reads its inputs only from the fields set by create and the constructor, and returns Unit
     * unless a case returns earlier.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        when (caseIndex) {
            // An empty map turns the flag off and clears the callback's list only when the flag
            // was on; an empty map with the flag already off changes nothing.
            0 -> {
                val downloadState = this.argument as MutableState<Boolean>
                val map = this.input as Map<*, *>
                if (!map.isEmpty()) {
                    downloadState.value = true
                } else if (downloadState.value) {
                    downloadState.value = false
                    (this.callback as MutableState<Any?>).value = emptyList<Any?>()
                }
            }
            1 -> {
                val state = this.input as ForYouState
                if (state.showingSheet == ContentType.Share) {
                    CrashReporter.shareContent(
                        this.argument as Context,
                        state.shareLink,
                        state.shareImage,
                        this.callback as ManagedActivityResultLauncher<*, *>,
                    )
                }
            }
            2 -> {
                val state = this.input as HomeState
                if (state.showShareSheet) {
                    CrashReporter.shareContent(
                        this.argument as Context,
                        state.shareLink,
                        state.shareImage,
                        this.callback as ManagedActivityResultLauncher<*, *>,
                    )
                }
            }
            3 -> {
                val shareInvite = this.input as ShareInvite
                val intent = Intent().apply {
                    action = "android.intent.action.SEND"
                    putExtra("android.intent.extra.TEXT", shareInvite.text)
                    type = "text/plain"
                }
                val context = this.argument as Context
                val inviteState = (this.callback as State<*>).value as InviteState
                safedkStartActivity(context, Intent.createChooser(intent, inviteState.localization.inviteIntentTitle))
            }
            4 -> {
                // The callback runs only when both the trigger and the position are non-null.
                val location = this.input as PaywallTrigger?
                if (location != null) {
                    val position = this.argument as Int?
                    if (position != null) {
                        (this.callback as Function2<Any?, Any?, Any?>).invoke(location, position)
                    }
                }
            }
            10 -> {
                val event = this.input as OnLoginSuccessful
                ScreenTracker.logEvent(LoginSucceededEvent(event.method))
                (this.argument as () -> Unit).invoke()
            }
            11 -> {
                // Passes the download's result straight back as the lambda's result.
                return Downloader.getInstance().vidTask(
                    this.input as String,
                    this.argument as Resolution,
                    this.callback as String,
                )
            }
            // Downloads each subtitle into the app's files directory and returns only those that
            // were saved; a subtitle whose download fails is logged and dropped rather than
            // stopping the loop.
            12 -> {
                val subtitles = this.input as List<EpisodeSubtitle>
                val repository = this.argument as DownloadRepository
                val seriesSlug = this.callback as String
                val result = ArrayList<DownloadedSubtitle>()
                for (subtitle in subtitles) {
                    val url = subtitle.url
                    val episodeKey = subtitle.code
                    var localPath: String? = null
                    if (url != null && !url.isBlank()) {
                        try {
                            // The extension is taken from the raw URL, so "a/sub.SRT" gives "srt",
                            // while "a/sub.vtt?t=1" gives "vtt?t=1" and "a/b" gives "a/b", both of
                            // which fall back to "vtt" below.
                            val extension = url.substringAfterLast(".").lowercase(Locale.ROOT)
                            val format = setOf("vtt", "srt", "ass").contains(extension)
                            val format2 = if (format) extension else null
                            // The name depends only on series slug and code, so a second subtitle
                            // with the same code overwrites the first file.
                            val fileName = "subtitle_" + seriesSlug + "_" + episodeKey + "." + (format2 ?: "vtt")
                            val dir = File(repository.context.getFilesDir(), "episode_subtitles")
                            dir.mkdirs()
                            val file = File(dir, fileName)
                            val inputStream = FirebasePerfUrlConnection.openStream(URL(url))
                            // Both streams are closed by use even when copying throws; the catch
                            // below then leaves localPath null.
                            inputStream.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                            localPath = "file://" + file.getAbsolutePath()
                        } catch (e: Exception) {
                            FileLogger.e(
                                "DownloadRepository",
                                "Failed to download subtitle $episodeKey: ${e.message}",
                                e,
                            )
                        }
                    }
                    val downloadedSubtitle = if (localPath != null) {
                        // A blank language falls back to the subtitle code, and a blank format
                        // falls back to "vtt"; this format field is separate from the extension
                        // used for the file name.
                        val hasContent = !subtitle.language.isBlank()
                        val language = if (hasContent) subtitle.language else episodeKey
                        val rawFormat = subtitle.format
                        val hasContent2 = !rawFormat.isBlank()
                        DownloadedSubtitle(
                            path = localPath,
                            code = episodeKey,
                            language = language,
                            format = if (hasContent2) rawFormat else "vtt",
                        )
                    } else null
                    if (downloadedSubtitle != null) {
                        result.add(downloadedSubtitle)
                    }
                }
                return result
            }
            else /* 14 */ -> {
                // Every call stores the current consent value on the ad manager and sets the
                // privacy flags when consent was given; only the first call also runs the
                // callback.
                val consentInfo = this.input as ConsentInfo
                val adManager = this.argument as AdManager
                val wasInitialized = adManager.sdkInitialized
                if (!wasInitialized) {
                    adManager.consentGranted = consentInfo.canRequestAdsValue
                    if (isConsentGiven(consentInfo)) {
                        AppLovinPrivacySettings.setHasUserConsent(true, adManager.context)
                        AppLovinPrivacySettings.setDoNotSell(false, adManager.context)
                    }
                    (this.callback as () -> Unit).invoke()
                    adManager.sdkInitialized = true
                } else {
                    adManager.consentGranted = consentInfo.canRequestAdsValue
                    if (isConsentGiven(consentInfo)) {
                        AppLovinPrivacySettings.setHasUserConsent(true, adManager.context)
                        AppLovinPrivacySettings.setDoNotSell(false, adManager.context)
                    }
                }
            }
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs the new instance's body synchronously with a successful Unit result rather than
        // dispatching it, so this call returns whatever the selected case produced.
        return (create(p1, p2 as Continuation<*>) as ActionContinuation).invokeSuspend(Result.success(Unit))
    }

    companion object {
        /** Starts [intent] after logging the call; a null intent is ignored. */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The log line is written even when the intent turns out to be null.
            Log.d("SafeDK", "Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
