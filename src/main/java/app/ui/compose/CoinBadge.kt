/*
 * Draws a small pill-shaped badge that stacks a plus-prefixed amount above a coin image. The
 * caller's modifier comes first, and the fixed size and rounded background are added after it.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.theme.AppColors

@Composable
fun CoinBadge(modifier: Modifier, text: String) {
    Column(
        modifier = modifier
            .size(34.dp, 64.dp)
            .drawBehind {
                // The 17dp corner radius is half the 34dp width, so both ends become full
                // semicircles.
                drawRoundRect(
                    color = AppColors.coinBackground,
                    cornerRadius = CornerRadius(17.dp.toPx()),
                )
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // At default font scale the stack totals 8+18+4+20+12 = 62dp, so Center arrangement leaves
        // about 1dp free at each end of the 64dp height.
        Spacer(modifier = Modifier.height(8.dp))
        // The plus sign is added here, so callers pass only the bare amount.
        Text(text = "+$text", fontSize = 14.sp, color = AppColors.coinText, fontWeight = FontWeight.Bold, lineHeight = 18.sp)
        Spacer(modifier = Modifier.height(4.dp))
        Image(
            painter = painterResource(id = R.drawable.bonus_coin),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
