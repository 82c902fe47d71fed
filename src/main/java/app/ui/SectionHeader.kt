/*
 * Draws a one-line section title with a small clickable view-all label beside it, inside a
 * full-width Row padded 16dp on each side. The title reports its own rendered pixel width through
 * onTextLayout into remembered state. That write triggers a recomposition, in which the width is
 * compared with 55% of the screen width to choose how the view-all label overflows.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors

/**
 * An extension on ColumnScope, so it is called from inside a Column; onViewAll runs on each tap of
 * the view-all label.
 */
@Composable
fun ColumnScope.renderSectionHeader(title: String, viewAllText: String,   onViewAll: () -> Unit){
    val textSizeSp = 18.sp
    val lineHeightSp = 32.sp
    val density = LocalDensity.current
    // 2. GET SCREEN WIDTH
    val config = LocalConfiguration.current
    // The screen width is converted from dp to pixels so it can be compared with the pixel width
    // that layout reports; for example, 360dp at density 3 gives 1080px.
    val screenWidthPx = with(density) { config.screenWidthDp.dp.toPx() }
    // 2. Track text width in pixels
    var textWidthPx by remember { mutableStateOf(0) }

    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With weight(1f), this Text is measured after the unweighted view-all label, so the title
        // gets only the space left over and is ellipsized there; its measured line width stays
        // within that space.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            onTextLayout = { layoutResult ->
                // This provides the EXACT space the text occupies specifically
                textWidthPx = (layoutResult.getLineRight(0) - layoutResult.getLineLeft(0)).toInt()
            },
            fontWeight = FontWeight.SemiBold,
            fontSize = textSizeSp,
            lineHeight = lineHeightSp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // 3. APPLY LOGIC: Compare actual text pixel width to 55% of screen width
        val wrapViewAll = remember(textWidthPx) { textWidthPx > (screenWidthPx * 0.55) }
        // This label starts with Clip because textWidthPx is 0 before the first layout. On a
        // 1080px screen the limit is 594px, so a title drawn 600px wide switches this label to
        // Ellipsis.
        Text(
            text = viewAllText,
            modifier = Modifier.padding(start = 8.dp).clickable( onClick = onViewAll),
            color = AppColors.TertiaryText,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            overflow = if (wrapViewAll) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = 1
        )

    }
}
