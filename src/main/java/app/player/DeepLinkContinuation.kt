/*
 * Two suspend helpers for the player. The first stores deep-link attribution in the analytics data
 * store and in SdkConfig, then hands a DeepLinkInfo to DeepLinkRelay. Reading the relay's callback
 * and storing a pending link both happen under one lock on DeepLinkRelay. The second hides the
 * dubbing info after three seconds, or shows it again on an auto-dismiss call.
 */
package app.player

import abbasi.android.filelogger.FileLogger

import androidx.compose.runtime.MutableState

import app.analytics2.AnalyticsTracker
import app.config.SdkConfig
import kotlinx.coroutines.delay
import app.deeplink.DeepLinkInfo
import app.deeplink.DeepLinkRelay

suspend fun handleDeepLink(analyticsTracker: AnalyticsTracker, userSlug: String?, useWebProducts: Boolean, paywallType: String?) {
    analyticsTracker.dataStore.putData("appsflyer_slug", userSlug)
    analyticsTracker.dataStore.putData("appsflyer_use_web_products", useWebProducts)
    SdkConfig.userId = userSlug
    // Only a "web" paywall marks the user premium; any other value, including null, sets null
    // rather than false.
    SdkConfig.isPremium = if (paywallType == "web") true else null
    SdkConfig.isLoggedIn = userSlug != null
    FileLogger.d("AppsFlyerClient", "Deep link found: paywallType=" + paywallType + ", hasSlug=true")
    val deepLink = DeepLinkInfo(userSlug, paywallType, useWebProducts)
    // Deliver to the registered callback, or keep it until one is registered
    synchronized(DeepLinkRelay) {
        val callback = DeepLinkRelay.callback
        if (callback != null) {
            callback.invoke(deepLink)
        } else {
            DeepLinkRelay.pendingDeepLink = deepLink
        }
    }
}
suspend fun hideDubbingAfterDelay(
    isAutoDismiss: Boolean,
    dubbingInfoState: MutableState<Boolean>,
    autoHideEnabled: MutableState<Boolean>,
    isDubbingVisible: MutableState<Boolean>
) {
    // Hides only when the info is showing, the call is not an auto-dismiss and auto-hide is on; a
    // coroutine cancelled during the delay leaves both flags unchanged.
    if (dubbingInfoState.value && !isAutoDismiss && autoHideEnabled.value) {
        delay(3000L)
        dubbingInfoState.value = false
        isDubbingVisible.value = false
    } else if (isAutoDismiss) {
        dubbingInfoState.value = true
    }
}
