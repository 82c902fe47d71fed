/*
 * Renders the Bonus rewards screen and carries out the actions its view model emits. BonusRoute
 * gets BonusViewModel from Hilt and passes its UI state, timer string, effect flow and process
 * callback to BonusContent. BonusContent lays out a daily check-in card, the daily and new-user
 * task rows, a fading top bar and a loading overlay, and sends user taps back as BonusEvent values
 * or onEvent calls. Effects come back through two collectors on the same EffectFlow: one in
 * BonusContent for navigation, rewarded ads and toasts, and one in EffectHandler for intents that
 * leave the app and for store purchases. A shared reviewFeedback string links the two collectors:
 * EffectHandler stores the store's text there, and the next ShowMessage toast shows that text
 * instead of its own message.
 */
@file:JvmName("BonusComposablesKt")

package app.ui.compose

import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import app.paywall.ui.AppUtils.Companion.getTaskDescription
import app.paywall.ui.AppUtils.Companion.getTaskTitle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.DpSize
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.flow.ReadOnlyStateFlow
import app.flow.EffectFlow
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.components.Chip
import app.ui.components.IconItem
import app.ui.components.PlainTextItem
import app.ui.components.ActionButton
import app.ui.components.TextItem
import app.ui.components.LifecycleEventEffect
import app.model2.DailyCheckIn
import app.profile.ActionHandler
import app.ui2.showFeedbackDialog
import ads.BannerAd
import dev.shorten.R
import app.dimens.adaptiveDp
import app.config.noRippleClickable
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import app.paywall3.PurchaseCallbackAdapter
import app.profile.PaywallComposableLambda
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import dev.shorten.ui.receiver.ChosenReceiver
import java.util.Calendar
import app.ads.NativeAdViewModel
import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton

/**
 * The check-in chip has two modes, chosen by checkIn.countdownSecond and not by the timer string.
 * While countdownSecond is positive, the chip is disabled, coloured Secondary and shows
 * countdownText with "{countdown}" replaced by the latest timer value. At zero or below, it is
 * coloured Primary, shows countText with "{count}" replaced by checkIn.number, and is enabled
 * unless a claim is pending. For example, countdownSecond 0, number 3 and countText "Claim
 * {count}" give "Claim 3". The mode changes only when a new DailyCheckIn arrives.
 */
@Composable
fun CountdownCheckInButton(
    timerState: ReadOnlyStateFlow<String>,
    countText: String,
    countdownText: String,
    checkIn: DailyCheckIn,
    isPending: Boolean,
    onClick: () -> Unit,
) {
    // Subscribes for as long as this chip is composed, so each new timer string recomposes only
    // this chip. The value is read only in the countdown branch.
    val remaining = timerState.collectAsState()
    Chip(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth(),
        text =
            if (checkIn.countdownSecond > 0) {
                // This is a literal placeholder replace. If countdownText has no "{countdown}",
                // the text is shown unchanged.
                countdownText.replace("{countdown}", remaining.value)
            } else {
                countText.replace("{count}", checkIn.number.toString())
            },
        icon = R.drawable.ic_gift_box_2,
        size = DpSize(16.dp, 16.dp),
        enabled = checkIn.countdownSecond <= 0 && !isPending,
        color = if (checkIn.countdownSecond > 0) AppColors.Secondary else AppColors.Primary,
        onClick = onClick
    )
}

/**
 * Draws the check-in card, a gift image and the "daily tasks" heading in one Box. offset moves
 * where children are drawn but not their measured size. The card column is therefore drawn 72 dp
 * higher, overlapping whatever sits above, and an empty 72 dp band is left at the bottom of the
 * Box. The heading, aligned BottomCenter with 16 dp bottom padding, lands in that band. The action
 * button appears only for a non-null currentCheckIn, and the banner ad only when showAds is true.
 */
