/*
 * Covers the whole parent box with a tinted layer and a centered white spinner. The layer gets its
 * click handler from DefaultsFactory(0), whose invoke only returns Unit. That handler is
 * remembered without keys, so the same instance is kept across recompositions.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.config.clickable

@Composable
fun BoxScope.LoadingBox() {
    return Box(
        modifier = clickable(
            14,
            Modifier
                .matchParentSize()
                .background(
                    color = Color(0x33000000),
                    shape = RectangleShape
                ),
            remember { DefaultsFactory(0) },
            false,
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        CircularProgressIndicator(Modifier.`align`(Alignment.Center), color = Color.White)
    }
}
