package app.ui.compose

import app.ads.NativeAdViewModel
import app.ads.NativeAdRenderer
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * Item content that draws the held ad view. Type 1 expects a staggered-grid item scope, and every
 * other type expects a lazy-list item scope.
 */
class NativeAdItemContent(adHolder: NativeAdViewModel, type: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0 -> {
                p1 as LazyItemScope
                p2 as Composer
                // p3 must be an Int. For example, p3 = 16 gives (16 and 17) = 16, so the second
                // argument is false, while p3 = 0 or 17 makes it true.
                if (p2.z(p3 as Int and 1, (p3 and 17) != 16)) {
                    // Only type 0 passes a background modifier. The other types pass null with
                    // different trailing flags.
                    NativeAdRenderer.Render(
                        this@NativeAdItemContent.adHolder.adState.adView, Modifier.background(
                            Color.Black,
                            RectangleShape
                        ), p2, 48, 0
                    )
                } else {
                    p2.k()
                }
            }
            1 -> {
                p1 as LazyStaggeredGridItemScope
                p2 as Composer
                if (p2.z(p3 as Int and 1, (p3 and 17) != 16)) {
                    NativeAdRenderer.Render(this@NativeAdItemContent.adHolder.adState.adView, null, p2, 0, 2)
                } else {
                    p2.k()
                }
            }
            else -> {
                p1 as LazyItemScope
                p2 as Composer
                if (p2.z(p3 as Int and 1, (p3 and 17) != 16)) {
                    NativeAdRenderer.Render(this@NativeAdItemContent.adHolder.adState.adView, null, p2, 0, 2)
                } else {
                    p2.k()
                }
            }
        }
    }

    @JvmField
    val adHolder: NativeAdViewModel = adHolder
    @JvmField
    val type: Int = type
}