@Composable
fun DailyCheckInCard(
    localization: BonusLocalization,
    dailyCheckIn: List<DailyCheckIn>,
    showAds: Boolean,
    completedDays: Int,
    currentCheckIn: DailyCheckIn?,
    totalDays: Int,
    isPending: Boolean,
    timerState: ReadOnlyStateFlow<String>,
    onClick: () -> Unit,
) {
    Box {
        Column(
            modifier =
                Modifier
                    .offset(y = (-72).dp)
                    .padding(start = adaptiveDp(16, 32), end = adaptiveDp(16, 32))
                    .fillMaxWidth()
        ) {
            // The inner column carries the card's own surface, rounded border and 16 dp padding.
            // The banner below it stays outside the card background.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.Surface, RoundedCornerShape(16.dp))
                    .border(1.dp, Color(0x5D5D5D33), RoundedCornerShape(16.dp))
                    .padding(16.dp)
            ) {
                // "{day}" in the detail text becomes totalDays. For example, with 7 days, "Check
                // in for {day} days" reads "Check in for 7 days". The horizontal padding is 0 or
                // 16 dp instead of the DetailSection default, because the card already pads its
                // content by 16 dp.
                DetailSection(
                    localization.dailyCheckIn,
                    localization.dailyCheckInDetail.replace(
                        "{day}",
                        totalDays.toString()
                    ),
                    padding = PaddingValues(horizontal = adaptiveDp(0, 16))
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Receives the day label, the number of completed days and the whole check-in
                // list.
                CheckInContent(localization.checkInDayText, completedDays, dailyCheckIn)

                Spacer(modifier = Modifier.height(16.dp))

                // The caller passes dailyCheckIn.getOrNull(currentCheckInDay). No button is shown
                // when the list is empty or every day is done, where the index equals the list
                // size. advertisementText fills the ready label, and nextCheckIn fills the
                // countdown label.
                currentCheckIn?.let {
                    CountdownCheckInButton(
                        timerState,
                        localization.advertisementText,
                        localization.nextCheckIn,
                        it,
                        isPending,
                        onClick
                    )
                }
            }

            // The caller sets showAds from state.dailyCheckInAd being non-null, so the banner and
            // its 16 dp gap appear only then.
            if (showAds) {
                Spacer(modifier = Modifier.height(16.dp))

                BannerAd(Modifier)
            }
        }

        // The negative offset lifts the gift image 160 dp, above the card's own 72 dp shift, so it
        // sits over the card's top-right edge.
        Image(
            painter = painterResource(R.drawable.ic_gift_box),
            contentDescription = null,
            modifier = Modifier
                .offset(y = (-160).dp)
                .align(Alignment.TopEnd)
                .padding(end = 32.dp)
        )

        Text(
            text = localization.dailyTasks,
            modifier = Modifier
                .padding(start = adaptiveDp(16, 32), end = adaptiveDp(16, 32), bottom = 16.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
        )
    }

    // Adds an 8 dp gap after the Box that holds the card, image and heading.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Entry point for the screen. hiltViewModel scopes the view model to the nearest
 * ViewModelStoreOwner. The further hiltViewModel<BonusViewModel>() calls in BonusContent and
 * EffectHandler therefore get this same instance when composed under the same owner. Only uiState
 * is collected here. The timer flow is only wrapped and is read inside CountdownCheckInButton, so
 * ticks do not recompose this route.
 */
@Composable
fun BoxScope.BonusRoute(
    navigateToBindEmail: (String) -> Unit,
    navigateToBindPhone: (String) -> Unit,
    navigateToHomeScreen: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToInvite: () -> Unit
) {
    val viewModel: BonusViewModel = hiltViewModel()
    val state by ReadOnlyStateFlow(viewModel.uiState).collectAsState()
    // inputText is wrapped but not collected here. The ticking string is read further down the
    // tree.
    val timerState = ReadOnlyStateFlow(viewModel.inputText)
    val effectFlow = EffectFlow(viewModel.eventFlow)

    BonusContent(
        state,
        timerState,
        effectFlow,
        viewModel::process,
        navigateToBindEmail,
        navigateToBindPhone,
        navigateToHomeScreen,
        navigateToLogin,
        navigateToInvite
    )
}

/**
 * Builds the screen from state and sends user actions out through process or the view model's
 * onEvent. It also holds the one-shot effect collectors. It must be composed inside a BoxScope,
 * which LoadingOverlay needs in order to cover the whole parent.
 */
@Composable
fun BoxScope.BonusContent(
    state: BonusState,
    timerState: ReadOnlyStateFlow<String>,
    effect: EffectFlow<BonusAction>,
    process: (BonusEvent) -> Unit,
    navigateToBindEmail: (String) -> Unit,
    navigateToBindPhone: (String) -> Unit,
    navigateToHomeScreen: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToInvite: () -> Unit,
) {
    val l10n = state.localization
    val loading = state.loading
    val localization = remember(l10n) { l10n }
    val coroutineScope = rememberCoroutineScope()
    // The host must be MainActivity: the cast throws ClassCastException otherwise. showRewardedAd
    // is called on this activity.
    val player = LocalContext.current as MainActivity
    // This view model is obtained only so that its ads can be destroyed when this content leaves
    // composition.
    val settingsViewModel = hiltViewModel<NativeAdViewModel>()
    val tasks: BonusViewModel = hiltViewModel()

    // With key Unit, the effect is set up once, and onDispose runs only when BonusContent leaves
    // the composition.
    DisposableEffect(Unit) {
        onDispose { settingsViewModel.destroyAds() }
    }

    // ── Dialogs ──────────────────────────────────────────────────────────────
    var reviewFeedback by remember { mutableStateOf("") }
    // Whether the dialog shows depends only on state.showReviewDialog. The callbacks only send
    // events, so the dialog stays up until a new state has the flag cleared.
    if (state.showReviewDialog) {
        // The dialog's button asks for the five-star review, so it reports a rating of 5.
        showFeedbackDialog(
            onClick = { process(BonusEvent.DismissReview) },
            onAction = { feedback -> process(BonusEvent.SendReview(5f, feedback)) },
            taskName = state.reviewTaskName,
            title = l10n.reviewDialogTitle,
            description = l10n.reviewDialogDescription,
            sendButtonText = l10n.reviewDialogSendButtonText,
        )
    }

    // OK reports the permission answer as NotificationPermissionResult. Cancel or an outside tap
    // sends DismissNotificationInfo. As with the review dialog, visibility follows the state flag
    // alone.
    if (state.showNotificationInfoDialog) {
        NotificationInfoDialog(
            onDismiss = { process(BonusEvent.DismissNotificationInfo) },
            onConfirm = { granted -> process(BonusEvent.NotificationPermissionResult(granted)) },
            title = state.notificationPermissionTaskName,
            description = l10n.permissionInfoDialogDescription,
            okText = l10n.permissionInfoDialogOkButtonText,
            cancelText = l10n.permissionInfoDialogTitle,
        )
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────
    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            // Every ON_RESUME sends RefreshAll. This includes returning from the social page,
            // share sheet, calendar or permission screen that EffectHandler opened.
            process(BonusEvent.RefreshAll)
        }
    }

    // ── Layout ────────────────────────────────────────────────────────────────
    Box(
        modifier = Modifier
            .background(Color.Black, RectangleShape)
    ) {
        // One scroll state is shared by the list and FadingTopBar, so the bar's fade follows the
        // list's actual scroll position.
        val listState = rememberLazyListState()

        LazyColumn(
            state = listState
        ) {
            // ── Check-In Card ─────────────────────────────────────────────
            item {
                // currentCheckIn is the list entry at currentCheckInDay. For example, with 7
                // entries and 2 days completed, index 2 (the third day) is current, and at 7
                // getOrNull yields null. isPending is true while any mission claim is in flight,
                // meaning claimingMission is non-empty.
                DailyCheckInCard(
                    localization = localization,
                    dailyCheckIn = state.dailyCheckIn,
                    showAds = state.dailyCheckInAd != null,
                    completedDays = state.currentCheckInDay,
                    currentCheckIn = state.dailyCheckIn.getOrNull(state.currentCheckInDay),
                    totalDays = state.totalCheckInDay,
                    isPending = state.claimingMission.isNotEmpty(),
                    timerState = timerState,
                    onClick = { process(BonusEvent.ClickCheckIn) },
                )
            }

            // ── Tasks: the daily and new-user tasks, a tap on one claims it or starts it ──
            items(state.dailyTasks.size) { index ->
                val task = state.dailyTasks[index]
                // A row can be claimed only when the task isClaimable and not isClaimed. The tap
                // goes to the view model's onEvent with OnDailyTasksClicked, not through process.
                // claimingMission is passed so that a row can disable its own button while its
                // claim runs.
                BonusTaskRow(localization, task.name, task.coin, task.isClaimable && !task.isClaimed, state.claimingMission) { tasks.onEvent(OnDailyTasksClicked(task)) }
            }
            items(state.newUserTasks.size) { index ->
                val task = state.newUserTasks[index]
                // Same as the daily rows, but the tap sends OnNewUserTaskClicked.
                BonusTaskRow(localization, task.name, task.coin, task.isClaimable && !task.isClaimed, state.claimingMission) { tasks.onEvent(OnNewUserTaskClicked(task)) }
            }
        }

        // ── Fading top bar overlay ────────────────────────────────────────
        FadingTopBar(listState, localization)

        // While loading, an empty Box fills the inner Box. It has no content and no pointer
        // handling of its own.
        if (loading) {
            Box(Modifier.fillMaxSize())
        }
    }

    val context = LocalContext.current as MainActivity
    // With key Unit, one collector runs for the life of this composition. The navigation lambdas
    // it calls are those captured at the first composition. Effects not matched here, including
    // those EffectHandler handles, fall to else.
    LaunchedEffect(Unit) {
        effect.collect { bonusEffect ->
            when (bonusEffect) {
                is BonusEffect.NavigateToInvite -> navigateToInvite()
                is BonusEffect.NavigateToBindEmail -> navigateToBindEmail(bonusEffect.taskId)
                is BonusEffect.NavigateToBindPhone -> navigateToBindPhone(bonusEffect.taskId)
                is BonusEffect.NavigateToLogin -> navigateToLogin()
                // A task's bind or login page; any other type does nothing.
                is BonusNavigation.NavigateToBind -> when (bonusEffect.type) {
                    "email" -> navigateToBindEmail(bonusEffect.taskName)
                    "phone" -> navigateToBindPhone(bonusEffect.taskName)
                    "login" -> navigateToLogin()
                }
                is BonusEffect.ShowRewardedAd -> coroutineScope.launch {
                    // The rewarded ad is started in the remembered scope. The lambda passed to it
                    // sends RewardEarned with the effect's taskId.
                    player.showRewardedAd { process(BonusEvent.RewardEarned(bonusEffect.taskId)) }
                }
                is BonusEffect.ShowMessage -> {
                    // A non-empty reviewFeedback, set by EffectHandler from a failed purchase,
                    // takes the place of the effect's own message, and is then cleared so it is
                    // shown at most once. For example, after a store error "Payment declined", the
                    // next ShowMessage toast reads "Payment declined".
                    Toast.makeText(context, reviewFeedback.ifEmpty { bonusEffect.message }, Toast.LENGTH_SHORT).show()
                    reviewFeedback = ""
                }
                else -> Unit
            }
        }
    }

    // ── Loading overlay ───────────────────────────────────────────────
    if (loading) {
        // This call sits outside the inner Box, so it resolves to BonusContent's own BoxScope
        // receiver and covers the whole parent. Being emitted last, it is drawn over the list and
        // the top bar and takes their taps.
        LoadingOverlay()
    }

    // A second collector on the same effect flow, with placement "bonus". Its result text is kept
    // for the next toast, and it triggers a refresh.
    EffectHandler(effect, "bonus") { result ->
        reviewFeedback = result
        process(BonusEvent.RefreshAll)
    }
}

/**
 * Fades the top bar in once the first item is scrolled past half the screen height, or a later
 * item is at the top.
 *
 * @param state the scroll state
 */
@Composable
fun FadingTopBar(state: LazyListState, l10n: BonusLocalization) {
    // Both derived states are remembered once for this list state. Reading them inside the target
    // expression makes the fade follow scrolling.
    val scrollOffset = remember { derivedStateOf { state.firstVisibleItemScrollOffset } }
    val firstIndex = remember { derivedStateOf { state.firstVisibleItemIndex } }
    // scrollOffset is in pixels, so the screen height is converted from dp to px with the current
    // density. For example, 800 dp at density 2.5 gives 2000 px, and the bar appears once the
    // first item has scrolled past 1000 px.
    val screenHeightDp = (LocalConfiguration.current as Configuration).screenHeightDp
    val screenHeightPx = with(LocalDensity.current) { screenHeightDp.dp.toPx() }
    // The target is 1 once the first item has scrolled past half the screen, or once any later
    // item is first. Otherwise it is 0. Changes animate over 200 ms.
    val topBarAlpha by animateFloatAsState(
        targetValue    = if (firstIndex.value == 0 && scrollOffset.value > screenHeightPx * 0.5f ||
            firstIndex.value != 0) 1f else 0f,
        // how fast it fades
        animationSpec  = tween(durationMillis = 200),
        label          = "alpha"
    )

    // alpha is applied only to the background bar. The title Text is a sibling and stays fully
    // visible at every scroll position.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // background comes before statusBarsPadding, so the surface colour also fills the
        // status-bar inset above the 52 dp bar.
        Box(
            modifier = Modifier
                .alpha(topBarAlpha)
                .background(AppColors.Surface, RectangleShape)
                .fillMaxWidth()
                .statusBarsPadding()
                .height(52.dp)
                .align(Alignment.TopCenter)
        ) {}

        // The title applies its own status-bar padding so it sits below the inset. It is centred
        // in the outer Box, whose height is set by its taller child.
        Text(
            text = l10n.title,
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.Center),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 32.sp,
        )
    }
}

