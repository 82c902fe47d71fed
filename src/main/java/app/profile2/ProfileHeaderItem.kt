/*
 * Draws the top of the profile screen inside one lazy-list item. The first part is a user row with
 * a round avatar, the username, an optional UID line and a tappable displayName label that calls
 * onEditClick. Below it is a wallet card that shows profileState.balance. Tapping the card and
 * tapping its Buy button both call the same remembered ActionHandler, which is built from host and
 * context. The card's background depends on profileState.premium, and 24dp spacers sit above and
 * below the user row.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.ActionHandler
import androidx.compose.foundation.clickable
import app.theme.AppColors
import app.theme.AppTypography
import kotlinx.coroutines.CoroutineScope
import app.model3.ChipContent
import coil3.compose.AsyncImage
import dev.shorten.R

/**
 * The constructor only stores values, and invoke reads them each time it composes.
 */
class ProfileHeaderItem(
    val host: CoroutineScope,
    val context: Context,
    val profileState: ProfileState,
    val avatar: Any,
    val displayName: String,
    val onEditClick: () -> Unit,
    val username: String,
    val uid: String?,
    val badge: ChipContent?
) {

    /**
     * scope is never read, so the content is emitted straight into the composable that calls
     * invoke.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(24.dp))
        Row(
            Modifier.fillMaxWidth(),
            Arrangement.Start,
               Alignment.CenterVertically,
            ) {
            // The 72dp box is sized first and then clipped to a circle, so the image is drawn
            // round. Its content description is null.
            AsyncImage(
                avatar,
                null,
                Modifier.size(72.dp).clip(CircleShape),
            )
            // weight(1f) gives this column all the width left after the avatar, the spacer and the
            // label, which pushes the label to the end of the row.
            Column(
                Modifier.padding(16.dp).weight(1f),
                ) {
                Text(
                    text = username,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 18.sp,
                )
                // A null uid leaves the line out. One line with an ellipsis keeps a long id from
                // wrapping.
                if (uid != null) {
                    Text(
                        text = "UID: ${uid}",
                        color = Color(0xFF6D6D6D),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Spacer(Modifier.width(16.dp))
            // Only whether badge is null matters here. With a badge, the label gets a white
            // outlined box at least 32dp tall. Without one, it gets a filled chip. clickable is
            // applied after either branch, so the whole styled label calls onEditClick.
            val modifier = if (badge != null) {
                Modifier
                    .heightIn(min = 32.dp)
                    .background(Color.Transparent)
                    .border(1.dp, Color.White, RoundedCornerShape(8.dp))
                    .padding(16.dp, 8.dp)
                    .clip(RoundedCornerShape(8.dp))
            } else {
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.chipBackground)
                    .padding(12.dp, 8.dp)
            }.clickable(onClick = { onEditClick() })
            Text(
                text = displayName,
                style = AppTypography.instance.labelStyle.copy(
                    color = AppColors.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.sp,
                ),
                modifier = modifier,
            )
        }
        Spacer(Modifier.height(24.dp))
        // Keyed on host and context, this keeps one handler across recompositions and rebuilds it
        // only when either key changes.
        val onBuyCoin = remember(host, context) { ActionHandler(28, host, context) }
        // Premium users get a two-colour linear gradient, and everyone else gets a solid dark
        // fill.
        val arrangement: Brush
        if (profileState.premium) {
            arrangement = Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600)))
        } else {
            arrangement = SolidColor(Color(0xFF24242B))
        }
        // clickable comes before padding, so the touch area covers the full card, padding
        // included, and the clip rounds its corners.
        val background2 = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(arrangement, RoundedCornerShape(8.dp))
            .clickable(onClick = { onBuyCoin() })
            .padding(16.dp)
        Row(
            background2,
            Arrangement.Start,
            Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    text = profileState.localization.txtWallet,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.token_coin), null)
                    Spacer(Modifier.width(4.dp))
                    // The balance is shown with plain toString, with no grouping, so 1500 appears
                    // as "1500".
                    BasicText(
                        text = profileState.balance.toString(),
                        style = TextStyle.Default.copy(
                            color = AppColors.textPrimary,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }
            // The weighted spacer takes up the free width and pushes the Buy button to the right
            // edge of the card.
            Spacer(Modifier.weight(1f))
            // The button gets the same onBuyCoin instance as the card.
            Button(
                modifier = Modifier
                    .testTag("profileBuyCoinButton"),
                onClick = onBuyCoin,
                shape = RoundedCornerShape(8.dp),
                content = { Text(profileState.localization.txtBuy) },
            )
        }
    }
}
