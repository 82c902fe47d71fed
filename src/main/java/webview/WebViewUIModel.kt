package webview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The pinned serial name stays the same if this class is moved or renamed.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.webview.WebViewUIModel")
data class WebViewUIModel(
    val type: String,
    val url: String,
    val title: String
)

/** The web activity and its content lambda spell the name this way. */
typealias WebViewUiModel = WebViewUIModel
