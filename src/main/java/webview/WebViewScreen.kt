/*
 * Shows a web page in a Compose screen with a back-arrow top bar and a spinner. WebViewScreen
 * wraps its arguments in a WebViewUIModel for WebViewContent. WebViewContent reports screen entry,
 * sends terms or privacy analytics on each start, and loads the URL into an Android WebView hosted
 * through AndroidView.
 */
package webview

import android.webkit.WebView as AndroidWebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.ui.components.LifecycleEventEffect

@Composable
fun WebViewScreen(
    type: String,
    url: String,
    title: String,
    navUp: () -> Unit
) {
    // A new model is built on every recomposition; as a data class, equal arguments give an equal
    // model.
    val uiModel = WebViewUIModel(
        type = type,
        url = url,
        title = title
    )
    WebViewContent(
        uiModel = uiModel,
        navUp = navUp
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewContent(
    uiModel: WebViewUIModel,
    navUp: () -> Unit
){

    // Starts true so the spinner shows before any page finishes; nothing here sets it back to true
    // for later loads.
    val isLoading = remember { mutableStateOf(true) }

    // Keyed on Unit, so entry is reported once per composition, not again when the model changes;
    // disposal does nothing.
    DisposableEffect(Unit) {
        ScreenTracker.onScreenEnter(uiModel.type)
        onDispose { }
    }

    // Track the screen view each time the screen starts
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Only "Terms" and "Privacy" map to an event; any other type yields null and
                // nothing is tracked.
                val screenEvent = when (uiModel.type) {
                    "Terms" -> AnalyticsEvents.termsScreen
                    "Privacy" -> AnalyticsEvents.privacyScreen
                    else -> null
                }
                if (screenEvent != null) {
                    ScreenTracker.track(screenEvent)
                }
            }
            else -> Unit
        }
    }

    // System back goes through navUp, the same path as the arrow button.
    BackHandler {
        navUp()
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = { Text(text = uiModel.title) },
                navigationIcon = {
                    IconButton(onClick = navUp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
            ) {
                // The factory creates the WebView once; update runs after it and again on
                // recompositions.
                AndroidView(
                    factory = { context ->
                        AndroidWebView(context).apply {
                            webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: AndroidWebView?, url: String?) {
                                    // Fires for each finished page; the state change recomposes
                                    // and removes the spinner.
                                    isLoading.value = false
                                }
                            }
                        }
                    },
                    update = { view ->
                        // Only reload when the requested page differs from the shown one
                        if (view.url != uiModel.url) {
                            // On the first update view.url is null, so the page loads; a later
                            // recomposition with the same URL does nothing while the shown URL
                            // still matches.
                            view.loadUrl(uiModel.url)
                        }
                    }
                )
                // Drawn centred over the WebView inside the Box.
                if (isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    )
}
