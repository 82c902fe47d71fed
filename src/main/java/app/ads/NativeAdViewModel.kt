package app.ads

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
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
 * Loads native ads for [NativeAdViewModel] with the application context. No native-ad network is
 * reachable from this build, so a request leaves [adView] empty and the rows stay blank.
 */
class NativeAdLoader(val context: Context) {

    var adView: View? = null
        private set

    /** Asks for an ad; with no network to answer, none arrives. */
    fun load() {
    }

    fun dispose() {
        adView = null
    }
}
