/*
 * Composable for a dark rounded row holding an optional remote image, a label of up to two lines
 * and a Material 3 switch. It keeps no state. The caller owns checked and gets each toggle through
 * onCheckedChange, so the label and switch change only when the caller recomposes with a new
 * value. The checked flag picks between the two label texts. Border, background and track colors
 * come from the top-level constants at the end of the file.
 */
package app.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.AsyncImage
import app.theme.AppTypography

/**
 * Rounded row with an optional image, a label chosen by [checked] and a switch.
 */
@Composable
fun ToggleRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkedText: AnnotatedString,
    uncheckedText: AnnotatedString,
    imageUrl:String?,
) {
    // Border, background and clip share this shape, so all three follow the same 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    // The caller's modifier goes to the inner Row, not this Box, so any padding or sizing passed
    // in applies inside the border.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shape
            )
            .background(
                color = backgroundColor,
                shape = shape
            )
            .clip(shape)
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When imageUrl is null, both the image and its 8dp spacer are skipped, so the label
            // starts right at the 16dp padding.
            imageUrl?.let { url->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier
                        .width(37.5.dp)
                        .height(24.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }


            // Weight 1f gives the label the width left over after the image and switch, and the
            // label wraps to at most two lines.
            Text(
                text = if(checked) checkedText else uncheckedText,
                color = Color.White,
                maxLines = 2,
                style = AppTypography.body.copy(fontSize = 12.sp, lineHeight = 12.sp),
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // The checked border and unchecked icon are transparent, so the checked switch shows
            // only the red track and the white thumb.
            val switchColors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = checkedTrackColor,
                checkedBorderColor = Color.Transparent,
                uncheckedTrackColor = uncheckedTrackColor,
                uncheckedBorderColor = trackOutlineColor,
                uncheckedIconColor = Color.Transparent
            )
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = switchColors
            )
        }
    }
}

/**
 * Public top-level ARGB colors read by ToggleRow. The FF alpha prefix makes each one fully opaque.
 */
val borderColor = Color(0xFF3C3C4C)
val backgroundColor = Color(0xFF1E1E22)
val uncheckedTrackColor = Color(0xFFE7E7E7)
val trackOutlineColor = Color(0xFF3D3D3D)
val checkedTrackColor = Color(0xFFFF3939)
