/*
 * Shows a card that fades in and out with visible, laid out as a row of poster, text column and
 * two icons. Taps on the card body and on the play icon both go to onPlayClick, and only the close
 * icon goes to onDismissClick. The card keeps no state of its own, so the caller must set visible
 * to false after a dismiss for the card to fade out.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.theme.AppColors
import app.ui.image.AsyncImage

/**
 * The "continue watching" card over the home feed: the series poster, its title and the episode
 * line; the play icon (or the card) resumes it, the close icon dismisses the card.
 */
@Composable
fun ContinueWatchingCardItem(
    visible: Boolean,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    thumbnailUrl: String?,
    onPlayClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // The caller's modifier sits on the animated wrapper, so it also applies while the card fades.
    AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut()) {
        // clickable comes after clip and background, so the ripple is clipped to the rounded card.
        // It comes before padding, so the whole card, padding included, takes the tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.surface)
                .clickable(onClick = onPlayClick)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At 40 dp wide and a width-to-height ratio of 0.7, the poster is about 57 dp tall,
            // and Crop fills that frame.
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = null,
                modifier = Modifier.width(40.dp).aspectRatio(0.7f).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.width(12.dp))
            // The weight gives the text column all the width the poster and icons leave, so a long
            // title ends in an ellipsis instead of pushing the icons off the card.
            Column(Modifier.weight(1f)) {
                Text(title, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1)
            }
            AppIcon(iconRes = R.drawable.ic_play, modifier = Modifier.size(32.dp).clickable(onClick = onPlayClick))
            Spacer(Modifier.width(8.dp))
            AppIcon(iconRes = R.drawable.ic_close, modifier = Modifier.size(20.dp).clickable(onClick = onDismissClick))
        }
    }
}
