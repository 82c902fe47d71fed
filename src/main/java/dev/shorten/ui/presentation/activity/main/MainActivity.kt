/*
 * Hosts the paywall content and starts the app's init task. It starts the AppLovin ad SDK unless
 * the ad manager is already initializing or initialized, shows rewarded ads and drives
 * picture-in-picture for the player. PiP state is shared through PipManager: onUserLeaveHint reads
 * its player and premium flags and marks an entry attempt, and onPictureInPictureModeChanged
 * resolves that attempt. updatePipParams and setupAutoEnterPip store the params that the leave
 * hint reuses on API 26 to 30. The lateinit managers must be assigned before initializeManagers or
 * showRewardedAd run.
 */
package dev.shorten.ui.presentation.activity.main

import abbasi.android.filelogger.FileLogger
import app.ads4.AdManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Rational
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.UserPrefsRepository
import app.config.SdkConfig
import app.consent.ConsentManager
import dagger.hilt.android.AndroidEntryPoint
import dev.shorten.R
import dev.shorten.common.pip.PlayerPipReceiver
import home.MainActivityInitTask
import kotlinx.coroutines.launch
import app.main.ShortenViewModel
import app.paywall3.PaywallContent
import app.paywall.SharedPayWallViewModel
import app.ads4.AdDismissedEvent
import app.ads4.AdEvent2
import app.ads4.AdListener2
import app.ads4.AdRewardedEvent
import app.ads4.AdShowFailedEvent
import app.ads4.SyncUserIdCoroutine
import app.paywall3.PaywallController
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import kotlinx.coroutines.Dispatchers
import pip.PipManager

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Built by hand rather than through a delegate. It is bound to this activity's store and
     * default factory, and is created on the first read of playerViewModel.
     */
    private val playerViewModelLazy =
        ViewModelLazy(
            viewModelClass = ShortenViewModel::class,
            storeProducer = { viewModelStore },
            extrasProducer = { defaultViewModelCreationExtras },
            factoryProducer = { defaultViewModelProviderFactory },
        )

    /**
     * Lateinit: each must be assigned before use, or the read throws
     * UninitializedPropertyAccessException. settings is used as the ad manager and navigator as
     * the consent manager.
     */
    lateinit var settings: AdManager
    lateinit var configRepository: UserPrefsRepository
    lateinit var navigator: ConsentManager
    lateinit var paywallController: PaywallController

    /** The consent manager and the main view model under the names the main content reads. */
    val ump get() = navigator
    val mainScreenViewModel get() = playerViewModel

    // Last PiP params applied via setPictureInPictureParams
    private var pipParams: PictureInPictureParams? = null

    /**
     * Fetched on first use, inside the init coroutine launched by initializeManagers.
     */
    private val lazyController =
        lazy {
            AppLovinSdk.getInstance(this)
        }

    /**
     * Registered as a field initializer, because registerForActivityResult must run before the
     * activity is started; each result goes to the player view model.
     */
    private val intentSenderLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            playerViewModel.onIntentSenderResult(result)
        }

    val playerViewModel: ShortenViewModel
        get() = playerViewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar and a neutral_10 navigation bar, both using SystemBarStyle.dark
        // so content draws behind them.
        val transparent = getColor(android.R.color.transparent)
        val dark = getColor(R.color.neutral_10)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(transparent), navigationBarStyle = SystemBarStyle.dark(dark))
        SdkConfig.debugEnabled = true
        // Scoped to this activity, so later lookups through ViewModelProvider(this) return the
        // same instance that PaywallContent receives.
        val paywallViewModel = ViewModelProvider(this).get(SharedPayWallViewModel::class.java)
        setContent {
            PaywallContent(activity = this, viewModel = paywallViewModel)
        }

        // Runs the init task in lifecycleScope, so its coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { MainActivityInitTask(activity = this@MainActivity) }
    }

    /**
     * Starts the ad SDK once: the AppLovin init waits in the ad manager's scope for consent, so
     * this returns as soon as it is launched.
     */
    suspend fun initializeManagers() {
        val adManager = settings
        // The check and the set both happen on the caller before launching. A second call made
        // while the first start is still pending therefore logs a warning and returns.
        if (adManager.isInitializing || adManager.isInitialized) {
            FileLogger.w("AdManager", "AdManager already initializing or initialized")
            return
        }
        adManager.isInitializing = true
        // Configuration for the SDK init, with MAX as the mediation provider.
        val builder = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", this).setMediationProvider("max")
        // Uses the ad manager's scope on the IO dispatcher rather than lifecycleScope;
        // SyncUserIdCoroutine receives the manager, the SDK, the consent manager, this activity
        // and the builder.
        adManager.scope.launch(Dispatchers.IO) {
            SyncUserIdCoroutine(adManager, lazyController.value, navigator, this@MainActivity, builder).invoke(this)
        }
    }

    suspend fun setReturningUser() = configRepository.saveReturningUser()

    override fun onMultiWindowModeChanged(
        isInMultiWindowMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        // Only exits count; each one increments the shared counter, so observers see a new value
        // even for back-to-back exits.
        if (!isInMultiWindowMode) {
            FileLogger.d("PipManager", "onExitedMultiWindowMode")
            PipManager.multiWindowExitCount.value += 1
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Log.d("MainActivity", "onPictureInPictureModeChanged: $isInPictureInPictureMode")
        FileLogger.d("PipManager", "onPipModeChanged: $isInPictureInPictureMode")
        // Any mode change ends the entry attempt started in onUserLeaveHint.
        PipManager.isEnteringPipMode = false
        // pipEnterFailed is set true by onUserLeaveHint and afterwards mirrors the mode. Trace:
        // the hint sets it true and entering PiP keeps it true. Leaving PiP then hits this branch,
        // runs the pending event and marks wasInPipMode, and the flag drops to false. A change to
        // false right after the hint also lands here.
        if (PipManager.pipEnterFailed.value && !isInPictureInPictureMode) {
            PipManager.pendingOtpEvent?.invoke()
            FileLogger.d("PipManager", "onPipModeChanged: savedPlayerTime=${PipManager.pipState} after onPipExiting")
            PipManager.wasInPipMode = true
        }
        PipManager.pipEnterFailed.value = isInPictureInPictureMode
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Log.d("MainActivity", "onUserLeaveHint: isPlayerActive=${PipManager.isPlayerActive}, isPremium=${PipManager.isPremium}, SDK=${Build.VERSION.SDK_INT}")

        // PiP is only attempted while the player is active and the user is premium.
        if (!PipManager.isPlayerActive) {
            Log.d("MainActivity", "onUserLeaveHint: skipped — player not active")
            return
        }

        if (!PipManager.isPremium) {
            Log.d("MainActivity", "onUserLeaveHint: skipped — user is not premium")
            return
        }

        // Needs API 26 and the device's PiP feature; otherwise the attempt ends before any
        // PipManager state changes.
        val apiOk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        val featureOk = packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        FileLogger.d("PipManager", "isPipSupported: apiOk=$apiOk (SDK=${Build.VERSION.SDK_INT}), featureOk=$featureOk")

        val isPipSupported = apiOk && featureOk

        if (!isPipSupported) {
            Log.e("MainActivity", "onUserLeaveHint: skipped — PiP not supported on this device")
            return
        }

        FileLogger.d("PipManager", "onBeforeEnterPip")
        // Marks the attempt before entering; onPictureInPictureModeChanged resets
        // isEnteringPipMode and reads pipEnterFailed on the next mode change.
        PipManager.isEnteringPipMode = true
        PipManager.pipEnterFailed.value = true
        // FLAG_SECURE blocks screenshots and display on non-secure screens; it is cleared before
        // the window goes to PiP.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // API 31+: setAutoEnterEnabled(true) handles entry automatically
                // via setPictureInPictureParams set in updatePipParams/setupAutoEnterPip
                Log.d("MainActivity", "onUserLeaveHint: API 31+ — relying on setAutoEnterEnabled(true)")
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // API 26–30: must call enterPictureInPictureMode manually
                Log.d("MainActivity", "onUserLeaveHint: API 26-30 — calling enterPictureInPictureMode manually")
                // Uses the last stored params, or else defaults: playing, both skip actions
                // enabled and 9:16. aspectRatioFor keeps 9:16 as is, since 0.5625 lies within the
                // allowed range.
                val result = enterPictureInPictureMode(pipParams ?: buildPipParams(true, true, true, 9, 16, null))
                Log.d("MainActivity", "onUserLeaveHint: enterPictureInPictureMode returned $result")
                // A false return is reported to PipManager as a failed entry.
                if (!result) {
                    PipManager.onPipEnterFailed()
                }
            }
            else -> {
                Log.e("MainActivity", "onUserLeaveHint: API < O, PiP not available")
                PipManager.onPipEnterFailed()
            }
        }
    }

    private fun buildPipParams(
        isPlaying: Boolean,
        hasPrev: Boolean,
        hasNext: Boolean,
        videoWidth: Int,
        videoHeight: Int,
        sourceRectHint: Rect?,
    ): PictureInPictureParams {
        // Clamped into the range PiP accepts; see aspectRatioFor.
        val aspectRatio = aspectRatioFor(videoWidth, videoHeight)
        val actions = buildPipActions(isPlaying, hasPrev, hasNext)
        return PictureInPictureParams
            .Builder()
            .setAspectRatio(aspectRatio)
            .setActions(actions)
            .apply {
                if (sourceRectHint != null) setSourceRectHint(sourceRectHint)
                // Seamless resize and auto-enter exist from API 31. Auto-enter follows the player
                // and premium flags at build time, so params built while either flag is false turn
                // it off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setSeamlessResizeEnabled(true)
                    setAutoEnterEnabled(PipManager.isPlayerActive && PipManager.isPremium)
                }
            }.build()
    }

    /** Creates a PiP remote action whose broadcast request code is keyed by the action string. */
    private fun createRemoteAction(
        iconRes: Int,
        action: String,
        label: String,
        enabled: Boolean,
    ): RemoteAction {
        val intent =
            Intent(this, PlayerPipReceiver::class.java).apply {
                this.action = action
            }
        // Each action string gives its own request code, so FLAG_UPDATE_CURRENT refreshes only
        // that action's PendingIntent. FLAG_IMMUTABLE supplies the mutability flag that apps
        // targeting API 31 and above must set.
        val requestCode = action.hashCode()
        val pi =
            PendingIntent.getBroadcast(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        // The label is used as both title and content description; isEnabled is set after
        // construction.
        return RemoteAction(
            Icon.createWithResource(this, iconRes),
            label,
            label,
            pi,
        ).also { it.isEnabled = enabled }
    }

    /**
     * There are always three actions in a fixed order: previous, play or pause, next. Only the
     * middle one is always enabled, and its icon, action string and label flip with isPlaying.
     */
    private fun buildPipActions(
        isPlaying: Boolean,
        hasPrev: Boolean,
        hasNext: Boolean,
    ): List<RemoteAction> =
        buildList {
            // Previous
            add(
                createRemoteAction(
                    iconRes = R.drawable.player_skip_previous_24dp,
                    action = "dev.shorten.pip.PREVIOUS",
                    label = "Previous",
                    enabled = hasPrev,
                ),
            )
            // Play / Pause toggle
            add(
                createRemoteAction(
                    iconRes = if (isPlaying) R.drawable.player_pause_24dp else R.drawable.player_play_24dp,
                    action = if (isPlaying) "dev.shorten.pip.PAUSE" else "dev.shorten.pip.PLAY",
                    label = if (isPlaying) "Pause" else "Play",
                    enabled = true,
                ),
            )
            // Next
            add(
                createRemoteAction(
                    iconRes = R.drawable.player_skip_next_24dp,
                    action = "dev.shorten.pip.NEXT",
                    label = "Next",
                    enabled = hasNext,
                ),
            )
        }

    /**
     * Rebuilds the PiP params for the given playback state and video size and applies them.
     */
    fun updatePipParams(
        isPlaying: Boolean,
        hasPrev: Boolean,
        hasNext: Boolean,
        videoWidth: Int,
        videoHeight: Int,
        sourceRectHint: Rect?,
    ) {
        Log.d("MainActivity", "updatePipParams: isPlaying=$isPlaying, hasPrev=$hasPrev, hasNext=$hasNext, ${videoWidth}x$videoHeight")

        // Stored so onUserLeaveHint on API 26 to 30 can pass the latest params to
        // enterPictureInPictureMode.
        pipParams = buildPipParams(isPlaying, hasPrev, hasNext, videoWidth, videoHeight, sourceRectHint)
        setPictureInPictureParams(pipParams!!)
    }

    companion object {
        /**
         * PiP rejects ratios more extreme than 2.39:1 either way, so values are clamped to 100:239
         * and 239:100. Example: 1080x2400 gives 0.45 and is kept as 1080:2400, while 500x2000
         * gives 0.25, below about 0.418, so it becomes 100:239. A zero or negative side falls back
         * to 9:16.
         */
        private fun aspectRatioFor(
            width: Int,
            height: Int,
        ): Rational =
            if (width > 0 && height > 0) {
                val ratio = width.toFloat() / height.toFloat()
                when {
                    ratio < 100f / 239f -> Rational(100, 239)
                    ratio > 239f / 100f -> Rational(239, 100)
                    else -> Rational(width, height)
                }
            } else {
                Rational(9, 16)
            }

        /**
         * On API 31 and above this either arms auto-enter or turns it off; earlier versions do
         * nothing here. Arming uses 9:16 default params with all three actions enabled and stores
         * them; turning off clears the stored params. Being in the companion, it can call the
         * activity's private members.
         */
        fun setupAutoEnterPip(
            activity: MainActivity,
            isActive: Boolean,
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Log.d("MainActivity", "setupAutoEnterPip: isActive=$isActive")
                if (isActive) {
                    val aspectRatio = aspectRatioFor(9, 16)
                    val params =
                        PictureInPictureParams
                            .Builder()
                            .setAspectRatio(aspectRatio)
                            .setActions(activity.buildPipActions(isPlaying = true, hasPrev = true, hasNext = true))
                            .setSeamlessResizeEnabled(true)
                            .setAutoEnterEnabled(true)
                            .build()
                    activity.pipParams = params
                    activity.setPictureInPictureParams(params)
                } else {
                    activity.pipParams = null
                    activity.setPictureInPictureParams(
                        PictureInPictureParams
                            .Builder()
                            .setAutoEnterEnabled(false)
                            .build(),
                    )
                }
            }
        }
    }

    /** Shows the loaded rewarded ad; [onReward] runs once the user has earned its reward. */
    fun showRewardedAd(onReward: () -> Unit) {
        // Returns without showing anything or registering a listener when no rewarded ad is loaded
        // or it is not ready.
        val ad = settings.rewardedAd?.takeIf { it.isReady } ?: return
        // Added straight to the set, so the manager's last event is not replayed to it.
        settings.listeners.add(object : AdListener2 {
            override fun onEvent(event: AdEvent2?) {
                // A reward runs onReward; a reward, dismissal or show failure then removes this
                // listener from the manager's set.
                if (event is AdRewardedEvent) onReward()
                if (event is AdRewardedEvent || event is AdDismissedEvent || event is AdShowFailedEvent) settings.listeners.remove(this)
            }
        })
        // Shows the ad from this activity; its events arrive through the listener added above.
        ad.showAd(this)
    }
}
