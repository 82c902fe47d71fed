/*
 * Renders the search field as a rounded row: an icon, a text box, and a clear icon that shows only
 * while there is text. The caller owns the text: word comes in, each edit goes out through
 * onValueChange, and the field shows nothing new until the caller passes the new word back. The
 * hint is drawn under the field in the same Box, and a focus requester created once lets the field
 * take the focus on entry.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.clickable
import app.theme.AppColors

/**
 * The search field: [word] as typed, the first of [suggestions] as its hint while empty, the
 * keyboard's search key calls [onSearch], and the clear icon (shown while there is text) calls
 * [onCancelClick]. With [openSearch] the field takes the focus when it appears.
 */
@Composable
fun RowScope.SearchBar(
    word: String,
    openSearch: Boolean,
    suggestions: List<String>,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    onCancelClick: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // field is the same one the effect below asks for focus.
    val focusRequester = remember { FocusRequester() }
    Row(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .background(AppColors.surfaceVariant, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(iconRes = R.drawable.ic_eye, modifier = Modifier.size(16.dp), tint = AppColors.textSecondary)
        Spacer(Modifier.width(8.dp))
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // The hint is a separate Text behind the empty field. With no suggestions, it shows an
            // empty string.
            if (word.isEmpty()) {
                Text(suggestions.firstOrNull() ?: "", color = AppColors.textHint, fontSize = 14.sp, maxLines = 1)
            }
            BasicTextField(
                value = word,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 14.sp),
                cursorBrush = SolidColor(AppColors.accent),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                modifier = Modifier.focusRequester(focusRequester)
            )
        }
        // The clear icon leaves the layout when the text is empty, so the weighted text box widens
        // into its place.
        if (word.isNotEmpty()) {
            AppIcon(iconRes = R.drawable.ic_close, modifier = Modifier.size(16.dp).clickable(onClick = onCancelClick),
                tint = AppColors.textSecondary)
        }
    }
    // LaunchedEffect(Unit) runs once while openSearch stays true, after the field has composed
    // with its focusRequester attached. It runs again only if openSearch turns false and then
    // true.
    if (openSearch) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