/**
 * A bold [header] followed by one or more [details] lines below it.
 *
 * Each entry in [details] appears as a smaller line in the text colour, preceded by an 8 dp gap.
 *
 * @param header  the section title shown in large bold.
 * @param details zero or more supporting lines; each becomes its own text block.
 * @param padding padding applied to every line - defaults to an adaptive start and end inset.
 */
@Composable
fun DetailSection(
    header: String,
    vararg details: String,
    padding: PaddingValues = PaddingValues(start = adaptiveDp(16, 32), end = adaptiveDp(16, 32)),
) {
    // The header always shows. With no details, only this line is drawn.
    Text(
        text = header,
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
    )
    // Each detail gets an 8 dp spacer before it, so n details add n gaps.
    for (detail in details) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = detail,
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            color = AppColors.Text,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp,
        )
    }
}

/**
 * A semi-transparent scrim filling the parent with a centred progress indicator.
 *
 * Blocks all pointer input while visible so the user cannot interact with content below.
 */
@Composable
fun BoxScope.LoadingOverlay() {
    // matchParentSize takes the parent Box's size without changing it. The empty noRippleClickable
    // consumes taps without a visual response.
    Box(
        modifier = Modifier
            .matchParentSize()
            .background(Color(0x33000000), RectangleShape)
            .noRippleClickable { },
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = Color.White
        )
    }
}

