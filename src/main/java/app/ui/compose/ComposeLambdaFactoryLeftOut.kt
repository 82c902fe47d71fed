// Kind 1 of app.ui.compose.ComposeLambdaFactory (ComposeLambdaFactory.kt), moved here unchanged:
// a pager card whose content is ReviewLambdas' raw compiled Compose (not a composable lambda) and
// whose transform, PagerCardTransform, no source declares; no app code creates this kind. This
// file stays out of the build.
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.pager.PagerCardTransform

// Branches of ComposeLambdaFactory.Content(first, second)'s when (kind):
//        when (kind) {
            1 -> {
                val state = source as PagerState
                val page = second as Int
                // A new transform is built only when the pager state or page changes.
                val transform = remember(state, page) { PagerCardTransform(state, page, 0) }
                Card(
                    modifier = Modifier.graphicsLayer(transform).fillMaxWidth(),
                    content = ReviewLambdas(1)
                )
            }
//        }
