/*
 * Reads the title, url and type extras, using an empty string for any that is missing, and renders
 * them through Compose.
 */
package dev.shorten.ui.presentation.activity.webview

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import webview.WebViewUiModel
import ui.webview.WebViewContent

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        val typeString = intent.getStringExtra("type") ?: ""

        // The constructor takes type, url and title in that order, not the order they are read.
        val webUiModel = WebViewUiModel(typeString, url, title)
        setContent {
            WebViewContent(webUiModel, this)
        }
    }
}
