/*
 * Shows the launch screen while its base class runs a splash sequence, then opens MainActivity
 * once that sequence reports completion. The hand-off goes through splashStateFlow:
 * onCompletedSplash sets its flag, and a collector started in onCreate navigates and finishes when
 * it sees true. onCreate also requests consent information once through the injected
 * ConsentManager.
 */
package dev.shorten.ui.presentation.activity.splash

import app.consent.ConsentManager
import abbasi.android.filelogger.FileLogger
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.google.android.ump.ConsentRequestParameters
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.paywall.PayWall
import com.teldetro.aresx.splash.AresXSplashActivity
import com.teldetro.aresx.splash.SplashState
import dagger.hilt.android.AndroidEntryPoint
import dev.shorten.R
import dev.shorten.ui.presentation.activity.main.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dev.shorten.databinding.ActivitySplashBinding
import app.paywall3.PayWallImpl
import dagger.Lazy
import app.splash.SplashState2

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding>() {

    /**
     * dagger.Lazy delays building the paywall until providePayWall first calls get().
     */
    @Inject lateinit var payWallProvider: Lazy<PayWallImpl>
    @Inject lateinit var ump: ConsentManager

    /**
     * onCompletedSplash writes this and the collector in onCreate reads it; aresSplash true is the
     * only signal to leave this screen.
     */
    private val splashStateFlow = MutableStateFlow(SplashState2(false))

    override fun provideLayoutId(): Int = R.layout.activity_splash

    override fun bindViewModel(binding: ActivitySplashBinding) {}

    override fun provideDeviceId(): String? {
        return AresXConfigObject.configData?.deviceId
    }

    override fun provideServiceSecureCode(): String? {
        return AresXConfigObject.configData?.serviceSecureCode
    }

    override fun preSetContentView() {}

    override fun providePayWall(): PayWall {
        return payWallProvider.get()
    }

    /**
     * For example, forceUpdate true with an update available but isImmediateAllowed false fails
     * the check and still navigates. A null aresUpdate or googleInAppUpdate also navigates, since
     * null == true is false.
     */
    override fun onCompletedSplash(splashState: SplashState) {
        // A forced immediate in-app update keeps the user on the splash screen
        if (splashState.aresUpdate?.forceUpdate == true && splashState.googleInAppUpdate?.inAppUpdateAvailable == true && splashState.googleInAppUpdate?.isImmediateAllowed == true)
            return
        // The flow starts at false, so nothing navigates before this runs.
        splashStateFlow.update { SplashState2(true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Returning false lets the system splash screen close as soon as the first frame is ready;
        // the library expects this call before super.onCreate.
        installSplashScreen().setKeepOnScreenCondition {
            false
        }
        super.onCreate(savedInstanceState)

        // consentReady lives on the injected manager, so once any run sets it, later creations of
        // this activity skip the request and only log a warning.
        if (ump.consentReady) {
            FileLogger.w("UMP", "UMP already initialized")
        } else {
            FileLogger.d("UMP", "initial value: ${ump.consentState.value}")
            // This collector only logs each consent state, and it runs in the manager's scope
            // rather than this activity's lifecycleScope.
            ump.scope.launch {
                ump.consentState.collect { information ->
                    FileLogger.d("UMP", "consent is ${information.status}")
                    FileLogger.d("UMP", "\tcanRequestAds: ${information.canRequestAdsValue}")
                    FileLogger.d(
                        "UMP",
                        "\tisPrivacyOptionsRequired: ${information.isPrivacyOptionRequired}"
                    )
                }
            }

            val consentParameter = ConsentRequestParameters.Builder()
                .setAdMobAppId(ump.context.getString(R.string.ump_app_id)).build()

            // Success, the failure callback and a thrown exception all set consentReady, so a
            // failed request is not repeated while the manager keeps that flag.
            try {
                ump.consentInformation.requestConsentInfoUpdate(this, consentParameter,
                    {
                        ump.consentReady = true
                    },
                    {
                        FileLogger.e("UMP", "Error requesting consent info update: ${it.message}")
                        ump.consentReady = true
                    }
                )
            } catch (e: Exception) {
                FileLogger.e("UMP", "Error requesting consent info update: ${e.message}")
                ump.consentReady = true
            }
        }

        // StateFlow replays its current value, so an aresSplash set before collection
        // starts is still seen here.
        lifecycleScope.launch {
            splashStateFlow.onEach { splashState ->
                if (splashState.aresSplash) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish()
                }
            }.collect()
        }
    }
}
