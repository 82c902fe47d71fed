package app.ads

import abbasi.android.filelogger.FileLogger
import android.content.Context
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import dev.shorten.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the native ad that the home feed, search and the carousel show to non-premium users.
 * [adState] keeps the loaded ad's view; until an ad has loaded it is null and the ad rows draw
 * nothing.
 */
@HiltViewModel
class NativeAdViewModel @Inject constructor(
    val loader: NativeAdLoader
) : ViewModel() {

    val adState: NativeAdLoader get() = loader

    /** Requests an ad when none is held yet. */
    fun load() {
        if (loader.adView == null) loader.load()
    }

    /** Drops the held ad; called when the home content leaves the screen. */
    fun destroyAds() {
        loader.dispose()
    }

    override fun onCleared() {
        loader.dispose()
    }
}

/**
 * Loads InMobi native ads for [NativeAdViewModel] with the application context, for the placement
 * named in res/values/ads.xml. [adView] holds the loaded ad's primary view; a failed load leaves
 * it empty and the rows stay blank.
 */
class NativeAdLoader(val context: Context) {

    var adView: View? by mutableStateOf(null)
        private set
    var nativeAd: InMobiNative? = null
        private set

    /** Asks InMobi for an ad; once it loads, its primary view fills the screen's width. */
    fun load() {
        nativeAd?.destroy()
        val placementId = context.getString(R.string.inmobi_native_placement_id).toLong()
        val ad = InMobiNative(context, placementId, object : NativeAdEventListener() {
            override fun onAdLoadSucceeded(ad: InMobiNative) {
                adView = ad.getPrimaryViewOfWidth(context, adView, null, context.resources.displayMetrics.widthPixels)
            }

            override fun onAdLoadFailed(ad: InMobiNative, status: InMobiAdRequestStatus) {
                FileLogger.w("NativeAdLoader", "native ad failed to load: " + status.message)
            }
        })
        nativeAd = ad
        ad.load()
    }

    fun dispose() {
        nativeAd?.destroy()
        nativeAd = null
        adView = null
    }
}
