package app.ads

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Draws a loaded native ad's view; with no ad loaded it draws nothing. */
object NativeAdRenderer {
    @Composable
    fun Render(adView: View?, modifier: Modifier? = null) {
        if (adView == null) return
        AndroidView(factory = { adView }, modifier = modifier ?: Modifier)
    }
}
