package app.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import dev.shorten.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// J119: at the splash, the AresX paywall's attribution reads the device's advertising id and the
// referrals call hands it to the backend.
@Config(shadows = [PlayAdvertisingId::class])
class AdvertisingIdFromStartTest : RunningApp() {
    @Test
    fun theSplashSendsTheAdvertisingId() {
        startApp()
        waitUntil("the referrals call") { "POST /api/referrals" in backend.requests }
        assertEquals(PlayAdvertisingId.ID, currentUser().gpsAdId)
    }
}

// Play services, which hold the advertising id, don't run in this host: this answers for them.
@Implements(AdvertisingIdClient::class)
class PlayAdvertisingId {
    companion object {
        const val ID = "38400000-8cf0-11bd-b23e-10b96e40000d"

        @Implementation @JvmStatic
        fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info(ID, false)
    }
}
