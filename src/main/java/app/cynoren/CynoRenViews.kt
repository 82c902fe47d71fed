/*
 * Compose pieces for a screen that announces an upcoming series season. SeasonDetails lays out the
 * season's localized texts in one centered, scrollable column and ends with a reminder control
 * picked by remindSet. That control is either ReminderButton, which forwards taps to
 * onReminderClick, or ReminderLabel, which takes no callback. None of these functions changes
 * remindSet itself, so the caller must pass the new value after handling the click.
 */
package app.cynoren

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import app.player.VideoLocalization
import app.R
import app.theme.AppColors
import app.model3.SeriesSeason

object CynoRenViews {

    @Composable
    fun ReminderButton(remindText: String, onClick: () -> Unit) {
        // Background is drawn with the rounded shape, and clip comes before clickable, so the
        // press indication is also confined to the 8dp corners; moving clickable above clip would
        // let it show square.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(AppColors.buttonBackground, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick() }
        ) {
            // With contentDescription null, accessibility services read only the text next to the
            // icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_remind_me),
                contentDescription = null,
                modifier = Modifier.size(16.dp), tint = AppColors.accent
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                remindText,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(700), color = AppColors.accent,
                    lineHeight = 19.12.sp
                )
            )
        }
    }

    @Composable
    fun ReminderLabel(remindText: String) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(Color.Transparent, RoundedCornerShape(8.dp))
                .border(1.dp, AppColors.accent, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable { }
        ) {
            Text(
                remindText,
                textAlign = TextAlign.Center,
                style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(700), color = AppColors.accent,
                    lineHeight = 19.12.sp
                )
            )
        }
    }

    @Composable
    fun SeasonDetails(
        modifier: Modifier,
        remindSet: Boolean,
        localization: VideoLocalization,
        seasonInfo: SeriesSeason,
        onReminderClick: () -> Unit
    ) {
        // Remembered so the scroll offset survives recompositions, for example when remindSet
        // flips after a tap.
        val scrollState = rememberScrollState()
        // statusBarsPadding comes before background, so the inset strip is not painted with
        // screenBackground and the content starts below the status bar. verticalScroll comes last,
        // so a long description scrolls inside that padded, painted area.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .background(AppColors.screenBackground)
                .verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = localization.comingSoonTitle,
                modifier = Modifier.fillMaxWidth(), color = Color(0xFFFFC10A),
                fontSize = 14.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = seasonInfo.name,
                modifier = Modifier.fillMaxWidth(), color = Color(0xFFFFC10A),
                fontSize = 32.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text =  seasonInfo.title,
                modifier = Modifier.fillMaxWidth(), color = Color(0xFFFFC10A),
                fontSize = 32.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Fills the {available_date} placeholder in the localized template with publishedDate.
            // When the date is null the placeholder becomes an empty string, so a template like
            // "Available {available_date}" renders as "Available " instead of showing the raw
            // token.
            val comingDate = localization.comingSoonAvailableDate.replace(
                "{available_date}",
                seasonInfo.publishedDate ?: ""
            )
            Text(
                text = comingDate,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF9F9797),
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 10.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = seasonInfo.description.toString(),
                modifier = Modifier.fillMaxWidth(), color = AppColors.accent,
                fontSize = 16.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )

            Spacer(modifier = Modifier.height(20.dp))
            // The choice depends only on remindSet. Tapping the button just calls onReminderClick,
            // so the label replaces it only after the caller recomposes with remindSet set to
            // true.
            if (remindSet)
                ReminderLabel(remindText = localization.remindSetButton)
            else ReminderButton(remindText = localization.remindMeButton) {
                onReminderClick()
            }
        }
    }
}
