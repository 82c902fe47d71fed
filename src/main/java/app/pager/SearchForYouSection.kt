package app.pager

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import app.model3.Series

@Composable
fun render(
    title: String,
    viewAllText: String,
    list: List<Series>?,
    cdnUrl: String,
    onViewAllClicked: () -> Unit,
    onItemClick: ((Series) -> Unit)?,
) {
    // A null list gives zero pages. The count lambda is read again, so a new list size changes the
    // page count.
    val pagerState =
        rememberPagerState(pageCount = {
            list?.size ?: 0
        })
    BoxWithConstraints {
        val availableWidth = maxWidth
        Content(title, viewAllText, onViewAllClicked, list, onItemClick, pagerState, availableWidth, cdnUrl)
    }
}
