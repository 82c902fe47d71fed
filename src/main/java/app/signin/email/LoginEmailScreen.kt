/*
 * Draws the email login screen in Compose and sends user input as events to a process callback,
 * while navigation comes back through a separate effect flow. LoginEmailRoute takes the state and
 * process from a Hilt view model and passes them to LoginEmailContent. That composable renders the
 * titles, the field, the hint or error and the Continue button from the state. A global layout
 * listener tracks whether the soft keyboard is visible, and that flag drives an animated height
 * used by both the tag row and a bottom spacer. Only NavigateToOtp effects lead to navigation.
 */
@file:JvmName("LoginEmailScreen")

package app.signin.email

import android.view.ViewTreeObserver
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.navigation.NavDispatcher
import app.theme.AppColors
import kotlinx.coroutines.flow.SharedFlow

/**
 * Shows a horizontally scrolling row of tappable chips at the bottom of the enclosing box, lifted
 * above the keyboard by imePadding. The width argument is used as the box height in dp: 0
 * collapses the strip and 52 gives a 52dp strip. A null list draws no chips. The 4dp spacers on
 * both sides of each chip leave 8dp between neighbours.
 */
@Composable
fun BoxScope.TagList(
    tags: List<String>?,
    width: Float,
    onTagClick: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    // Filled from onSizeChanged with each chip's measured pixel height, keyed by the chip's index
    // in tags.
    val itemHeights = remember { mutableStateMapOf<Int, Int>() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .height(width.dp)
            .align(Alignment.BottomCenter)
            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.horizontalScroll(scrollState)
        ) {
            tags?.forEachIndexed { index, tag ->
                Spacer(modifier = Modifier.width(4.dp))
                Row(
                    modifier = Modifier
                        .height(32.dp)
                        .onSizeChanged { itemHeights[index] = it.height }
                        .clickable { onTagClick(tag) }
                        .background(Color.Transparent, RoundedCornerShape(50)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = tag,
                        modifier = Modifier
                            .clip(RoundedCornerShape(16))
                            .background(AppColors.tagBackground, RectangleShape)
                            .padding(8.dp, 4.dp, 8.dp, 4.dp),
                        color = AppColors.textColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

/**
 * Collects the view model state so that each new value recomposes the content, and passes the view
 * model's process function and effect flow through unchanged.
 */
@Composable
fun LoginEmailRoute(
    navigateToProfile: (String) -> Unit,
    navigateToOtp: ((String,Int) -> Unit),
    navigateToPlayer: NavDispatcher,
    navUp: () -> Unit,
) {
    val viewModel: LoginEmailViewModel = hiltViewModel()
    val state = viewModel.state.collectAsState().value
    LoginEmailContent(
        state = state,
        effect = viewModel.effect,
        process = viewModel::process,
        navigateToProfile = navigateToProfile,
        navigateToPlayer = navigateToPlayer,
        navigateToOtp = navigateToOtp,
        navUp = navUp
    )
}

/**
 * Renders from state only: user actions leave through process and navigation arrives through
 * effect, so login logic stays outside this composable.
 */
@Composable
fun LoginEmailContent(
    state: ActionState,
    process: (LoginEmailEvent) -> Unit,
    effect: SharedFlow<LoginEmailEffect>,
    navigateToProfile: (String) -> Unit,
    navigateToPlayer: NavDispatcher,
    navigateToOtp: ((String,Int) -> Unit),
    navUp: () -> Unit
) {

    // Stays false until the first layout pass reports that the keyboard is visible.
    val visible = remember { mutableStateOf(false) }
    val view = LocalView.current

    // Tracks whether the soft keyboard is shown
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // If the root insets are missing, the safe call yields null, which is not equal to
            // true, so the keyboard counts as hidden.
            visible.value = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener when this leaves composition, or when the view changes, stops it
        // from writing into stale state.
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Moves from 0 to 52 over 50ms when the keyboard opens and back again when it closes. The
    // value sets the height in dp of both the chip strip and the bottom spacer.
    val iconSelectHeight by animateFloatAsState(
        targetValue = if (visible.value) 52f else 0f,
        animationSpec = tween(durationMillis = 50),
        label = "iconSelectHeight"
    )
    // Keyed on Unit, so the flow is collected once for the life of this composition. Effects other
    // than NavigateToOtp are ignored.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                is NavigateToOtp -> navigateToOtp(it.email, it.resendTime)
                else -> Unit
            }
        }
    }
    Scaffold(
        topBar = {
            IconButton(onClick = navUp) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                Text(state.localization.welcomeTitle, color = AppColors.textColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(16.dp))
                Text(state.localization.emailTitle, color = AppColors.textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(state.localization.emailSubTitle, color = AppColors.textColor, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(16.dp))
                // Each edit is sent as OnEmailEntered, and the field shows state.email, so the
                // text changes only when a new state arrives.
                OutlinedTextField(
                    value = state.email,
                    onValueChange = { process(OnEmailEntered(it)) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(state.localization.emailPlaceHolder) },
                    isError = state.isError,
                    singleLine = true
                )
                // The error replaces the hint under the field while the address is refused.
                Text(
                    if (state.isError) state.localization.emailError else state.localization.emailDesc,
                    color = if (state.isError) Color.Red else AppColors.textColor,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Disabled while state.isLoading, so repeated taps cannot send more
                // OnContinueClicked events during that time. The keyboard is hidden after the
                // event is sent.
                Button(
                    onClick = {
                        process(OnContinueClicked(state.email))
                        softwareKeyboardController?.hide()
                    },
                    enabled = !state.isLoading,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(state.localization.btnContinue)
                }
            }
            // Domain chips above the keyboard while it is shown
            TagList(state.tags, iconSelectHeight) { process(OnTagClicked(it)) }
            // Space kept free above the keyboard while it is shown
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(iconSelectHeight.dp)
            )
        }
    }
}
