/*
 * Draws an AnnotatedString as centred Material 3 text, with a theme colour by default and an
 * optional shadow.
 */
package app.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.theme.AppColors

object AnnotatedText {
    /** Styled text, centred, in [color] (the theme's text colour when unspecified) with [shadow] under it. */
    @Composable
    fun draw(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        shadow: Shadow? = null
    ) {
        // An unspecified colour is replaced with AppColors.textPrimary, not left to the
        // surrounding content colour. Passing a new TextStyle replaces the default LocalTextStyle,
        // so only the shadow and the arguments given here style the text.
        Text(
            text = text,
            modifier = modifier,
            color = if (color == Color.Unspecified) AppColors.textPrimary else color,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            style = TextStyle(shadow = shadow)
        )
    }
}
