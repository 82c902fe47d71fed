/*
 * Shows the search screen's "For you" pager. It creates a pager state sized to the list, then
 * builds PagerPageContent with the list and callbacks and invokes it inside BoxWithConstraints.
 */
package app.pager

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import app.model3.Series

/** The search screen's "For you" row, called as SearchForYouSection.render. */
object SearchForYouSection {
@Composable
fun render(
    title: String,
    viewAllText: String,
    list: List<Series>?,
    cdnUrl: String,
    onViewAllClicked: () -> Unit,
    onItemClick: ((Series) -> Unit)?,
) {
    // The page count lambda reads list when asked, and a null list gives zero pages.
    val pagerState =
        rememberPagerState(pageCount = {
            list?.size ?: 0
        })
    BoxWithConstraints {
        val availableWidth = maxWidth
        // A null list is passed on as empty. The click adapter casts each item back to Series and
        // does nothing when onItemClick is null.
        PagerPageContent(pagerState, title, viewAllText, onViewAllClicked, list.orEmpty(), { onItemClick?.invoke(it as Series) }, cdnUrl, 0)(this)
    }
}
}
