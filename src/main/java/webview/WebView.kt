/*
 * kotlinx-serializable web page type, URL and title, under a fixed serial name.
 */
package webview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dev.shorten.ui.presentation.webview.WebView")
data class WebView(
    val type: String,
    val url: String,
    val title: String
)
