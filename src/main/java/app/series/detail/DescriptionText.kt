/*
 * Shows a series description, folding long text behind see-more and see-less labels and showing
 * short text as plain small medium-weight text. The caller supplies the expanded flag and receives
 * clicks through the callback.
 */
package app.series.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.ReadMoreText

@Composable
fun ColumnScope.ExpandableDescription(
    description: String,
    txtSeeLess: String,
    txtSeeMore: String,
    isExpanded: Boolean,
    onSeeMoreClick: () -> Unit
) {

    // Text longer than 120 characters can fold, so a description of exactly 120 characters takes
    // the plain branch.
    if (description.length > 120) {
        ReadMoreText(
            text = description,
            txtSeeLess = txtSeeLess,
            txtSeeMore = txtSeeMore,
            isExpanded = isExpanded,
            onSeeMoreClick = onSeeMoreClick
        )
    } else {
        Text(
            text = description,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp
        )
    }

}
