package app.consent

import dev.shorten.RunningApp
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.ump.ConsentInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// J6, J81: the consent the splash asks UMP for decides whether the ad SDK, which the main screen
// starts, may request ads (AdManager.loadAd asks for both).
class ConsentFromStartTest : RunningApp() {
    @Test
    fun consentStillRequiredKeepsAdsOff() {
        val main = startApp()
        val ads = main.settings
        idleUntil({ "the ad SDK start" }) { ads.sdkInitialized }

        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, main.ump.consentState.value.status)
        assertFalse(ads.consentGranted)
    }

    @Test
    fun consentGivenEarlierLetsAdsRun() {
        // The user answered UMP's form on an earlier run.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
            .edit().putInt("consent_status", ConsentInformation.ConsentStatus.OBTAINED).commit()
        val main = startApp()
        val ads = main.settings
        // The ad SDK starts and may request ads.
        idleUntil({ "the ad SDK start with consent (${main.ump.consentState.value}, started ${ads.sdkInitialized})" }) {
            ads.sdkInitialized && ads.consentGranted
        }
        assertTrue(main.ump.consentState.value.canRequestAdsValue)
        // J81: the SDK knows the user by the app's stored device id.
        assertEquals(ads.dataStore.getSyncData("deviceUdID", ""), ads.sdk!!.settings.userIdentifier)
    }
}
