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

// Lambda bodies selected by index.
class ReviewLambdas(val index: Int) : TriFunction<Any?, Any?, Any?, Any?> {
    /**
     * The index picks one body and each body casts the arguments to its own types, so passing the
     * wrong type throws ClassCastException. Any index above 28 falls through to the measuring
     * body.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (index) {
            0 -> Spacer(Modifier.height(24.dp))
            1 -> Box(
                Modifier
                    .fillMaxWidth(1f)
                    .aspectRatio(0.65f)
                    .background(Brush.b(listOf(AppColors.GradientStart, AppColors.Background)))
            )
            2 -> Divider(
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color(0xFF3D3D3D)
            )
            3 -> Spacer(Modifier.height(8.dp))
            4 -> Text("Update")
            5 -> Spacer(Modifier.height(16.dp))
            6 -> Spacer(Modifier.height(32.dp))
            7 -> Spacer(Modifier.height(24.dp))
            8 -> Spacer(Modifier.height(24.dp))
            9 -> Spacer(Modifier.height(24.dp))
            10 -> Spacer(Modifier.height(24.dp))
            11 -> Spacer(Modifier.height(24.dp))
            12 -> Spacer(Modifier.height(24.dp))
            13 -> Spacer(Modifier.height(24.dp))
            14 -> Spacer(Modifier.height(24.dp))
            15 -> Spacer(Modifier.height(24.dp))
            16 -> Text("Later")
            // Purchase errors are ignored.
            17 -> Unit
            18 -> Row(
                modifier = Modifier
                    .background(AppColors.Background.copy(alpha = 0.6f), RoundedCornerShape(20))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("\u25b6\u25b6", color = AppColors.Accent, fontSize = 12.sp)
                Spacer(Modifier.width(6.dp))
                Text("2x", color = AppColors.Accent, fontSize = 14.sp, fontWeight = FontWeight.W500)
            }
            // Clipping to a circle and sizing to 8 dp turn the square background into a round dot.
            19 -> Spacer(
                Modifier
                    .clip(CircleShape)
                    .size(8.dp)
                    .background(AppColors.Accent, RectangleShape)
            )
            20 -> {
                val state = o as SliderState
                // The outer box is 9 dp tall while the track inside it is only 2 dp.
                Box(Modifier.height(9.dp).fillMaxWidth(1f), contentAlignment = Alignment.TopStart) {
                    // The full-width track is drawn at half alpha, and the filled part inside it
                    // is drawn at full alpha.
                    Box(
                        Modifier
                            .height(2.dp)
                            .fillMaxWidth(1f)
                            .background(AppColors.Accent.copy(alpha = 0.5f), RectangleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // state.value is used as the width fraction, so a value of 0.25 fills a
                        // quarter of the track.
                        Box(
                            Modifier
                                .height(2.dp)
                                .fillMaxWidth(state.value)
                                .background(AppColors.Accent, RectangleShape),
                            contentAlignment = Alignment.TopStart
                        )
                    }
                }
            }
            21 -> Spacer(Modifier.height(24.dp))
            22 -> Spacer(Modifier.height(32.dp))
            23 -> Spacer(Modifier.height(16.dp))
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
            26 -> {
                // Indexes 26 to 28 just run the content that is passed in.
                val content = o as @Composable () -> Unit
                content()
            }
            27 -> {
                val content = o as @Composable () -> Unit
                content()
            }
            28 -> {
                val content = o as @Composable () -> Unit
                content()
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
