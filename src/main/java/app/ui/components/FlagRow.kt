/*
 * Renders a horizontal row of short text labels, showing at most showFlags of them and summarizing
 * the rest as a dimmed "+N" counter; an empty list draws nothing at all.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object FlagRow {
@JvmStatic
@Composable
fun FlagList(
    flags: List<String>,
    modifier: Modifier = Modifier,
    showFlags: Int = 5
) {
    if (flags.isEmpty()) return

    val displayedFlags = flags.take(showFlags)
    // Goes negative when the list is shorter than the limit, so the counter is skipped: 3 flags
    // with the default 5 give -2, while 8 flags give "+3".
    val remaining = flags.size - showFlags

    Row(
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = modifier
    ) {
        displayedFlags.forEach { flag ->
            Text(
                text = flag,
                fontSize = 12.sp,
                lineHeight = 16.sp,
            )
        }

        if (remaining > 0) {
            Text(
                text = "+$remaining", fontSize = 10.sp, color = Color.White.copy(alpha = 0.7f),
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
        }
    }
}
}