/**
 * A single reward-task row.
 *
 * Displays the task [title] (with an optional [labelWatch] suffix), a [description], and a
 * trailing CTA chosen by the task key [completeTask]:
 * - [IconItem] with [watchButton] when [canEarnReward] is set (not for "watch_ads").
 * - [TextItem] with the [time] value while [isCountingDown] (ad and purchase/episode tasks).
 * - [PlainTextItem] with [labelEarn] for the daily check-in tasks.
 * - [ActionButton] with [labelEarn] otherwise; unknown keys show no CTA.
 *
 * @param title          task name.
 * @param description    description text.
 * @param completeTask   key of the task, e.g. `"watch_ads"`.
 * @param labelEarn      label of the action button or plain text.
 * @param watchButton    label of the reward item.
 * @param time           countdown text shown while counting down.
 * @param adReady        whether the action is enabled.
 * @param canEarnReward  whether the reward can be collected.
 * @param isCountingDown whether the countdown is shown instead of the button.
 * @param onClick        called when the user taps the row or the trailing CTA.
 * @param labelWatch     optional text appended to the title.
 */
@Composable
fun LazyItemScope.TaskRow(
    title: String,
    description: String,
    completeTask: String,
    labelEarn: String,
    watchButton: String,
    time: StateFlow<String>? = null,
    adReady: Boolean,
    canEarnReward: Boolean,
    isCountingDown: Boolean,
    onClick: () -> Unit,
    labelWatch: String?,
) {

    // animateItem animates this row's placement inside the lazy list. It needs the LazyItemScope
    // receiver, which is why TaskRow is declared on that scope.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateItem()
            .padding(start = adaptiveDp(16, 32), end = adaptiveDp(16, 32))
    ) {
        // The whole row is clickable with no indication. A tap anywhere on it runs onClick, as the
        // trailing CTA does. clickable comes before background, so the rounded card area is the
        // touch target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick() }
                .background(AppColors.Card, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painterResource(R.drawable.ic_diamond),
                null,
                modifier = Modifier.align(Alignment.CenterVertically)
            )

            Spacer(Modifier.width(8.dp))

            Column(modifier = Modifier.weight(1f)) {
                // Builds one text with two spans: the title in semi-bold, then, only when
                // labelWatch is not null or blank, a space and labelWatch in light weight.
                Text(buildAnnotatedString {
                    pushStyle(
                        AppTypography.bodyMedium.copy(
                            color = AppColors.Title,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 18.sp
                        ).toSpanStyle()
                    )
                    append(title)
                    pop()
                    if (!labelWatch.isNullOrBlank()) {
                        append(" ")
                        pushStyle(
                            AppTypography.bodyMedium.copy(
                                color = AppColors.Title,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Light,
                                lineHeight = 18.sp
                            ).toSpanStyle()
                        )
                        append(labelWatch)
                        pop()
                    }
                })
                Text(
                    description,
                    color = AppColors.SubTitle,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light,
                    lineHeight = 16.sp
                )
            }

            Spacer(Modifier.width(16.dp))

            // Trailing CTA
            when (completeTask) {

                "watch_ads" -> {
                    // The countdown text replaces the button only when isCountingDown is set and a
                    // time flow was given. Otherwise the action button is enabled according to
                    // adReady.
                    if (isCountingDown && time != null) {
                        TextItem(time.collectAsState().value)
                    } else {
                        ActionButton(labelEarn, adReady, onClick)
                    }
                }

                "purchase_coin",
                "unlock_episode_5",
                "unlock_episode_10",
                "watch_episode_10",
                "watch_episode_20",
                -> {
                    // canEarnReward is checked before the countdown, so a collectable reward shows
                    // the IconItem even while counting down.
                    if (canEarnReward) {
                        IconItem(watchButton, adReady, onClick)
                    } else if (isCountingDown && time != null) {
                        TextItem(time.collectAsState().value)
                    } else {
                        ActionButton(labelEarn, adReady, onClick)
                    }
                }

                "daily_check_in_7",
                "daily_check_in_15",
                "daily_check_in_30",
                -> PlainTextItem(labelEarn)

                "bind_email",
                "bind_phone_number",
                -> {
                    // Here IconItem is called without the adReady flag. Only the fallback
                    // ActionButton follows adReady.
                    if (canEarnReward) {
                        IconItem(watchButton, onClick = onClick)
                    } else {
                        ActionButton(labelEarn, adReady, onClick)
                    }
                }

                "turn_on_notification",
                "share_social_media",
                "follow_us_on_x",
                "subscribe_on_youtube",
                "follow_us_on_instagram",
                "follow_us_on_facebook",
                "give_us_five_star_review",
                "follow_us_on_tiktok",
                "login_via_account",
                "open_reminder",
                "invite_friend",
                -> {
                    // Same choice as the bind tasks: the reward item when canEarnReward is set,
                    // otherwise the action button gated by adReady.
                    if (canEarnReward) {
                        IconItem(watchButton, onClick = onClick)
                    } else {
                        ActionButton(labelEarn, adReady, onClick)
                    }
                }

                else -> {}
            }
        }
    }
}

