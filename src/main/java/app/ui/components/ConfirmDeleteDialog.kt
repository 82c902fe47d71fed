/*
 * Shows a delete confirmation as a Material 3 dialog whose card holds a title, a close icon, a
 * message and two buttons. ConfirmDeleteDialog only wraps PurchaseOptionContent in the dialog and
 * passes its arguments through unchanged. The caller controls visibility: nothing here hides the
 * dialog, so the callbacks must change the state that shows it. Three paths reach onDismissClick
 * (back press or outside tap, the close icon and the cancel button), and one reaches
 * onConfirmClick.
 */
package app.ui.components

import dev.shorten.R
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.clickable
import app.text.IconKt2
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Uses the content-slot AlertDialog, which needs the experimental opt-in and draws no frame of its
 * own. The card below supplies all the visuals.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDeleteDialog(
    onDismissClick : () -> Unit,
    onConfirmClick : () -> Unit,
    title : String,
    description : String,
    cancelButtonText : String,
    deleteButtonText : String
) {
    AlertDialog(
        onDismissRequest = {onDismissClick()}
    ) {
        PurchaseOptionContent(
            description = description,
            title = title,
            onDismissClick = onDismissClick,
            onConfirmClick = onConfirmClick,
            cancelButtonText = cancelButtonText,
            deleteButtonText = deleteButtonText
        )
    }
}

/**
 * The card of the delete confirmation: [title] with a close button, [description], then the
 * cancel button (outlined) and the delete button side by side. The close and cancel buttons call
 * [onDismissClick], the delete button [onConfirmClick].
 */
@Composable
fun PurchaseOptionContent(
    description: String,
    title: String,
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
    cancelButtonText: String,
    deleteButtonText: String
) {
    // Fills the dialog window and centres the card in it, so the card's size comes only from its
    // content plus padding.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        val cardShape = RoundedCornerShape(16.dp)
        val borderWidth = 1.dp
        // The border is drawn after the background with the same shape. wrapContentSize lets the
        // card shrink to its column instead of filling the outer box.
        Box(
            Modifier.background(AppColors.cardColor, cardShape).border(borderWidth, AppColors.cardBorderColor, cardShape)
                .wrapContentSize()
        ) {
            Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Title and close icon overlap in one box: the title is centred and the icon is
                // pinned top-end. The title's 32dp horizontal padding is wider than the 24dp icon,
                // so the text never runs under it.
                Box(Modifier.fillMaxWidth().padding(bottom = 24.dp), contentAlignment = Alignment.Center) {
                    Text(
                        title, Modifier.padding(horizontal = 32.dp),
                        style = AppTypography.typography.bodyMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center, lineHeight = 24.59.sp)
                    )
                    // The close button shows no ripple.
                    Box(
                        Modifier.align(Alignment.TopEnd).size(24.dp)
                            .clickable(remember { MutableInteractionSource() }, null, onClick = onDismissClick),
                        contentAlignment = Alignment.Center
                    ) {
                        IconKt2.Icon(Modifier.size(18.dp), R.drawable.ic_dialog_close)
                    }
                }
                // The title box's 24dp bottom padding and the spacer below give the description
                // equal 24dp gaps above and below.
                Text(
                    description,
                    style = AppTypography.typography.bodyMedium.copy(color = AppColors.messageColor, fontSize = 14.sp,
                        fontWeight = FontWeight.W400, textAlign = TextAlign.Center, lineHeight = 19.12.sp)
                )
                Spacer(Modifier.height(24.dp))
                // The buttons sit 8 apart, and the same 8 is their corner radius.
                val buttonSpacing = 8.dp
                val buttonShape = RoundedCornerShape(buttonSpacing)
                val accentColor = AppColors.accentColor
                // Both labels use the accent colour, which matches the cancel button's border. The
                // delete button differs only in its background and in having no border.
                val labelStyle = TextStyle(color = accentColor, fontSize = 14.sp, fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center, lineHeight = 19.12.sp)
                // Both buttons have weight 1, so they split the row width left after the 8dp gap.
                // For example, a 300dp row gives each button 146dp.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(buttonSpacing)) {
                    // Clip follows the background and border, so anything the app.config click
                    // modifier draws stays inside the rounded shape.
                    Row(
                        Modifier.weight(1f).height(40.dp).background(AppColors.secondaryButtonColor, buttonShape)
                            .border(borderWidth, accentColor, buttonShape).clip(buttonShape)
                            .then(clickable(14, Modifier, onDismissClick, false)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(cancelButtonText, style = labelStyle)
                    }
                    Row(
                        Modifier.weight(1f).height(40.dp).background(AppColors.primaryButtonColor, buttonShape).clip(buttonShape)
                            .then(clickable(14, Modifier, onConfirmClick, false)),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(deleteButtonText, style = labelStyle)
                    }
                }
            }
        }
    }
}
