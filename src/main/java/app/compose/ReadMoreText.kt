/*
 * Renders text that collapses to its first maxLen characters followed by a styled see-more or
 * see-less link, with a click handler on the whole text. The expanded flag comes from the caller,
 * and onSeeMoreClick is the only route for changing it, so this composable holds no state of its
 * own. A top-level wrapper exposes the five-argument form with the default size and styling.
 */
package app.compose

import app.theme.AppColors
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object ReadMoreText {

    @JvmStatic
    @Composable
    fun draw(text: String, txtSeeLess: String, txtSeeMore: String, expanded: Boolean, onSeeMoreClick: () -> Unit, modifier: Modifier = Modifier, maxLen: Int = 120, fontSize: TextUnit = 12.sp, fontWeight: FontWeight? = FontWeight.W300, lineHeight: TextUnit = 16.sp) {
            // When collapsed, "..." is appended even to text of maxLen characters or fewer.
            // ExpandableDescription only calls this for longer text.
            val seeLessTexts = if (expanded) text else text.take(maxLen) + "..."
            // Worked example: a 300-character text with maxLen 120 shows 120 characters, "...",
            // then " " + txtSeeMore when collapsed, and all 300 characters, then " " + txtSeeLess
            // when expanded.
            val actionText = if (expanded) " " + txtSeeLess else " " + txtSeeMore
            val color = AppColors.linkColor

            val annotatedString = buildAnnotatedString {
                append(seeLessTexts)
                // Only the action label gets the link color, medium weight and underline; the body
                // text keeps the fontWeight passed to Text.
                withStyle(SpanStyle(color, fontWeight = FontWeight.W500, textDecoration = TextDecoration.Underline)) {
                    append(actionText)
                }
            }

            // The handler is rebuilt only when onSeeMoreClick changes, so a new callback passed by
            // the caller takes effect on the next recomposition.
            val rememberedLambda = remember(onSeeMoreClick) { AnalyticsClickHandler(0, onSeeMoreClick) }

            // The click area is the whole text, not just the link span. animateContentSize smooths
            // the height change between the collapsed and expanded forms, and the caller's
            // modifier is chained after both.
            val finalModifier = Modifier.clickable(onClick = rememberedLambda as () -> Unit).animateContentSize().then(modifier)

            Text(annotatedString, finalModifier, fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
    }
}

// The series detail screen calls this text as a function with named arguments.
@Composable
fun ReadMoreText(text: String, txtSeeLess: String, txtSeeMore: String, isExpanded: Boolean, onSeeMoreClick: () -> Unit) =
    ReadMoreText.draw(text, txtSeeLess, txtSeeMore, isExpanded, onSeeMoreClick)
