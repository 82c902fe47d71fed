/*
 * Draws the daily check-in strip: a row of day cells, a gradient progress bar and a row of day
 * labels. Both rows come from the same list under SpaceBetween, so each label lines up under its
 * cell. The current day (currentDay is 1-based) is shown as a CoinBadge. Its measured centre is
 * written into a float state during layout, and ProgressBar reads that state. The bar is therefore
 * empty on the first frame and recomposes to its width once the row is positioned.
 */
package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dimens.scaledDp
import app.model2.DailyCheckIn
import app.theme.AppColors
import dev.shorten.R

@Composable
fun CheckInContent(dayText: String, currentDay: Int, dailyCheckIn: List<DailyCheckIn>) {
    // Holds the bar width in pixels, not a fraction. It stays 0 when currentDay is outside
    // 1..size, so no bar is drawn.
    val progress = remember { mutableFloatStateOf(0f) }
    val horizontalPadding = Modifier.padding(horizontal = 24.scaledDp)
    // Converted to pixels because the Canvas below spans the full width without this padding,
    // while positionInParent is measured inside the padded row. Example: 24dp at density 2 is
    // 48px, so a badge at x=100 with width 40 gives 48 + 100 + 20 = 168px.
    val horizontalPaddingPx = with(LocalDensity.current) { 24.scaledDp.toPx() }
    Row(modifier = Modifier
        .fillMaxWidth()
        .then(horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        dailyCheckIn.forEachIndexed { index, dailyCheckIn ->
            val background = if (dailyCheckIn.isClaimed) Color.Transparent else AppColors.surfaceVariant
            var backgroundModifier = Modifier.background(background, shape = RoundedCornerShape(32.dp))
            // Claimed days get a transparent base with the red-to-orange gradient drawn on top;
            // unclaimed days keep the surfaceVariant fill.
            if (dailyCheckIn.isClaimed) {
                backgroundModifier = backgroundModifier.background(brush = Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600))), shape = RoundedCornerShape(32.dp))
            }
            if (currentDay - 1 == index) {
                // Remember where the current day sits so the progress bar can fill up to it
                CoinBadge(modifier = Modifier.onGloballyPositioned { coordinates -> progress.floatValue = horizontalPaddingPx + coordinates.positionInParent().x + coordinates.size.width / 2f }, text = "${dailyCheckIn.coin}")
            } else {
                // Every day except the current one is a plain cell. The current day ignores
                // backgroundModifier and shows only the badge.
                CheckInDayItem(modifier = backgroundModifier, dailyCheckIn = dailyCheckIn)
            }
        }
    }
    Spacer(Modifier.height(8.dp))
    ProgressBar(progress = progress.floatValue)
    Spacer(Modifier.height(8.dp))
    Row(modifier = Modifier
        .fillMaxWidth()
        .then(horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        // Uses the same index rule as the cells, so the current day's label is bold and larger.
        dailyCheckIn.forEachIndexed { index, _ ->
            if (currentDay - 1 == index) {
                Text("$dayText ${index + 1}", color = AppColors.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp, maxLines = 1)
            } else {
                Text("$dayText ${index + 1}", color = AppColors.onSurface, fontSize = 10.sp, fontWeight = FontWeight.Normal, lineHeight = 14.sp, maxLines = 1)
            }
        }
    }
}

@Composable
fun CheckInDayItem(modifier: Modifier, dailyCheckIn: DailyCheckIn) {
    // The fixed 30dp width is applied before the caller's background, so the rounded fill matches
    // the cell width.
    Column(modifier = Modifier.width(30.dp).then(modifier), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(2.dp))
        Text("+${dailyCheckIn.coin}", modifier = Modifier.fillMaxWidth(), color = AppColors.onPrimary, fontSize = 11.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, maxLines = 1)
        Image(painter = painterResource(id = R.drawable.coin), contentDescription = null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.height(6.dp))
    }
}

@Composable
fun ProgressBar(progress: Float) {
    // The width comes straight from progress in pixels, and a corner radius of half the 6dp height
    // gives both ends a full round.
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(6.dp), onDraw = {
        // Fill the bar up to the measured position of the current day
        drawRoundRect(
            brush = Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600))),
            size = Size(progress, size.height),
            cornerRadius = CornerRadius(size.height / 2)
        )
    })
}
