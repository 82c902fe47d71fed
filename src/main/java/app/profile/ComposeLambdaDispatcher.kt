/*
 * Adapts a fixed set of screen bodies and callbacks to one two-argument function shape that
 * Compose content slots, lifecycle observers and sheet callbacks can call. One instance holds a
 * case number and four untyped slots. The secondary constructors place their typed arguments into
 * those slots in a per-case order, and invoke casts them back out in the same order. Each case
 * then calls a screen composable, emits a layout tree inline, or runs a callback. Most cases read
 * p1 as the Composer and p2 as the changed-flags Int; case 4 reads only p2, and case 13 reads p1
 * and p2 as a String and a Boolean.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.ss.ttvideoengine.TTVideoEngine
import dev.shorten.ui.navigation.Screen
import app.content.ContentItem
import app.episodes.download.EpisodeDownloadLocalization
import app.episodes.download.SeriesDetailScreen
import app.flow.EffectFlow
import app.foryou.ForYouActions
import app.foryou.ForYouContent
import app.foryou.ForYouState
import app.invite.InviteScaffold
import app.invite.InviteState
import app.lambda.EpisodeClickCallback
import app.localization.AppLocalization
import app.login.SignInScreen
import app.main.MainDialogHost
import app.mainscreen.MainState
import app.main.NewSeasonBottomSheetLocalization
import app.mainscreen.BottomBarContent
import app.mainscreen.BottomBarState
import app.model.NewSeasonInfo
import app.model2.DownloadedSeries
import app.mylist.MyListTabs
import app.paywall.SharedPayWallViewModel
import app.player.EpisodeHeader
import app.player.PlayerScreen
import app.player.PlayerState
import app.player.PurchaseCompleted
import app.player.SheetTypeSelectedTask
import app.player.VideoState
import app.season.NewSeasonSheetSingletons
import app.season.ui.NewSeasonSheetContent
import app.series.ui.DownloadsState
import app.series.ui.SeriesEpisodeList
import app.sheet.SheetDismissAction
import app.signin.email.LoginEmailRoute
import app.text.LayoutCoordinatesGetter
import app.text.LayoutCoordinatesSetter
import app.theme.AppColors
import app.theme.AppTypography
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each instance is fixed to one case at construction. caseId selects the branch in invoke, and the
 * meaning of the four slots differs from case to case. Changing a constructor's slot order without
 * changing the matching branch fails at that branch's casts.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds case 1 with slots state, groupedSeries, listState, onDeleteSeason, so listState sits
     * before the callback, which is where case 1 reads it. The trailing Int is ignored.
     */
    constructor(
        state: DownloadsState,
        groupedSeries: DownloadedSeries,
        onDeleteSeason: Function1<*, *>,
        listState: LazyListState,
        unused: Int,
    ) : this(1, state, groupedSeries, listState, onDeleteSeason)

    /**
     * Builds case 6 with content in the first slot and onEvent in the last, the positions case 6
     * reads them from. The trailing Int is ignored.
     */
    constructor(
        state: InviteState,
        onEvent: Function1<*, *>,
        content: Function0<*>,
        modifier: Modifier,
        unused: Int,
    ) : this(6, content, state, modifier, onEvent)

    /**
     * Builds case 3 with slot order onDismiss, onConfirm, shape, localization. Both callbacks are
     * read back as Function0 and wrapped as click actions.
     */
    constructor(
        shape: RoundedCornerShape,
        onDismiss: Function0<*>,
        localization: EpisodeDownloadLocalization,
        onConfirm: Function0<*>,
    ) : this(3, onDismiss, onConfirm, shape, localization)

    /**
     * Generic form that takes the case number last and keeps the four values in the order given,
     * so the caller must already know that case's slot layout. The Int before caseId is ignored.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        unused: Int,
        caseId: Int,
    ) : this(caseId, first, second, third, fourth)

    /**
     * Builds case 2 with the two actions in the first slots and the strings after them.
     * SeriesDetailScreen still receives title and header first.
     */
    constructor(
        title: String,
        header: String,
        leftAction: Function0<*>,
        rightAction: Function0<*>,
        unused: Int,
    ) : this(2, leftAction, rightAction, title, header)

    /**
     * Stores function, item, extra, function1 in that slot order under the given case number, so
     * the Function1 moves to the fourth slot. The Int before caseId is ignored.
     */
    constructor(
        function: Function0<*>,
        function1: Function1<*, *>,
        item: ContentItem,
        extra: Any?,
        unused: Int,
        caseId: Int,
    ) : this(caseId, function, item, extra, function1)

    /**
     * Builds case 10 with slots videoState, onContentClick, inviteCode, purchaseAction.
     */
    constructor(
        purchaseAction: Function1<*, *>,
        videoState: VideoState,
        onContentClick: EpisodeClickCallback,
        inviteCode: String,
    ) : this(10, videoState, onContentClick, inviteCode, purchaseAction)

    /**
     * Builds case 14 with onBack first and onResult last. Case 14 hands them to LoginEmailRoute
     * back in this constructor's parameter order.
     */
    constructor(
        onResult: Function1<*, *>,
        content: Function2<*, *, *>,
        localization: AppLocalization,
        onBack: Function0<*>,
        unused: Int,
    ) : this(14, onBack, content, localization, onResult)

    /**
     * Builds case 16. newSeasonInfo is not stored, so case 16 works with null whatever is passed
     * here. Case 16 also calls this constructor to build its own restart lambda. The trailing Int
     * is ignored.
     */
    constructor(
        localization: NewSeasonBottomSheetLocalization,
        newSeasonInfo: NewSeasonInfo?,
        onDismiss: Function0<*>,
        onWatchNow: Function0<*>,
        onWatchLater: Function0<*>,
        unused: Int,
    ) : this(16, onDismiss, onWatchNow, onWatchLater, localization)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            // Forwards four callbacks to SettingsScreen and ignores p2, passing
            // updateChangedFlags(1) as the changed flags, as most forwarding cases do.
            0 -> {
                val onBack = firstArg as Function0<Unit>
                val onClearCache = secondArg as Function0<Unit>
                val onLogout = thirdArg as Function0<Unit>
                val onDeleteAccount = fourthArg as Function1<Any?, Unit>
                val composer = p1 as Composer
                SettingsScreen(onBack, onClearCache, onLogout, onDeleteAccount, composer, updateChangedFlags(1))
            }
            // Slot order differs from parameter order here: listState is read from the third slot
            // and onDeleteSeason from the fourth.
            1 -> {
                val state = firstArg as DownloadsState
                val groupedSeries = secondArg as DownloadedSeries
                val onDeleteSeason = fourthArg as Function1<Any?, Unit>
                val listState = thirdArg as LazyListState
                val composer = p1 as Composer
                SeriesEpisodeList(state, groupedSeries, onDeleteSeason, listState, composer, updateChangedFlags(1))
            }
            // Strings come from slots three and four and the actions from slots one and two, the
            // layout the case 2 constructor writes.
            2 -> {
                val title = thirdArg as String
                val header = fourthArg as String
                val leftAction = firstArg as Function0<Unit>
                val rightAction = secondArg as Function0<Unit>
                val composer = p1 as Composer
                SeriesDetailScreen(title, header, leftAction, rightAction, composer, updateChangedFlags(1))
            }
            // Emits a card inline as a Box holding a close icon and a Column. The Column holds the
            // title, the message and a Row of two equal-width buttons.
            3 -> {
                val shape = thirdArg as RoundedCornerShape
                val onDismiss = firstArg as Function0<Unit>
                val localization = fourthArg as EpisodeDownloadLocalization
                val onConfirm = secondArg as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed = 2 gives 2 and 3 = 2, so the earlier output may
                // be kept, while changed = 0 gives 0 and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Fill and border use the same shape, so the outline follows the rounded
                    // background. Padding comes after the border, so the 16.dp inset sits inside
                    // the outline.
                    val cardModifier = Modifier.fillMaxWidth().background(Color(0xFF121212), shape)
                    val borderWidth = 1.dp
                    val paddedModifier = cardModifier.border(borderWidth, AppColors.border, shape).padding(16.dp)
                    // Every node below follows the same sequence: choose a measure policy, capture
                    // the key hash, locals and materialized modifier, start a reusable node,
                    // create or reuse it, then set policy, locals, hash and modifier. Each
                    // startReusableNode needs exactly one endNode, in nesting order.
                    val rootPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The composite key hash is reduced to an Int through hashCode before it is
                    // stored on the node.
                    val rootHash = composer.compositeKeyHashCode.hashCode()
                    val rootLocals = composer.currentCompositionLocalMap
                    val rootModifier = composer.materialize(paddedModifier)
                    val factory = ComposeUiNode.Constructor
                    // Nodes are only emitted through an Applier; any other applier goes to
                    // invalidApplier before the node is started.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // inserting is true on the first composition of this group, when a new
                    // ComposeUiNode is built from the factory; later passes reuse the existing
                    // node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rootPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rootLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rootHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(rootModifier, ComposeUiNode.SetModifier)

                    // Close icon in the top-right corner
                    val painter = painterResource(2131234295)
                    // Alignment goes through BoxScopeInstance, so it only takes effect because the
                    // icon is a child of the Box opened above.
                    val alignedModifier = with(BoxScopeInstance) { Modifier.align(Alignment.TopEnd) }
                    val iconSize = 24.dp
                    val iconModifier = alignedModifier.size(iconSize)
                    // The click action is rebuilt only when onDismiss changed, or on first
                    // composition when the slot still holds Composer.Empty. Otherwise the
                    // remembered instance is reused, so clickable does not get a new lambda on
                    // each pass.
                    val closeChanged = composer.changed(onDismiss)
                    // rememberedValue reads slots by position, so the three remember blocks in
                    // this case must keep their order and count across compositions.
                    var closeAction = composer.rememberedValue()
                    if (closeChanged || closeAction === Composer.Empty) {
                        closeAction = CallbackInvoker(11, onDismiss)
                        composer.updateRememberedValue(closeAction)
                    }
                    Image(
                        painter = painter,
                        contentDescription = "Close",
                        modifier = iconModifier.clickable(
                            interactionSource = null,
                            indication = null,
                            onClick = closeAction as Function0<Unit>,
                        ),
                    )

                    // The Column is the Box's second child, after the icon. It spans the full
                    // width and centers its children horizontally.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(Modifier.fillMaxWidth())
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)

                    val typography = AppTypography.typography
                    val titleWeight = FontWeight.W600
                    val textColor = AppColors.text
                    Text(
                        text = localization.dialogTitle,
                        style = typography.bodyMedium.copy(color = textColor, fontSize = 18.sp, fontWeight = titleWeight),
                    )
                    // gap (12.dp) is also the spacing between the two buttons in the Row below.
                    val gap = 12.dp
                    Spacer(modifier = Modifier.height(gap))
                    Text(
                        text = localization.dialogMessage,
                        textAlign = TextAlign.Center,
                        style = typography.bodyMedium.copy(
                            color = Color(0xFFB0B0B0),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                        ),
                    )
                    // The space above the buttons reuses iconSize, so changing the icon size also
                    // moves the buttons.
                    Spacer(modifier = Modifier.height(iconSize))

                    // spacedBy(gap) plus weight(1f) on both buttons splits the remaining width
                    // evenly: a 300.dp row gives each button (300 - 12) / 2 = 144.dp.
                    val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(gap), Alignment.Top)
                    val rowHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(Modifier.fillMaxWidth())
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(rowModifier, ComposeUiNode.SetModifier)

                    // Outlined button: dismisses like the close icon
                    val buttonHeight = 48.dp
                    val cornerRadius = 8.dp
                    // weight comes from RowScopeInstance and only works because this node is a
                    // child of the Row opened above.
                    val outlinedModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                        .height(buttonHeight)
                        .border(borderWidth, textColor, RoundedCornerShape(cornerRadius))
                        .clip(RoundedCornerShape(cornerRadius))
                    // This block is keyed on onDismiss like the close icon's, but it uses its own
                    // slot, so the two actions are cached separately.
                    val dismissChanged = composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === Composer.Empty) {
                        dismissAction = CallbackInvoker(12, onDismiss)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val outlinedClickable = outlinedModifier.clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = dismissAction as Function0<Unit>,
                    )
                    // Each button is its own Box node with a centered policy, holding only its
                    // label.
                    val outlinedPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val outlinedHash = composer.compositeKeyHashCode.hashCode()
                    val outlinedLocals = composer.currentCompositionLocalMap
                    val outlinedMaterialized = composer.materialize(outlinedClickable)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(outlinedPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(outlinedLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(outlinedHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(outlinedMaterialized, ComposeUiNode.SetModifier)
                    Text(
                        text = localization.dismissLabel,
                        style = typography.bodyMedium.copy(color = textColor, fontSize = 14.sp, fontWeight = titleWeight),
                    )
                    // Closes only the outlined button; the Row stays open for the filled button.
                    composer.endNode()

                    // Filled button: confirms
                    val filledModifier = with(RowScopeInstance) { Modifier.weight(1f) }
                        .height(buttonHeight)
                        .background(AppColors.accent, RoundedCornerShape(cornerRadius))
                        .clip(RoundedCornerShape(cornerRadius))
                    // Keyed on onConfirm, so a new confirm callback rebuilds only this action.
                    val confirmChanged = composer.changed(onConfirm)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === Composer.Empty) {
                        confirmAction = CallbackInvoker(13, onConfirm)
                        composer.updateRememberedValue(confirmAction)
                    }
                    val filledClickable = filledModifier.clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = confirmAction as Function0<Unit>,
                    )
                    val filledPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val filledHash = composer.compositeKeyHashCode.hashCode()
                    val filledLocals = composer.currentCompositionLocalMap
                    val filledMaterialized = composer.materialize(filledClickable)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(filledPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(filledLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(filledHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(filledMaterialized, ComposeUiNode.SetModifier)
                    Text(
                        text = localization.confirmLabel,
                        style = typography.bodyMedium.copy(color = textColor, fontSize = 14.sp, fontWeight = titleWeight),
                    )
                    composer.endNode()
                    // These three endNode calls close the Row, the Column and the root Box, in
                    // reverse order of opening.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                } else {
                    // Skipping keeps the previously emitted card unchanged.
                    composer.skipToGroupEnd()
                }
            }
            // Reacts to the lifecycle event in p2 and ignores p1. ON_STOP records a stop in the
            // first state, and ON_START resumes play only if a stop was recorded, then clears that
            // record. Example: STOP then START sets isPlaying to true, while a START with no
            // earlier STOP changes nothing.
            4 -> {
                val result = firstArg as MutableState<Boolean>
                val isPlaying = secondArg as MutableState<Boolean>
                val activePlayerProvider = thirdArg as State<Boolean>
                // This state may hold null, in which case the safe call skips the pause.
                val currentActivePlayerProvider = fourthArg as State<TTVideoEngine?>
                val event = p2 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        if (result.value) {
                            result.value = false
                            isPlaying.value = true
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        // The stop is recorded even when no pause happens, so the next ON_START
                        // still sets isPlaying to true.
                        result.value = true
                        if (activePlayerProvider.value) {
                            currentActivePlayerProvider.value?.pause()
                        }
                    }
                    else -> {}
                }
            }
            // Forwards state, effects, actions and player state to ForYouContent in slot order.
            5 -> {
                val state = firstArg as ForYouState
                val effects = secondArg as EffectFlow
                val actions = thirdArg as ForYouActions
                val playerState = fourthArg as PlayerState
                val composer = p1 as Composer
                ForYouContent(state, effects, actions, playerState, composer, updateChangedFlags(1))
            }
            // Reads content from the first slot, state from the second, modifier from the third
            // and onEvent from the fourth.
            6 -> {
                val state = secondArg as InviteState
                val onEvent = fourthArg as Function1<Any?, Unit>
                val content = firstArg as Function0<Unit>
                val modifier = thirdArg as Modifier
                val composer = p1 as Composer
                InviteScaffold(state, onEvent, content, modifier, composer, updateChangedFlags(1))
            }
            // Emits a Column with a divider above the bottom app bar. route decides whether the
            // scroll behavior is attached and is also passed on to the bar content.
            7 -> {
                val route = firstArg as String
                val scrollBehavior = secondArg as BottomAppBarScrollBehavior
                val bottomBarState = thirdArg as BottomBarState
                val navController = fourthArg as NavHostController
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The Column gets the plain Modifier, so it sizes to its children.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // The divider is emitted first, so it sits above the bar. The bar's content is
                    // a composableLambda built from BottomBarContent with the bar state, route and
                    // controller.
                    HorizontalDivider(color = AppColors.divider)
                    // The bar only collapses on scroll on the home screen
                    BottomAppBar(
                        containerColor = AppColors.surface,
                        scrollBehavior = if (route == Screen.HomeDestination.route) scrollBehavior else null,
                        content = composableLambda(
                            composer,
                            -398524757,
                            true,
                            BottomBarContent(bottomBarState, route, navController, 0),
                        ),
                    )
                    // This single endNode closes the one Column opened in this case.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // page is nullable and passed through as is. The tabs list is cast without checking
            // its element type.
            8 -> {
                val page = firstArg as Int?
                val pagerState = secondArg as PagerState
                val tabs = thirdArg as List<Any?>
                val coroutineScope = fourthArg as CoroutineScope
                val composer = p1 as Composer
                MyListTabs(page, pagerState, tabs, coroutineScope, composer, updateChangedFlags(1))
            }
            // Reads onBack from the first slot, the purchase action from the second, the click
            // callback from the third and onEvent from the fourth.
            9 -> {
                val onBack = firstArg as Function0<Unit>
                val onEvent = fourthArg as Function1<Any?, Unit>
                val onPurchaseAction = secondArg as Function1<Any?, Unit>
                val onContentClick = thirdArg as EpisodeClickCallback
                val composer = p1 as Composer
                PlayerScreen(onBack, onEvent, onPurchaseAction, onContentClick, composer, updateChangedFlags(1))
            }
            // A plain callback that ignores both arguments. It always reports PurchaseCompleted
            // first. Only when the video state has a current episode does it then open that
            // episode, passing its series, season and episode ids plus the invite code.
            10 -> {
                val purchaseAction = fourthArg as Function1<Any?, Unit>
                val videoState = firstArg as VideoState
                val onContentClick = secondArg as EpisodeClickCallback
                val inviteCode = thirdArg as String
                purchaseAction.invoke(PurchaseCompleted)
                val episode = videoState.currentEpisode
                if (episode != null) {
                    onContentClick.invoke(episode.seriesId, episode.seasonId, episode.episodeId, inviteCode)
                }
            }
            // Passes 3073 through updateChangedFlags instead of 1, unlike most forwarding cases.
            11 -> {
                val title = firstArg as String
                val subtitle = secondArg as String
                val description = thirdArg as String
                val modifier = fourthArg as Modifier
                val composer = p1 as Composer
                EpisodeHeader(title, subtitle, description, modifier, composer, updateChangedFlags(3073))
            }
            // The fourth slot becomes SignInScreen's second argument and the second slot its
            // third.
            12 -> {
                val content = firstArg as Function0<Unit>
                val currentAppLocalizationState = fourthArg as Function1<Any?, Unit>
                val onEvent = secondArg as Function0<Unit>
                val localization = thirdArg as AppLocalization
                val composer = p1 as Composer
                SignInScreen(content, currentAppLocalizationState, onEvent, localization, composer, updateChangedFlags(1))
            }
            // Reads p1 as the selected sheet type and p2 as a Boolean. It starts the selection
            // work in the captured scope and returns at once; that work runs only while the scope
            // is active.
            13 -> {
                val scope = firstArg as CoroutineScope
                val viewModel = secondArg as SharedPayWallViewModel
                val sheetState = thirdArg as SheetState
                val onResult = fourthArg as Function1<Any?, Unit>
                val type = p1 as String
                val booleanValue = p2 as Boolean
                // The task object is created with a null completion and cast to a suspend block,
                // so launch runs it as the coroutine body.
                scope.launch(
                    block = SheetTypeSelectedTask(booleanValue, type, viewModel, sheetState, onResult, null)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
            // Reads onResult from the fourth slot and onBack from the first, the layout its
            // constructor writes.
            14 -> {
                val onResult = fourthArg as Function1<Any?, Unit>
                val content = secondArg as Function2<Any?, Any?, Unit>
                val localization = thirdArg as AppLocalization
                val onBack = firstArg as Function0<Unit>
                val composer = p1 as Composer
                LoginEmailRoute(onResult, content, localization, onBack, composer, updateChangedFlags(1))
            }
            // Wraps content in a Box that records its layout coordinates and shows a context menu
            // anchored to them.
            15 -> {
                val modifier = firstArg as Modifier
                val coordinates = secondArg as MutableState<Any?>
                val content = thirdArg as ComposableLambda
                val provider = fourthArg as BasicTextContextMenuProvider
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The setter is remembered once with no key, so it stays bound to the
                    // coordinates state seen on first composition. It writes into that state each
                    // time the Box is positioned.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = LayoutCoordinatesSetter(coordinates, 17)
                        composer.updateRememberedValue(onPositioned)
                    }
                    val positionedModifier = modifier.onGloballyPositioned(onPositioned as Function1<Any?, Unit>)
                    // Passing true makes the Box pass its minimum constraints on to its content.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(positionedModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Content is emitted with changed flags 0 before the menu, so the menu comes
                    // after the content inside the Box.
                    content.invoke(composer, 0)
                    // This is the second remember slot in this case. The getter reads the
                    // coordinates the setter stored and gives the menu its anchor; the
                    // setter-then-getter order must stay fixed because slots are positional.
                    var anchor = composer.rememberedValue()
                    if (anchor === Composer.Empty) {
                        anchor = LayoutCoordinatesGetter(coordinates, 14)
                        composer.updateRememberedValue(anchor)
                    }
                    provider.ContextMenu(anchor as Function0<Any?>, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Computes a dirty mask from its five parameters and shows the sheet only when the
            // mask reports a change or skipping is not allowed.
            16 -> {
                // New-season bottom sheet; re-registers itself as the recompose scope
                val localization = fourthArg as NewSeasonBottomSheetLocalization
                val onDismiss = firstArg as Function0<Unit>
                val onWatchNow = secondArg as Function0<Unit>
                val onWatchLater = thirdArg as Function0<Unit>
                // changed is captured once and used both in the dirty mask and when the restart
                // lambda is built.
                val changed = updateChangedFlags(1)
                // newSeasonInfo is always null here, so its part of the mask compares null with
                // the previously recorded value.
                val newSeasonInfo: NewSeasonInfo? = null
                // Everything up to endRestartGroup runs inside this restart group, and both
                // branches must reach endRestartGroup.
                val restartComposer = (p1 as Composer).startRestartGroup(-1161677413)
                // Each parameter owns three bits. A detected change sets that parameter's
                // "different" value (4, 32, 256, 2048, 16384), and otherwise its "same" value (2,
                // 16, 128, 1024, 8192) is set.
                val dirty = (if (restartComposer.changed(localization)) 4 else 2) or changed or
                    (if (restartComposer.changed(newSeasonInfo)) 32 else 16) or
                    (if (restartComposer.changedInstance(onDismiss)) 256 else 128) or
                    (if (restartComposer.changedInstance(onWatchNow)) 2048 else 1024) or
                    (if (restartComposer.changedInstance(onWatchLater)) 16384 else 8192)
                // 0x2493 keeps bit 0 plus each "same" bit. Skipping is possible only when the
                // masked value equals 9362 (2 + 16 + 128 + 1024 + 8192). Example: if only
                // localization changed, its slot adds 4 instead of 2, the masked value is 9360,
                // and the body runs.
                if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                    // With partial expansion skipped, the sheet opens straight to full height.
                    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    var rememberedScope = restartComposer.rememberedValue()
                    // The coroutine scope is created on first composition and read back from its
                    // slot on later passes.
                    if (rememberedScope === Composer.Empty) {
                        rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, restartComposer)
                        restartComposer.updateRememberedValue(rememberedScope)
                    }
                    val coroutineScope = rememberedScope as CoroutineScope
                    val containerColor = AppColors.surface
                    val cornerRadius = 16.dp
                    val shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
                    // The dismiss action is rebuilt when the scope instance or the sheet state
                    // changed, or when onDismiss's three bits (0x380) hold only the "different"
                    // value 256.
                    val invalid = restartComposer.changedInstance(coroutineScope) or
                        restartComposer.changed(sheetState) or
                        ((dirty and 0x380) == 256)
                    var dismissAction = restartComposer.rememberedValue()
                    if (invalid || dismissAction === Composer.Empty) {
                        dismissAction = SheetDismissAction(coroutineScope, sheetState, onDismiss, 2)
                        restartComposer.updateRememberedValue(dismissAction)
                    }
                    // The sheet body is a composableLambda over NewSeasonSheetContent with a null
                    // first argument and the same scope, sheet state and callbacks, so the body
                    // and the dismiss action work on one sheet state.
                    val content = composableLambda(
                        restartComposer,
                        2066114553,
                        true,
                        NewSeasonSheetContent(
                            null,
                            coroutineScope,
                            sheetState,
                            onDismiss,
                            localization,
                            onWatchNow,
                            onWatchLater,
                        ),
                    )
                    // onDismissRequest gets the remembered action, while the sheet content
                    // receives onDismiss directly.
                    ModalBottomSheet(
                        onDismissRequest = dismissAction as Function0<Unit>,
                        sheetState = sheetState,
                        shape = shape,
                        containerColor = containerColor,
                        dragHandle = NewSeasonSheetSingletons.dragHandle,
                        content = content,
                    )
                } else {
                    // Skipping leaves the previously emitted sheet in place.
                    restartComposer.skipToGroupEnd()
                }
                // endRestartGroup returns null when nothing in the group can recompose. Otherwise
                // the scope gets a new dispatcher built through the case 16 constructor, so
                // recomposition re-enters this branch with the same callbacks and localization.
                restartComposer.endRestartGroup()?.updateScope(
                    ComposeLambdaDispatcher(localization, null, onDismiss, onWatchNow, onWatchLater, changed)
                        as (Composer, Int) -> Unit,
                )
            }
            else -> {
                // Any caseId without its own branch lands here. Its slots must hold MainState, the
                // view model, a NavController and a ComposableLambda, in that order.
                val state = firstArg as MainState
                val viewModel = secondArg as SharedPayWallViewModel
                val navController = thirdArg as NavController
                val content = fourthArg as ComposableLambda
                val composer = p1 as Composer
                MainDialogHost(state, viewModel, navController, content, composer, updateChangedFlags(3073))
            }
        }
        // Unit is returned for every case, including the callback cases 4, 10 and 13.
        return Unit
    }
}
