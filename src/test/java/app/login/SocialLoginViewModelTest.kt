/*
 * Drives social sign-in from the Analytics event bus, with no token preset for BackendRepository.
 * A TikTok token posted on the bus must make SocialLoginViewModel sign in at the backend, emit a
 * completion effect that routes home, and save an api token. The test then looks that token up
 * among the backend's users to confirm which provider was recorded.
 */
package app.login

import home.BackendRepository
import android.os.Looper
import app.auth.AuthRepository
import app.billing.PaywallTimeStore
import app.events.Analytics
import app.localdata.CacheRepository
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J107, J108: a TikTok token from the event bus signs in at the server, the account's token is kept
// and the sign-in screen is told to move on.
@RunWith(RobolectricTestRunner::class)
class SocialLoginViewModelTest : BackendRepository(null) {
    @Test
    fun aTikTokTokenFromTheBusSignsIn() {
        // The Facebook SDK must be initialised before AppEventsLogger.newLogger can create the
        // logger that the view model takes.
        FacebookSdk.setApplicationId("0")
        FacebookSdk.setClientToken("0")
        FacebookSdk.sdkInitialize(context)
        val auth = AuthRepository(service, store)
        val viewModel = SocialLoginViewModel(AresXLocalization(store), store, utils, auth, AppEventsLogger.newLogger(context),
            PaywallTimeStore(CacheRepository(context, store), 6), auth)

        val effect = runBlocking {
            // Dispatchers.Unconfined starts the collector at once, so it is already subscribed to
            // uiEffect before the token is posted on the next line; withTimeout throws if no
            // effect comes within 10 seconds.
            val next = async(Dispatchers.Unconfined) { withTimeout(10_000) { viewModel.uiEffect.first() } }
            Analytics.post(Analytics.TIKTOK_LOGIN, "tt-token")
            // The looper is idled while waiting, because sign-in work posted to the main looper
            // runs only when it is idled.
            while (!next.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            next.await()
        }
        assertEquals(FetchCompleted(HOME_ROUTE), effect)
        val token = runBlocking { store.getData("api_token", "").first() }
        // The saved api token is the key under which the backend keeps the new user, and that
        // user's provider is "tiktok:" followed by the posted token.
        assertEquals("tiktok:tt-token", backend.state.users[token]?.socialProvider)
    }
}
