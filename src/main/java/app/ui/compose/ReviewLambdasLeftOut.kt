package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Divider
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.material3.W_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp
import app.lambda.TriFunction
import app.ui.draw.ColorDrawLambdas
import app.theme.AppColors

// Left out of the build: kinds 24, 25 and the measuring default of ReviewLambdas, moved aside
// unchanged: Compose foundation and material3 internals (the context-menu divider on internal
// ContextMenuSpec/ContextMenuColors, the text-selection handle, a material3 layout with obfuscated
// members), not app lambdas.
class ReviewLambdasLeftOut(val index: Int) : TriFunction<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (index) {
            24 -> {
                val colors = o as ContextMenuColors
                Box(
                    Modifier
                        .padding(vertical = ContextMenuSpec.l)
                        .fillMaxWidth(1f)
                        .height(ContextMenuSpec.k)
                        .background(colors.c, RectangleShape)
                )
            }
            25 -> {
                val modifier = o as Modifier
                val handleColor = LocalTextSelectionColors.current.handleColor
                // The draw lambda is rebuilt only when the handle color changes.
                val drawHandle = remember(handleColor) { ColorDrawLambdas(handleColor, 1) }
                // The original modifier comes first, so its elements keep their order and the
                // handle is drawn behind the content.
                modifier.then(Modifier.drawBehind(drawHandle))
            }
            else -> {
                // Measures with extra horizontal room on both sides and reports the width without it.
                val scope = o as MeasureScope
                val measurable = o1 as Measurable
                val constraints = o2 as Constraints
                // Converting to pixels needs the scope's density.
                val paddingPx = with(scope) { androidx.compose.material3.internal.a.roundToPx() }
                val doublePadding = paddingPx * 2
                // Widening by twice the padding lets the child lay out wider than the incoming
                // bounds. With a padding of 12 px it measures against a max width 24 px larger.
                val placeable = measurable.measure(constraints.offset(doublePadding, 0))
                val height = placeable.height
                // The reported width subtracts the same 24 px again, so the parent sees the width
                // without the extra room.
                scope.layout(
                    placeable.width - doublePadding,
                    height,
                    placementBlock = W_2(paddingPx, 1, placeable)
                )
            }
        }
    }
}
