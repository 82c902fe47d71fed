package app.paywall

/**
 * Effect asking the UI to open a web view for this model.
 */
data class ShowWebView(
    val webViewUIModel: WebViewUiModel,
) : PaywallEffect
