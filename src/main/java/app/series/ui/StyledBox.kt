@file:JvmName("StyledBox")

package app.series.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Draws a 24-unit box with a 1.5 border and 4.5 padding. When enabled is true, it also draws a
 * filled 15-unit box inside. (The source of StyledBox.java, its compiled copy.)
 */
@Composable
fun renderBorderedBox(enabled: Boolean, modifier: Modifier = Modifier) {
    Box(modifier.size(24.dp).border(1.5.dp, Color(0xFF6D6D6D), CircleShape).padding(4.5.dp)) {
        if (enabled) {
            Box(Modifier.size(15.dp).background(Color(0xFFFF3939), CircleShape))
        }
    }
}
