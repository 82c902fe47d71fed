/*
 * Shows a modal dialog built from two composables. showFeedbackDialog opens a BasicAlertDialog
 * whose only content is PromoCard, and passes its own arguments on in a different order.
 * Dismissing the dialog and tapping the card's close button both call the same onClick, while the
 * main button calls onAction with taskName. Neither function keeps state beyond a remembered card
 * shape, so closing the dialog is left to the caller through these callbacks.
 */
package app.ui2

import dev.shorten.R
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.IconKt2
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Arguments are renamed on the way in: description becomes the card's subtitle, taskName becomes
 * its actionValue and sendButtonText becomes its buttonText.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showFeedbackDialog(
    onClick: () -> Unit,
    onAction: (String?) -> Unit,
    taskName: String,
    title: String,
    description: String,
    sendButtonText: String
) {
    BasicAlertDialog(
            onDismissRequest = { onClick() },
            content = {
                PromoCard(
                        title,
                        onClick,
                        description,
                        onAction,
                        taskName,
                        sendButtonText
                )
            }
    )
}

/**
 * The card of the feedback dialog: [title] with a close button that calls [onClick], [subtitle],
 * and a full-width button with [buttonText] that hands [actionValue] to [onAction].
 */
@Composable
fun PromoCard(
    title: String,
    onClick: () -> Unit,
    subtitle: String,
    onAction: (String?) -> Unit,
    actionValue: String,
    buttonText: String
) {
    // spacing sets the outer padding, the close button's size, the column padding and both
    // spacers, so changing it changes all of them at once.
    val spacing = 24.dp
    Box(Modifier.padding(spacing).fillMaxSize(), contentAlignment = Alignment.Center) {
        // remember keeps one shape instance across recompositions, while the gradient below is
        // rebuilt on every recomposition.
        val cardShape = remember { RoundedCornerShape(16.dp) }
        // The border runs from red to orange across the card.
        val borderGradient = Brush.linearGradient(listOf(Color(0xFFFF0229), Color(0xFFFF8F00)), end = Offset(1000f, 0f))
        // The fill and the outline use the same 16 dp shape. The gradient runs from x 0 to 1000
        // px, so a card 600 px wide only reaches 60% of the way to orange.
        Box(Modifier.background(AppColors.e, cardShape).border(1.dp, borderGradient, cardShape).wrapContentSize()) {
            Column {
                // Children of a Box overlap, so the TopEnd close button sits over the full-width
                // centred title rather than pushing it aside.
                Box(Modifier.fillMaxWidth()) {
                    val innerPadding = 16.dp
                    Text(
                        title,
                        Modifier.fillMaxWidth().padding(top = innerPadding),
                        style = AppTypography.d.bodyMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center, lineHeight = 24.59.sp)
                    )
                    // Close button in the top end corner
                    Box(
                        Modifier.padding(innerPadding).size(spacing).align(Alignment.TopEnd)
                            .background(Color(0xFF232323), CircleShape)
                            .clickable(onClick = onClick)
                    ) {
                        IconKt2.Icon(Modifier.align(Alignment.Center), R.drawable.ic_dialog_close)
                    }
                }
                // The 24 dp top padding plus the 24 dp spacer put 48 dp between the title row and
                // the subtitle.
                Column(Modifier.padding(spacing), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.height(spacing))
                    Text(
                        subtitle,
                        style = AppTypography.d.bodyMedium.copy(color = AppColors.g, fontSize = 14.sp, fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center, lineHeight = 19.12.sp)
                    )
                    Spacer(Modifier.height(spacing))
                    // actionValue is a non-null String, so onAction never receives null from this
                    // button even though it accepts String?.
                    Button(
                        onClick = { onAction(actionValue) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.d)
                    ) {
                        Text(buttonText)
                    }
                }
            }
        }
    }
}
