package app.analytics

import androidx.test.core.app.ApplicationProvider
import app.config.SdkConfig
import app.init.ShortenComponent
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import dev.shorten.App
import dev.shorten.RunningApp
import org.json.JSONObject
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// J117, J133: AppsFlyer hands the app a web buyer's link (the series, the web paywall, web
// products). The app keeps the slug and the web-products flag, holds the buyer in its global state
// (premium for the web paywall), and its main screen fetches that series' sale images (J40) and
// offers it in its "watch series" sheet (J14), whose button opens the player.
@Config(shadows = [AppsFlyerDeepLinks::class])
class WebBuyerDeepLinkFromStartTest : RunningApp() {
    @Test
    fun aWebBuyersLinkIsKeptAndTheMainScreenOffersItsSeries() {
        val link = DeepLink.AFInAppEventType(JSONObject(mapOf("deep_link_value" to "midnight-bride", "paywall_type" to "web", "use_web_products" to "true")))
        AppsFlyerDeepLinks.listener!!.onDeepLinking(DeepLinkResult(link, null))
        val store = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as ShortenComponent).aresXDataStore.get() as AresXDataStore
        // Each is stored on its own; either may come first.
        waitUntil("the link's slug and web-products flag kept, and the buyer premium") {
            store.getSyncData("appsflyer_slug", "") == "midnight-bride" && store.getSyncData("appsflyer_use_web_products", false) && SdkConfig.isPremium
        }

        startApp(answerDialogs = false)
        waitUntil("the buyer's series sale images") { "GET /api/v2/series/midnight-bride/images" in backend.requests }
        // The login sheet of a buyer with no stored user comes first; once it is closed the sheet
        // offers the series, and "Watch Now" opens its player.
        waitUntil("the watch-series sheet") { node("Close sheet")?.let { tap("Close sheet") }; node("Keep watching your series") != null }
        tap("Watch Now")
        waitUntil("the player of Midnight Bride") { texts().any { it.startsWith("Midnight Bride  1/") } }
    }
}

// AppsFlyer resolves links on its servers, which can't be reached here: this keeps the listener
// the app subscribes, so that the test hands it the link as the SDK would.
@Implements(className = "com.appsflyer.internal.AFb1vSDK")
class AppsFlyerDeepLinks {
    @Implementation
    fun subscribeForDeepLink(listener: DeepLinkListener) {
        AppsFlyerDeepLinks.listener = listener
    }

    companion object {
        var listener: DeepLinkListener? = null
    }
}
