/*
 * Draws an annotated string with a shared drop shadow in two placements: drawTitle pins the text
 * to the bottom center of a Box, and drawSubtitle places it by padding alone. Both turn the raw
 * string into annotated text through TextUtils2.toAnnotated and draw nothing for null or empty
 * input. Each block is 120dp high with 32dp side padding.
 */
package app.compose

import app.text.TextUtils2
import app.theme.AppColors
import app.widgets.AnnotatedText
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp

object ShadowedText {

    @Composable
    fun BoxScope.drawTitle(text: String?) {
            // With a null or empty title nothing is emitted, so the Box has no child in this spot
            // at all.
            if (text != null && text.length != 0) {
                val horizontalPadding = 32.dp
                AnnotatedText.draw(
                    TextUtils2.toAnnotated(text),
                    Modifier.align(Alignment.BottomCenter).padding(start = horizontalPadding, end = horizontalPadding, bottom = 125.dp).height(120.dp),
                    shadow = Shadow(AppColors.shadowColor, Offset(-4f, 4f), 4f)
                )
            }
    }

    @JvmStatic
    @Composable
    fun drawSubtitle(text: String?, upwards: Boolean) {
            if (text != null && text.length != 0) {
                // For example, upwards = false gives the same 125dp bottom padding as the title,
                // while upwards = true removes it so the block sits 125dp lower.
                val bottomPadding = if (upwards) 0.dp else 125.dp
                val annotated = TextUtils2.toAnnotated(text)
                val horizontalPadding = 32.dp
                AnnotatedText.draw(
                    annotated,
                    Modifier.padding(start = horizontalPadding, end = horizontalPadding, bottom = bottomPadding).height(120.dp),
                    shadow = Shadow(AppColors.shadowColor, Offset(-4f, 4f), 4f)
                )
            }
    }
}
