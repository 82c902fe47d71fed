package app.compose.lambda

import dev.shorten.R
import app.config.clickable
import app.theme.AppColors

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.jvm.internal.Ref

/**
 * Sheet body with a title row and a dismiss icon, the description, a bordered text field and a
 * confirm button. textState holds the TextFieldValue that the field and the button share.
 */
@Composable
fun ColumnScope.ModalBottomSheetContent(
    index: Int,
    title: String,
    onSelect: Function1<*, *>,
    subtitle: String,
    onIconClick: () -> Unit,
    confirmLabel: String,
    textState: MutableState<TextFieldValue>,
    hint: String
) {
    // StateUpdater and ThunkAction read the field's state through this reference.
    val state = remember(textState) { Ref.ObjectRef<Any?>().apply { element = textState } }
    val spacing = 16.dp
    Column(Modifier.fillMaxWidth().padding(start = spacing, end = spacing)) {
        val weight = FontWeight.W600
        val textColor = AppColors.textColor
        // header row
        Row(Modifier.fillMaxWidth()) {
            Text(title, color = textColor, fontSize = 16.sp, fontWeight = weight)
            // The weighted spacer takes the leftover width, pushing the icon to the end of the
            // row.
            Spacer(Modifier.weight(1f))
            // Tapping the icon calls onIconClick.
            Icon(
                painterResource(R.drawable.ic_close_button), null,
                clickable(14, Modifier, onIconClick, false),
                AppColors.iconTint
            )
        }

        Spacer(Modifier.height(12.dp))
        Text(subtitle, color = textColor, fontSize = 14.sp, fontWeight = weight, lineHeight = 16.sp)
        Spacer(Modifier.height(spacing))

        // bordered box around the text field
        val corner = 8.dp
        // The border and the clip use the same 8 corner radius, so the field's content stays
        // inside the rounded border.
        Box(
            Modifier.fillMaxWidth().border(BorderStroke(1.dp, AppColors.borderColor), RoundedCornerShape(corner))
                .clip(RoundedCornerShape(corner))
        ) {
            val fieldBackground = AppColors.fieldBackground
            val secondaryColor = Color.Transparent
            // StateUpdater kind 0 writes each edit back into state. The button's enabled check
            // reads that state too.
            TextField(
                value = textState.value,
                onValueChange = StateUpdater(state, 0),
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(hint, color = AppColors.textHint, fontSize = 14.sp) },
                minLines = 4,
                maxLines = 4,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = fieldBackground, unfocusedContainerColor = fieldBackground,
                    focusedIndicatorColor = secondaryColor, unfocusedIndicatorColor = secondaryColor
                )
            )
        }

        Spacer(Modifier.height(spacing))
        // the button is enabled once more than 9 characters were entered
        val enabled = textState.value.text.length > 9
        // ThunkAction kind 0 tracks the option, then passes index and the current text to
        // onSelect.
        Button(
            onClick = ThunkAction(onSelect, index, 0, state) as () -> Unit,
            modifier = Modifier.fillMaxWidth().height(40.dp),
            enabled = enabled,
            shape = RoundedCornerShape(corner),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF3939))
        ) {
            // Button label, coloured by the length of the entered text.
            Text(confirmLabel, color = if (enabled) AppColors.primary else AppColors.secondary,
                fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
        }
        Spacer(Modifier.height(24.dp))
    }
}
