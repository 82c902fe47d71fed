/*
 * Chooses how a description appears inside a Column: a collapsible ReadMoreText for long text,
 * plain 12sp text for short text, or a weighted spacer when hidden.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ExpandableDescription {

    @Composable
    fun ColumnScope.draw(visible: Boolean, description: String, txtSeeLess: String, txtSeeMore: String, isExpanded: Boolean, onSeeMoreClick: () -> Unit) {
            if (visible) {
                // For example, a 121-character description gets the see-more toggle, while one of
                // exactly 120 characters is shown whole with no toggle.
                if (description.length > 120) {
                    ReadMoreText.draw(description, txtSeeLess, txtSeeMore, isExpanded, onSeeMoreClick)
                } else {
                    // Text
                    Text(description, fontSize = 12.sp, fontWeight = FontWeight.W300, lineHeight = 16.sp)
                }
            } else {
                // Inside a Column, weight(1f) takes the leftover height, so hiding the description
                // keeps the space it would have filled.
                Spacer(Modifier.weight(1f))
            }
    }
}
