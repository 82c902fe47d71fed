package app.foryou

import com.applovin.mediation.MaxAd
import dev.shorten.RunningApp
import org.junit.Test
import java.lang.reflect.Proxy

// The For You feed's actions as the user reaches them: the main screen's For You tab over the
// backend stand-in.
class ForYouActionsFromStartTest : RunningApp() {
    // J54, J57: the page's like puts the series in the user's list at the backend; a rewarded ad
    // shown over the feed (AppLovin calls the app's listener) closes the episode sheet it opened
    // over.
    @Test
    fun likeReachesTheBackendAndAnAdClosesTheEpisodeSheet() {
        startApp()
        tap("mainScreenForYouTab")
        waitForText("Play Now")

        tap("favoritesButton")
        waitUntil("the liked series at the backend") { "s1" in currentUser().favorites }

        tap("episodesButton")
        waitUntil("the episode sheet") { sheetShown() }
        shot("episodes")
        val ad = Proxy.newProxyInstance(MaxAd::class.java.classLoader, arrayOf(MaxAd::class.java)) { _, _, _ -> null } as MaxAd
        activity!!.runOnUiThread { activity!!.settings.adListener.onAdDisplayed(ad) }
        waitUntil("the episode sheet to close") { !sheetShown() }
    }

    private fun sheetShown() = node("All Episodes") != null
}
