/*
 * An effect asking the screen to open a web view described by its model.
 */
package app.paywall

import webview.WebViewUIModel

data class ShowWebView(
    val webViewUIModel: WebViewUIModel,
) : PaywallEffect
