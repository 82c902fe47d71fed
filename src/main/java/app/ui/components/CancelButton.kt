/*
 * Draws a rounded, outlined cancel button that takes a weighted share of its parent Row's width
 * and calls onClick when tapped. It is a RowScope extension, so only a Row can host it.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
 * Declared on RowScope because weight(1f) needs a Row parent. Beside a sibling of equal weight,
 * such as ContinueButton, each button gets half of the row.
 */
@Composable
fun RowScope.CancelButton(
    cancelText: String,
    onClick: () -> Unit
){
    // Background and border use the same 8dp shape. Clip comes after them, so it limits only what
    // the click modifier and the content draw.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .weight(1f)
            .background(AppColors.cancelBackground, RoundedCornerShape(8.dp))
            .border(1.dp, AppColors.textPrimary, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            text = cancelText,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 19.12.sp
            )
        )
    }
}
