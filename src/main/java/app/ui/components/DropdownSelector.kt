/*
 * Renders a generic selector made of an anchor and a Material3 DropdownMenu attached below it; the
 * anchor is either the caller's content or a default bordered row with the label and a chevron.
 * The caller owns the open state: it passes expanded in, and every request to change it goes out
 * through onDropdownToggle, while picks go out through onItemSelected. The anchor's measured width
 * is kept in local state and given back to the menu so both share one width.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.theme.AppColors
import app.theme.AppTypography
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem

@Composable
fun <T> DropdownSelector(
    items: List<T>,
    selected: T?,
    itemLabel: (T?) -> String,
    expanded: Boolean,
    onDropdownToggle: (Boolean) -> Unit,
    onItemSelected: (T?) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    isSelected: (T?) -> Boolean = remember(selected) { { it == selected } },
    content: (@Composable () -> Unit)? = null
) {

    // Density converts the anchor width that layout reports in pixels into dp for the menu's width
    // modifier.
    val density = LocalDensity.current
    // Measured width of the anchor, used to size the menu
    var width by remember { mutableIntStateOf(0) }

    // onGloballyPositioned runs after layout and stores the Box's pixel width, which recomposes
    // the menu; until the first layout the width is 0. For example, a 720 px anchor at density 2.0
    // gives a 360.dp menu.
    Box(modifier = modifier.onGloballyPositioned { width = it.size.width }) {
        // Invoking non-null content returns Unit, so the elvis fallback renders only when content
        // is null; custom content gets no click handler here and must call onDropdownToggle
        // itself.
        content?.invoke() ?: Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .border(1.dp, AppColors.Content, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable { onDropdownToggle(true) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    label,
                    style = AppTypography.Default.body.copy(
                        color = AppColors.Content,
                        fontSize = 14.sp
                    )

                )
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_up),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.Content
                )
            }
        }
        // Tapping an item only calls onItemSelected, so the menu stays open until the caller sets
        // expanded to false; onDismissRequest asks for that on outside taps. The offset places the
        // menu 8.dp below the anchor.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onDropdownToggle(false) },
            modifier = Modifier.width(with(density) { width.toDp() }),
            offset = DpOffset(0.dp, 8.dp),
            shape = RoundedCornerShape(8.dp),
            containerColor = Color(0xFF2C2C2C),
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            // Adds one entry per element in list order, labelled by itemLabel; an empty list gives
            // an empty menu.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = itemLabel(item)) },
                    onClick = { onItemSelected(item) },
                    modifier = Modifier.background(Color.Transparent),
                )
            }
        }
    }
}
