/*
 * Draws a selectable list card made of three parts: a rounded bar with a title, subtitle and
 * arrow, a small action icon in its corner, and a cover image from a URL that overlaps the bar's
 * left edge. Selection drives an opacity animation over the whole card. The bar's tap handler
 * reads the animated value, so the main click works only after a selected card has fully faded in.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.text.IconKt2
import app.theme.AppColors
import app.theme.AppTypography
import coil3.compose.AsyncImage

@Composable
fun ThumbnailCard(
    isSelected: Boolean,
    modifier: Modifier,
    title: String,
    subtitle: String,
    thumbnailUrl: String,
    onClick: () -> Unit,
    onActionClick : () -> Unit
) {
    // Animates toward 1 when selected and toward 0.75 when not, over 750ms. For example, 300ms
    // after selection the value is still between the two.
    val alpha by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0.75f,
        animationSpec = tween(750), label = ""
    )

    // Height wraps to the tallest child, which is the image. At 40dp wide with a 0.7 aspect ratio
    // it is about 57.1dp tall, and the 11dp bottom padding brings it to about 68.1dp, against the
    // bar's 56dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent,
                RectangleShape
            )
            .alpha(alpha)
    ){
        // Pinned to the bottom, so in the 68.1dp card the bar covers the lower 56dp and the
        // vertically centred image rises about 12dp above it. A tap calls onClick only when alpha
        // is exactly 1f, so taps on an unselected card or during the fade are ignored.
        Box(
            modifier = Modifier
                .height(56.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Color(0xE6383838),
                    RoundedCornerShape(12.dp)
                )
                .border(
                    width = 1.dp,
                    brush = Brush.verticalGradient(
                        listOf(Color(0xFFBFBFBF), Color(0xFF595959))
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { if (alpha == 1f) onClick() }
                )
        ) {
            // Starts 60dp in so the text clears the image, which ends 50dp from the left edge
            // (10dp padding plus 40dp width).
            Row(
                modifier = Modifier
                    .padding(start = 60.dp)
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the texts whatever width the spacer and arrow leave. The title
                // ends with an ellipsis on one line, while the subtitle is cut off at one line
                // with no ellipsis.
                Column(
                    modifier = Modifier.weight(1f)
                ){
                    Text(
                        text = title,
                        color= AppColors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style= AppTypography.bodyMedium.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp
                        )
                    )
                    Text(
                        text = subtitle,
                        color = Color(0xFFB0B0B0),
                        maxLines = 1,
                        style = AppTypography.bodyMedium.copy(
                            fontSize = 10.sp,
                            lineHeight = 13.sp
                        )
                    )
                }
                Spacer(
                    modifier = Modifier
                        .width(4.dp))
                IconKt2.DrawableIcon(
                    modifier = Modifier
                        .padding(end = 32.dp)
                        .size(32.dp),
                    res = R.drawable.next,
                )
            }

            // Drawn after the row, so it sits on top of it. Padding comes before size and
            // clickable, so only the 16dp icon itself can be tapped, and its handler calls
            // onActionClick at any alpha.
            IconKt2.DrawableIcon(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .align(Alignment.TopEnd)
                    .size(16.dp)
                    .clickable(
                        onClick = { onActionClick() }
                    ),
                res = R.drawable.favorite_ic
            )
        }

        // Declared last, so it is drawn over the bar. A null content description leaves it out of
        // accessibility, and Crop fills the fixed 40dp-wide frame.
        AsyncImage(
            thumbnailUrl,
            null,
            Modifier
                .padding(start = 10.dp, bottom = 11.dp)
                .width(40.dp)
                .aspectRatio(0.7f)
                .clip(RoundedCornerShape(4.dp))
                .align(Alignment.CenterStart),
            contentScale = ContentScale.Crop
        )
    }
}
