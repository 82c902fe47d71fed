/*
 * Renders one native ad as lazy-layout item content. The type chooses which item scope the
 * receiver must be and whether the ad view gets a black rectangular background.
 */
package app.ui.compose

import app.ads.NativeAdViewModel
import app.ads.NativeAdRenderer
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

class NativeAdItemContent(nativeAd: NativeAdViewModel, kind: Int) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // Type 0 and every type other than 1 expect a LazyItemScope. Only type 1 expects a
        // staggered grid item scope.
        when (type) {
            0 -> {
                // The bare cast checks the receiver's scope type and throws ClassCastException on
                // a mismatch. The scope is not used after that.
                p1 as LazyItemScope
                // Only type 0 passes a background modifier. The other types pass null.
                NativeAdRenderer.Render(
                    this@NativeAdItemContent.adHolder.adState.adView, Modifier.background(
                        Color.Black,
                        RectangleShape
                    )
                )
            }
            1 -> {
                p1 as LazyStaggeredGridItemScope
                NativeAdRenderer.Render(this@NativeAdItemContent.adHolder.adState.adView, null)
            }
            else -> {
                p1 as LazyItemScope
                NativeAdRenderer.Render(this@NativeAdItemContent.adHolder.adState.adView, null)
            }
        }
    }

    @JvmField
    val adHolder: NativeAdViewModel = nativeAd
    @JvmField
    val type: Int = kind
}