/**
 * A task's row: its title and its text with the reward from the static keys (a task without them
 * shows no row), and the claim button while it can be claimed (not once it is claimed).
 */
@Composable
fun LazyItemScope.BonusTaskRow(l10n: BonusLocalization, name: String, coin: Long, claimable: Boolean, claimingMission: String, onClick: () -> Unit) {
    // The title comes from getTaskDescription and the body from getTaskTitle with "{count}"
    // replaced by coin. For example, coin 50 and "Earn {count} coins" give "Earn 50 coins". If
    // either lookup returns null, the function returns before the row and its spacer, so the task
    // takes no space.
    val title = l10n.getTaskDescription(name) ?: return
    val description = l10n.getTaskTitle(name)?.replace("{count}", coin.toString()) ?: return
    // name is passed as the TaskRow key, so its when picks the CTA. goButton becomes labelEarn and
    // claimButton the reward label. time is null and isCountingDown is false, so no countdown
    // shows. adReady is claimingMission != name, so only the task being claimed is disabled. For
    // example, while "bind_email" is claiming, its ActionButton is off and other rows stay on.
    TaskRow(title, description, name, l10n.goButton, l10n.claimButton, null, claimingMission != name, claimable, false, onClick, null)
    Spacer(Modifier.height(16.dp))
}

