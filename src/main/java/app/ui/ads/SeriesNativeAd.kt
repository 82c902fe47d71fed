package app.ui.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.ads.NativeAdRenderer
import app.ads.NativeAdViewModel

/**
 * The native ad row under the search results: the view of the ad that the screen's
 * [NativeAdViewModel] has loaded; nothing until one has.
 */
@Composable
fun SeriesNativeAd(modifier: Modifier = Modifier) {
    val viewModel = hiltViewModel<NativeAdViewModel>()
    NativeAdRenderer.Render(viewModel.adState.adView, modifier)
}
