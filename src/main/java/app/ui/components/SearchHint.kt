/*
 * Renders a tappable search box that rotates through the hint strings instead of taking input. A
 * coroutine keyed on the list advances an index every three seconds and reports it, and
 * AnimatedContent slides the new text up into place. A new list restarts both the index and the
 * loop.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.theme.AppColors
import kotlinx.coroutines.delay

/** How long each search hint stays before the next one slides in. */
private const val HINT_INTERVAL_MS = 3000L

/**
 * The search box of the home screen: it shows the hints of [hint] one after another, sliding each
 * in from below, reports the index shown to [onHintChanged], and opens the search on [onClick].
 */
@Composable
fun RowScope.Render(hint: List<String>, onHintChanged: (Int) -> Unit, onClick: () -> Unit) {
    // Keyed on hint, so a new list starts again at index 0 instead of keeping an index from the
    // old list.
    var index by remember(hint) { mutableIntStateOf(0) }
    LaunchedEffect(hint) {
        // A list of zero or one hints leaves the loop at once, so nothing rotates. With three
        // hints, the index goes 0, 1, 2, 0 every 3000 ms. onHintChanged hears only these changes,
        // not the starting 0, and the loop stops when hint changes or the box leaves the
        // composition.
        while (hint.size > 1) {
            delay(HINT_INTERVAL_MS)
            index = (index + 1) % hint.size
            onHintChanged(index)
        }
    }
    Row(
        modifier = Modifier
            .weight(1f)
            .height(36.dp)
            .background(AppColors.surfaceVariant, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(iconRes = R.drawable.ic_eye, modifier = Modifier.size(16.dp), tint = AppColors.textSecondary)
        Spacer(Modifier.width(8.dp))
        Box(Modifier.weight(1f)) {
            // getOrNull and orEmpty give an empty string for an empty list. The new text enters
            // from below by its full height while the old text leaves upward.
            AnimatedContent(
                targetState = hint.getOrNull(index).orEmpty(),
                transitionSpec = { slideInVertically { it } togetherWith slideOutVertically { -it } },
                label = "searchHint"
            ) { text ->
                Text(text, color = AppColors.textHint, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
