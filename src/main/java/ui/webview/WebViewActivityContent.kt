package ui.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.shorten.ui.presentation.activity.webview.WebViewActivity
import theme.ComposableHost
import webview.WebViewUIModel

/**
 * The web activity's content: the web view screen in the app's theme, closing the activity on
 * back or the toolbar arrow ([WebViewContent] is its compiled form).
 */
@Composable
fun WebViewContent(viewState: WebViewUIModel, activity: WebViewActivity) {
    ComposableHost {
        val navUp = remember(activity) { { activity.finish() } }
        webview.WebViewContent(viewState, navUp)
    }
}
