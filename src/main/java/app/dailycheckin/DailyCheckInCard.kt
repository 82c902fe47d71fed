package app.dailycheckin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DailyCheckInRemote
import home.HomeEvent

/**
 * The home screen's daily check-in card: its title and description, then the button text, or the
 * claimed text once the updated widget (else the first one) says the day is claimed. This version
 * has no home event for claiming, so onAction is not sent from here.
 */
@Composable
fun DailyCheckInCard(
    title: String,
    description: String,
    buttonText: String,
    claimedText: String,
    dailyCheckInWidget: DailyCheckInRemote?,
    updatedDailyCheckInWidget: DailyCheckInRemote?,
    onAction: (HomeEvent) -> Unit,
) {
    val widget = updatedDailyCheckInWidget ?: dailyCheckInWidget
    Column(
        Modifier.fillMaxWidth().padding(16.dp).background(Color(0xFF1E1E1E), RoundedCornerShape(8.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(description, color = Color.White, fontSize = 12.sp)
        Text(if (widget?.isClaimed == true) claimedText else buttonText, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.W600)
    }
}
