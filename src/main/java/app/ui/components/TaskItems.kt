package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.theme.AppColors

// The trailing items of a bonus task row.

/** The task's action: an accent pill with [text], grey and ignoring clicks while not [enabled]. */
@Composable
fun ActionButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (enabled) AppColors.accent else AppColors.buttonDisabled)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = AppColors.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A reward ready to collect: an orange pill with [text]. */
@Composable
fun IconItem(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.txtOrange)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = AppColors.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** A countdown or other running text in place of the action. */
@Composable
fun TextItem(text: String) {
    Text(text = text, color = AppColors.txtOrange, fontSize = 12.sp, fontWeight = FontWeight.Medium)
}

/** A label with no action. */
@Composable
fun PlainTextItem(text: String) {
    Text(text = text, color = AppColors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
}
