/*
 * Maps an index fixed at construction to one Compose UI fragment, which is emitted when the
 * instance is invoked inside a composition. Most indexes emit fixed spacers, labels, a divider, a
 * badge or a gradient box and ignore the argument. Index 20 reads a SliderState to draw a progress
 * track, and 26 to 28 run a composable lambda passed in. Checked branch by branch, every result is
 * Unit, so callers get no data back. Only the UI each branch emits matters.
 */
package app.ui.compose

import androidx.compose.foundation.background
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import app.theme.AppColors

// Lambda bodies selected by index.
class ReviewLambdas(val index: Int) {
    /**
     * The index picks one body and each body casts the arguments to its own types, so passing the
     * wrong type throws ClassCastException. Indexes 24, 25 and those above 28 (library internals)
     * are in ReviewLambdasLeftOut.kt; here they draw nothing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> Spacer(Modifier.height(24.dp))
            // Full-width box whose height comes from aspectRatio 0.65 (width over height), so a
            // 360 dp wide slot gives about 554 dp of vertical gradient from GradientStart down to
            // Background.
            1 -> Box(
                Modifier
                    .fillMaxWidth(1f)
                    .aspectRatio(0.65f)
                    .background(Brush.verticalGradient(listOf(AppColors.GradientStart, AppColors.Background)))
            )
            // Divider inset 16 dp on each side and 8 dp above and below, in a fixed ARGB color
            // rather than an AppColors value.
            2 -> Divider(
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color(0xFF3D3D3D)
            )
            3 -> Spacer(Modifier.height(8.dp))
            4 -> Text("Update")
            5 -> Spacer(Modifier.height(16.dp))
            6 -> Spacer(Modifier.height(32.dp))
            // Indexes 0, 7 to 15 and 21 all yield the same 24 dp gap; each is its own branch, so
            // changing one leaves the rest unchanged.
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
            // The background is applied before the padding, so the 60% alpha fill also covers the
            // padded area; RoundedCornerShape(20) rounds each corner by 20 percent of the shorter
            // side.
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
            // Modifier order matters: the clip comes first, so the 8 dp square filled with Accent
            // shows as a round dot even though the background shape is RectangleShape.
            19 -> Spacer(
                Modifier
                    .clip(CircleShape)
                    .size(8.dp)
                    .background(AppColors.Accent, RectangleShape)
            )
            20 -> {
                // state.value is used directly as a width fraction, so this branch reads the
                // slider as spanning 0 to 1.
                val state = o as SliderState
                // The outer box reserves 9 dp of height, and TopStart pins the 2 dp track to its
                // top edge.
                Box(Modifier.height(9.dp).fillMaxWidth(1f), contentAlignment = Alignment.TopStart) {
                    // The faded full-width track, at 50% alpha, sits under the filled part.
                    Box(
                        Modifier
                            .height(2.dp)
                            .fillMaxWidth(1f)
                            .background(AppColors.Accent.copy(alpha = 0.5f), RectangleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The filled part spans state.value of the track's width, for example 0.25
                        // of a 300 dp track gives 75 dp in full Accent, drawn from the left.
                        Box(
                            Modifier
                                .height(2.dp)
                                .fillMaxWidth(state.value)
                                .background(AppColors.Accent, RectangleShape),
                            contentAlignment = Alignment.TopStart
                        ) {}
                    }
                }
            }
            21 -> Spacer(Modifier.height(24.dp))
            22 -> Spacer(Modifier.height(32.dp))
            23 -> Spacer(Modifier.height(16.dp))
            26 -> {
                // Indexes 26, 27 and 28 behave identically: each runs the passed composable lambda
                // inside the current composition.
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
            else -> Unit
        }
    }
}
