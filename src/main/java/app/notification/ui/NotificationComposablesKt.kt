/*
 * Shows an in-app notification as a card at the top of the screen. showNotificationScreen collects
 * the view model's UI state and current notification, and draws the card only while that
 * notification state is InAppNotificationPresent. The card looks up the title and message in the
 * state's static keys and falls back to the raw text. It then fills the message's template
 * arguments and lays out an optional icon beside the two texts. These sit inside a rounded,
 * colored box that is narrower on wide layouts.
 */
package app.notification.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.main.InAppNotificationPresent
import app.main.MainActivityState
import app.main.ShortenViewModel
import app.model3.InAppNotification
import app.text.IconKt2
import app.theme.AppTypography

@Composable
fun showNotificationScreen(viewModel: ShortenViewModel) {
    // Both flows are collected as state, so a change to either one recomposes this function.
    val collectAsState = viewModel.uiState.collectAsState()
    // The safe cast turns any other notification state into null, and then nothing is drawn.
    val notification = (viewModel.currentNotification.collectAsState().value as? InAppNotificationPresent)?.notification
    if (notification != null) {
        showNotificationCard(notification, collectAsState.value)
    }
}

@Composable
fun showNotificationCard(notification: InAppNotification, state: MainActivityState) {
    val resolvedTitle = notification.title
    val staticKeys = state.staticKeys
    val message = notification.message
    // The raw title is the lookup key; a title with no entry, such as "x", is shown unchanged as
    // "x".
    val resolvedTitle2 = staticKeys.get(resolvedTitle) ?: resolvedTitle
    val resolvedMessage = state.staticKeys.get(message) ?: message
    var finalMessage = resolvedMessage
    // Template arguments apply only to the message. Each key is replaced case-sensitively, in map
    // order. For example, "{count} new" with {count} mapped to 3 becomes "3 new". A later key can
    // also match text that an earlier replacement inserted.
    for (entry in notification.templateArgs.entries) {
        finalMessage = finalMessage.replace(entry.key, entry.value.toString(), false)
    }

    val modifier = Modifier
    // The horizontal padding and status bar inset keep the card off the screen edges and below the
    // status bar, and the outer box is full width and at least 60 dp tall.
    val topSafeAreaPaddingModifier = modifier.padding(horizontal = 16.dp).statusBarsPadding()
    val backgroundShimmerModifier = topSafeAreaPaddingModifier.fillMaxWidth(1.0f)
    val positionModifier = backgroundShimmerModifier.defaultMinSize(minHeight = 60.dp)

    Box(modifier = positionModifier, contentAlignment = Alignment.Center) {
        // This value goes to fillMaxWidth, so wide layouts pass 0.7 where others pass 1.0.
        var fadeAlpha = 1.0f
        if (IconKt2.isWideLayout()) {
            fadeAlpha = 0.7f
        }

        // The clip comes before the background, so the fill is cut to the 12 dp corners; the 16 dp
        // padding comes after, so it falls inside the colored area.
        val innerWidthModifier = modifier.fillMaxWidth(fadeAlpha).clip(RoundedCornerShape(12.dp)).background(Color(4063178543L), RectangleShape)
        val innerBackgroundModifier = innerWidthModifier.padding(16.dp)

        Box(modifier = innerBackgroundModifier, contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Weight 1 lets this column take all the width left in the row.
                    Column(modifier = modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                            val iconId = notification.icon
                            // Without an icon the 8 dp spacer is skipped too, so nothing comes
                            // before the title column in this row.
                            if (iconId != null) {
                                // The icon's stored id is converted to Int for use as a drawable
                                // resource id, and Color.Unspecified leaves the drawable untinted.
                                Icon(painterResource(iconId.toInt()), null, modifier.size(24.dp), Color.Unspecified)
                                Spacer(modifier.width(8.dp))
                            }
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                // The title takes one line where the message takes three. Apart
                                // from that, the two texts differ only in style.
                                Text(resolvedTitle2, maxLines = 1, style = AppTypography.typography.titleMedium.copy(color = Color.White, fontWeight = FontWeight.SemiBold))
                                // The message shown is the substituted text, not the plain
                                // resolved message.
                                Text(finalMessage, maxLines = 3, style = AppTypography.typography.bodyMedium.copy(color = Color.White))
                            }
                        }
                    }
                }
            }
        }
    }
}
