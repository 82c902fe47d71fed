/*
 * Draws one pager page: the category at that index in the chosen list, as a clickable image with
 * its name laid over the left side. A click hands the category id to onCategoriesClicked.
 */
package categories

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import home.HomeAction
import app.theme.TextColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CategoryPageContent(private val firstListSelected: Boolean, private val categoriesState: CategoriesState,
                          private val onCategoriesClicked: HomeAction, private val pageWidth: Dp
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // getOrNull returns null for an index past the end of the list, so such a page draws
        // nothing instead of throwing.
        val category = if (firstListSelected) categoriesState.categoriesListFirst.getOrNull(page) else categoriesState.categoriesListSecond.getOrNull(page)
        category?.let {
            // The image URL is the CDN base joined to the category's image path, and it is
            // remembered for as long as that joined string stays the same.
            val defaultImage = remember(categoriesState.cdnUrl + category.image) { categoriesState.cdnUrl + category.image }
            // Remembered per id, so the click lambda stays the same object across recompositions
            // until the category changes.
            val buttonClick = remember(category.id) { { onCategoriesClicked(category.id) } }
            Box(Modifier.clickable(onClick = buttonClick), contentAlignment = Alignment.Center) {
                // A new request builder is made on every recomposition, and crossfade fades the
                // image in once it loads.
                val request = ImageRequest.Builder(LocalContext.current)
                request.data(defaultImage)
                request.crossfade(true)
                // Square image, pageWidth on each side, clipped to 8dp rounded corners, with no
                // content description.
                AsyncImage(request.build(), null, Modifier.size(pageWidth).clip(RoundedCornerShape(8.dp)))
                // Drawn after the image, the name sits on top of it, 16dp in from the left and
                // centred vertically.
                Text(
                    category.name, Modifier.padding(start = 16.dp).align(Alignment.CenterStart),
                    color = TextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                    lineHeight = 18.sp
                )
            }
        }
    }
}
