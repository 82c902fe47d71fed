/*
 * Builds the coming-soon bottom sheet and two row helpers that lay actions side by side.
 * showComingSoonSheet shows a modal sheet. When it is dismissed, the sheet is first hidden in a
 * coroutine, and then the value launchAction hands to onFinish goes to process. MediaSheetContent
 * receives that same dismiss lambda, the item and the process callback. clickableTextRow and
 * iconTextRow each take a weighted share of their parent Row's width. Each pairs a graphic (an
 * animation or a static image) with a label.
 */
package comingsoon

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.lambda.launchAction
import app.model3.ComingSoonSeriesUiModel
import app.theme.AppColors
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showComingSoonSheet(
    sheetTitle: String,
    remindButtonText: String,
    reservedButtonText: String,
    shareButtonText: String,
    item: ComingSoonSeriesUiModel?,
    currentLanguage: String,
    process: (String) -> Unit
) {
    // Both the sheet state and the scope are remembered, so hide() acts on the same state across
    // recompositions.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
    }
    // The sheet's own dismiss request and the content's close action share this lambda. Either way
    // the sheet animates shut before process runs.
    val dismissSheet: () -> Unit = {
        scope.launchAction (
            action = {
                sheetState.hide()
            },
            onFinish = {
                process(it)
            }
        )

    }
    // The drag-handle slot holds DeleteSheet instead of the default handle.
    ModalBottomSheet(
        onDismissRequest = dismissSheet,
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {
            DeleteSheet()
        },
        content = {
            MediaSheetContent(
                item = item,
                sheetTitle = sheetTitle,
                currentLanguage = currentLanguage,
                dismissSheet = dismissSheet,
                remindButtonText = remindButtonText,
                process = process,
                reservedButtonText = reservedButtonText,
                shareButtonText = shareButtonText,
            )
        }
    )
}

/**
 * weight(1f) splits the parent Row's width evenly among weighted children. With three such rows
 * and nothing else, each takes a third.
 */
@Composable
fun RowScope.clickableTextRow(
    text: String,
    onClick: () -> Unit
) {
    // The composition loads asynchronously. Until it arrives it is null and the animation draws
    // nothing.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.portrait.light_theme_bg_color)
    )
    // With default settings the progress runs from 0 to 1 once, starting when the composition is
    // ready.
    val progress by animateLottieCompositionAsState(composition)

    // The whole 48 dp tall area is the touch target, not just the label.
    Row(
        modifier = Modifier
            .weight(1f)
            .height(48.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .size(48.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Uses the same text style as iconTextRow, so labels in paired rows match.
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.12.sp
            )
        )
    }
}

/**
 * Has the same layout and label style as clickableTextRow, with a static image in place of the
 * animation.
 */
@Composable
fun RowScope.iconTextRow(
    text: String,
    onClick: () -> Unit
) {
    // remember(onClick) keeps the wrapper lambda stable until a different onClick is passed.
    Row(
        modifier = Modifier
            .weight(1f)
            .height(48.dp)
            .clickable(onClick = remember(onClick) { { onClick() } }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // size 36 followed by 4 dp padding leaves 28 dp for the drawn image. A null content
        // description marks it as decorative for accessibility.
        Image(
            painter = painterResource(id = R.portrait.yir),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .padding(4.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.12.sp
            )
        )
    }
}
