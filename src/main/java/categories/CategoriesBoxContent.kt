/*
 * Lays out the category pager inside a BoxWithConstraints, sizing each page from the available
 * width so a set number of pages fit side by side.
 */
package categories

import home.HomeAction
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CategoriesBoxContent(private val pagerState: PagerState, private val firstListSelected: Boolean, private val categoriesState: CategoriesState,
                           private val onCategoriesClicked: HomeAction
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        val width = boxWithConstraintsScope.maxWidth
        // From 600dp of width upward the layout uses 32dp padding and four columns; below that,
        // 16dp and two columns.
        val horizontalPadding = if (width >= 600.dp) 32.dp else 16.dp
        val columns = if (width >= 600.dp) 4 else 2
        val spacing = 12.dp
        // Width of one page so that the given number of columns fits into the available width
        val pageWidth = (width - (spacing + horizontalPadding + spacing * (columns - 1))) / columns
        // One CategoryPageContent is built per composition and then called for every page index
        // the pager draws.
        val pageContent = CategoryPageContent(firstListSelected, categoriesState, onCategoriesClicked, pageWidth)
        // The fixed page size makes each page exactly pageWidth wide, and the pager scrolls across
        // the rest of the list.
        HorizontalPager(pagerState, Modifier.fillMaxWidth(), PaddingValues(horizontal = horizontalPadding, vertical = 16.dp), PageSize.Fixed(pageWidth),
            pageSpacing = 8.dp,
            flingBehavior = PagerDefaults.flingBehavior(pagerState),
            pageContent = { page -> pageContent(this, page) }
        )
    }
}
