/*
 * Fills the available space with the overlay color and plays a Lottie composition in a centered 60
 * by 100 dp box. The progress lambda goes straight to LottieAnimation, so the caller decides which
 * frame shows. Unlike LoadingBox, this overlay attaches no click handler.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import app.theme.AppColors

@Composable
fun ProgressOverlay(state: LottieComposition?, progress: () -> Float){
    Box(modifier = Modifier
        .fillMaxSize()
        .background(
            color = AppColors.overlay,
            shape = RectangleShape
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        LottieAnimation(
            composition = state,
            progress = progress,
            modifier = Modifier
                .size(width = 60.dp, height = 100.dp)
                .`align`(Alignment.Center)
        )
    }
}