/**
 * The notification-permission info dialog: OK asks for the permission (granted at once below
 * Android 13, where none is needed) and reports the answer to [onConfirm]; cancel or a tap outside
 * calls [onDismiss].
 */
@Composable
fun NotificationInfoDialog(
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit,
    title: String,
    description: String,
    okText: String,
    cancelText: String,
) {
    // The launcher is registered with the composition. Its result, granted or not, goes straight
    // to onConfirm.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> onConfirm(granted) }
    // The dialog's own state is not kept. It is shown for as long as the caller composes it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                if (Build.VERSION.SDK_INT >= 33) launcher.launch(Manifest.permission.POST_NOTIFICATIONS) else onConfirm(true)
            }) { Text(okText) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(cancelText) } },
        title = { Text(title) },
        text = { Text(description) },
    )
}

/**
 * Carries out the Bonus tasks that leave the app: a social page, the share sheet (ChosenReceiver
 * hears the chosen target), the daily reminder in the calendar, and the store purchase the page
 * starts for its [placement]. The purchase's outcome goes to the view model; [onResult] then gets
 * the store's error message (empty after a purchase), for the next toast and a refresh.
 */
@Composable
fun EffectHandler(effect: EffectFlow<BonusAction>, placement: String, onResult: (String) -> Unit) {
    // The host must be an Activity, because the intents below are started from it and the purchase
    // is built on it.
    val activity = LocalContext.current as Activity
    // Under the same owner, this is the BonusViewModel instance that BonusRoute uses.
    val viewModel: BonusViewModel = hiltViewModel()
    // One collector with key Unit runs for as long as this handler is composed.
    LaunchedEffect(Unit) {
        effect.collect { action ->
            val texts = viewModel.uiState.value.localization
            // The localization is read from the current uiState on each action, so the latest URLs
            // and texts are used. For a store purchase, success sends OnPurchaseCompleted and then
            // onResult(""). Failure sends OnPurchaseError, then onResult with the error message,
            // or "" when the user cancelled, so a cancel produces no override toast.
            when (action) {
                is BonusNavigation.OpenSocialMediaIntent -> {
                    // Task names that are not listed open nothing.
                    val url = when (action.taskName) {
                        "follow_us_on_x" -> texts.shortenXUrl
                        "subscribe_on_youtube" -> texts.shortenYoutubeUrl
                        "follow_us_on_instagram" -> texts.shortenInstagramUrl
                        "follow_us_on_facebook" -> texts.shortenFacebookUrl
                        "follow_us_on_tiktok" -> texts.shortenTiktokUrl
                        else -> return@collect
                    }
                    // The URL is opened with ACTION_VIEW, so whichever app or browser handles it
                    // shows the page.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                is BonusNavigation.OpenShareIntent -> {
                    // Shares shareContentUrl as plain text.
                    val share = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, texts.shareContentUrl).setType("text/plain")
                    // The broadcast names the task through the "mission_name" extra.
                    val chosen = Intent(activity, ChosenReceiver::class.java).putExtra("mission_name", action.taskName)
                    // Request code 0 with FLAG_UPDATE_CURRENT means repeated shares reuse one
                    // PendingIntent and replace its extras with the latest task name. FLAG_MUTABLE
                    // lets the chooser add the picked target to the broadcast.
                    val pending = PendingIntent.getBroadcast(activity, 0, chosen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
                    // The chooser has no title and reports the chosen target through the pending
                    // intent's sender.
                    activity.startActivity(Intent.createChooser(share, null, pending.intentSender))
                }
                // Only hour and minute are set, so seconds and milliseconds stay as they were at
                // the moment of the call. The end is 5 × 60 × 1000 = 300000 ms after the start.
                BonusNavigation.DeleteSheet -> {
                    // A five-minute entry at 08:00 today, repeated daily.
                    val begin = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0) }
                    // Opens the calendar's event editor prefilled with the reminder texts and a
                    // daily rule. The user still confirms the event there.
                    activity.startActivity(Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event")
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin.timeInMillis)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, begin.timeInMillis + 5 * 60 * 1000)
                        .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false).putExtra("rrule", "FREQ=DAILY")
                        .putExtra(CalendarContract.Events.TITLE, texts.reminderNotifyTitle)
                        .putExtra(CalendarContract.Events.DESCRIPTION, texts.reminderNotifyDesc))
                }
                // The purchase task's product is looked up by the view model, which then starts its payment.
                PurchaseProduct -> viewModel.onEvent(action)
                is BonusNavigation.StartPaymentProcess -> Purchases.sharedInstance.purchase(
                    PurchaseParams.Builder(activity, action.storeProduct).build(),
                    PurchaseCallbackAdapter(
                        PaywallComposableLambda(5, { completed: OnPurchaseCompleted -> viewModel.onEvent(completed); onResult("") }, action),
                        { error, cancelled -> viewModel.onEvent(OnPurchaseError(error, cancelled)); onResult(if (cancelled) "" else error.message) },
                    ),
                )
                else -> Unit
            }
        }
    }
}
