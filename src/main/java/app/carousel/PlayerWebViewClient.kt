package app.carousel

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * The client of the web view that [PlayerCallbacks] kind 20 builds: links load inside the view,
 * and the loading flag in state turns false when a page has finished.
 */
class PlayerWebViewClient(private val state: MutableState<Any?>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        state.value = false
    }
}
