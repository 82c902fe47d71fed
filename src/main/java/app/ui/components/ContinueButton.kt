/*
 * Draws a filled action button whose colours depend on kind and which takes a weighted share of
 * its parent Row's width.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.theme.AppColors

/**
 * A kind of 0 selects the muted background and muted text; any other value selects the continue
 * background and primary text. onClick runs whatever kind is, so kind 0 changes only the look.
 */
@Composable
fun RowScope.ContinueButton(
    continueText : String,
    kind : Int,
    onClick: () -> Unit
){
    // Unlike CancelButton, this button has no border. Clip comes after the background, so the
    // click modifier's drawing stays inside the 8dp corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .weight(1f)
            .background(
                if (kind == 0) AppColors.mutedBackground else AppColors.continueBackground, RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The text colour uses the same kind test as the background, so the two always switch
        // together.
        Text(
            text = continueText,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = if(kind == 0) AppColors.mutedText else AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 19.12.sp
            )
        )
    }
}
