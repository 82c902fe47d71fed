/*
 * Composable slot lambdas for the carousel: slideImagePlaceholder and slideImageFallback receive a
 * Coil image state inside a SubcomposeAsyncImage scope and both draw the same gradient box
 * whatever that state is, while hintContent renders the hint string that an AnimatedContent passes
 * in.
 */
package app.carousel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import coil3.compose.AsyncImagePainter.State as f_2
import coil3.compose.SubcomposeAsyncImageScope as v

// Gradient placeholder for a slide image.
internal val slideImagePlaceholder: @Composable v.(f_2) -> Unit = {
    val gradient = listOf(AppColors.GradientStart, AppColors.GradientEnd)
    Box(modifier = Modifier.background(Brush.linearGradient(gradient)))
}

// Gradient placeholder for a slide image.
internal val slideImageFallback: @Composable v.(f_2) -> Unit = {
    val gradient = listOf(AppColors.GradientStart, AppColors.GradientEnd)
    Box(modifier = Modifier.background(Brush.linearGradient(gradient)))
}

/**
 * The hint is clipped to one ellipsized line of 12sp text, so a long hint never grows past a
 * single 20sp line.
 */
internal val hintContent: @Composable AnimatedContentScope.(String) -> Unit = { hint ->
    Text(
        text = hint,
        color = AppColors.HintText,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
