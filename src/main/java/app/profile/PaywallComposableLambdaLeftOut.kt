// Cases of app.profile.PaywallComposableLambda (PaywallComposableLambda.kt), moved here unchanged:
// the compiled composable lambdas (top bars, slots, list items) of the settings, bind, check-in,
// Bonus, delete-account, language, My List, login, e-mail login, OTP, coin store, home and
// notification screens, which the Compose compiler makes from lambdas written inline in each
// screen's Kotlin source (ShopComposables' topBar and bottomBar, cases 23 and 24, and
// LambdaDispatcher's case 2 are written there as @Composable source); the Compose runtime's,
// Navigation's and coroutines' own internals (17 to 21, 26); and cases 6, 11 and 13, which nothing
// creates, on types that exist nowhere (ShowAdLoadingDialog, MiscUtils.isAvailable,
// StartEpisodePurchase.episodeId). This file stays out of the build.
package app.profile

import Q9.B_2
import Q9.D_2
import android.content.Context
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserverHolder
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.NavBackStackEntryProviderKt
import app.billing.BillingPriceRow
import app.checkin.CheckInUiState
import app.compose.lambda.DeleteAccountState
import app.compose.updateKeyHash
import app.config.onClickModifier
import app.localization.LanguageState
import app.login.LoginState
import app.mainscreen.NavEvent
import app.mainscreen.OnLifecycleEvent
import app.navigation.NavDispatcher
import app.notification.NotificationState
import app.notification.button.ButtonContent
import app.notification.event.OnNotificationScreenEvent
import app.notification.model.BulletPair
import app.notification.ui.NotificationItem
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall.sheet.ActionsLambda
import app.paywall.sheet.BindState
import app.paywall2.LinkClickHandler
import app.player.BillingStateEvent
import app.player.OnEpisodePurchaseCompleted
import app.player.StartEpisodePurchase
import app.player.slider.SliderDecorations
import app.signin.email.EmailLoginState
import app.signin.email.EmailTitleLambda
import app.strategy.StrategyUi
import app.theme.AppColors
import app.ui.components2.ComposeComponents
import app.ui.compose.BonusContent
import app.ui.compose.BonusTaskLambda
import app.ui.compose.BonusUiState
import app.ui.compose.CheckInScreens
import app.ui.compose.ShowAdLoadingDialog
import app.ui.compose.StateUpdateLambda
import app.ui.node.MiscUtils
import home.HomeTitleLambda
import home.UiState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import otp.OtpState
import otp.OtpTitleLambda
import ui.presentation.mylist.MylistAction
import ui.presentation.mylist.MylistList

// Cases of PaywallComposableLambda.invoke()'s when (caseIndex), with first, second, arg1 and arg2
// as there:
//        when (caseIndex) {
            0 -> {
                val state = first as AppSettingsState
                val onBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                // With changed = 2 this passes 0 and false; with changed = 3 it passes 1 and true.
                // When z returns false, the whole app bar is skipped through skipToGroupEnd.
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    AppBarKt.d(
                        ComposableLambdaKt.b(-1439942714, ContentLambda(state, 0), composer), null,
                        ComposableLambdaKt.b(1739056456, IconClickLambda(0, onBack), composer), null, 0.0f, null,
                        null, null, null, composer, 390, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val state = first as AppSettingsState
                val onNotificationToggle = second as (Boolean) -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val checked = state.notificationsEnabled
                    val toggleChanged = composer.changed(onNotificationToggle)
                    var onCheckedChange = composer.rememberedValue()
                    // The remembered listener is replaced only when the callback instance changes.
                    // The checked value is read from state on every pass.
                    if (toggleChanged || onCheckedChange === Composer.Empty) {
                        onCheckedChange = CheckedChangeLambda(0, onNotificationToggle)
                        composer.updateRememberedValue(onCheckedChange)
                    }
                    SwitchKt.a(
                        checked, onCheckedChange as (Boolean) -> Unit, null, false,
                        SwitchDefaults.a(AppColors.accent, AppColors.accentTrack, 0L, 0L, 0L, 0L, composer, 65532),
                        composer, 0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val type = first as String
                val state = second as BindState
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    TextKt.b(
                        if (type == "email") state.labels.email else state.labels.phone, null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val modifier = first as Modifier
                val state = second as CheckInUiState
                val composer = arg1 as Composer
                // These delegating cases ignore arg2 and always pass flags built from 1, so the
                // child gets the same flags whatever the caller passed.
                CheckInScreens(modifier, state, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }

            4 -> {
                val listState = first as LazyListState
                val uiState = second as BonusUiState
                val composer = arg1 as Composer
                BonusContent(listState, uiState, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }

            6 -> {
                val onShowDialog = first as (Any) -> Unit
                val coroutineScope = second as B_2
                // The loading dialog is requested before the task is launched, so it is already
                // showing when the task starts.
                onShowDialog(ShowAdLoadingDialog)
                D_2.B(coroutineScope, null, null, BonusTaskLambda(2, 0, null), 3)
            }

            7 -> {
                val state = first as DeleteAccountState
                val close = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    AppBarKt.d(
                        ComposableLambdaKt.b(35924868, ContentLambda(state, 1), composer), null,
                        ComposableLambdaKt.b(1122884418, IconClickLambda(2, close), composer), null, 0.0f, null,
                        null, null, null, composer, 390, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val state = first as StrategyUi
                val navigateBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    AppBarKt.d(
                        ComposableLambdaKt.b(-625093854, ContentLambda(state, 4), composer), null,
                        ComposableLambdaKt.b(-2032819804, IconClickLambda(6, navigateBack), composer), null, 0.0f,
                        null, null, null, null, composer, 390, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                val onEvent = first as Function2<*, *, *>
                val notificationState = second as NotificationState
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // The click lambda captures both onEvent and notificationState, so a change to
                    // either one replaces it.
                    val inputsChanged = composer.changed(onEvent) or composer.changedInstance(notificationState)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = ActionLambda(11, onEvent, notificationState)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.c(
                        onClick as () -> Unit, null, false, null, null, null, ButtonContent.label, composer,
                        805306368, 510,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                val state = first as LanguageState
                val navigateBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    AppBarKt.d(
                        ComposableLambdaKt.b(1399912124, ContentLambda(state, 6), composer), null,
                        ComposableLambdaKt.b(531984762, IconClickLambda(11, navigateBack), composer), null, 0.0f,
                        null, null, null, null, composer, 390, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                val onEvent = first as (Any) -> Unit
                val context = second as Context
                val event = arg2 as Lifecycle.Event
                // Every lifecycle event is forwarded first. The availability check runs only on
                // ON_RESUME, and NavEvent is sent only when isAvailable returns false.
                onEvent(OnLifecycleEvent(event))
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (!MiscUtils.isAvailable(context)) onEvent(NavEvent)
                }
            }

            12 -> {
                val store = first as NavDispatcher<MylistAction>
                val session = second as MylistAction
                val composer = arg1 as Composer
                MylistList(store, session, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }

            13 -> {
                val onEvent = first as (OnEpisodePurchaseCompleted) -> Unit
                val event = second as BillingStateEvent
                val purchaseDetails = arg1 as StoreTransaction
                onEvent(
                    OnEpisodePurchaseCompleted(purchaseDetails, (event as StartEpisodePurchase).episodeId),
                )
            }

            14 -> {
                val scrollState = first as MutableFloatState
                val onTap = second as (Float) -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val seekBarModifier = PaddingKt.h(SizeKt.e(Modifier, 1.0f), 16f, 0.0f, 2)
                    // The slider value is read from scrollState on every composition. It is not
                    // remembered.
                    val value = scrollState.a()
                    val stateChanged = composer.changed(scrollState)
                    // Remembered values are read back in call order. This slot and the one below
                    // must stay in the same order and must not become conditional, or each read
                    // would get the other's value.
                    var onValueChange = composer.rememberedValue()
                    // onValueChange depends only on scrollState, so it is rebuilt only when that
                    // state object changes.
                    if (stateChanged || onValueChange === Composer.Empty) {
                        onValueChange = StateUpdateLambda(scrollState, 1)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val inputsChanged = composer.changed(onTap) or composer.changed(scrollState)
                    var onValueChangeFinished = composer.rememberedValue()
                    // The finished callback captures both onTap and scrollState, so a change to
                    // either one rebuilds it.
                    if (inputsChanged || onValueChangeFinished === Composer.Empty) {
                        onValueChangeFinished = ActionLambda(26, onTap, scrollState)
                        composer.updateRememberedValue(onValueChangeFinished)
                    }
                    SliderKt.a(
                        value, onValueChange as (Float) -> Unit, seekBarModifier, false,
                        onValueChangeFinished as () -> Unit, null, null, SliderDecorations.thumb,
                        SliderDecorations.track, null, composer, 905970048,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                val state = first as LoginState
                val navigateBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val padding = TopAppBarDefaults.a
                    val colors = TopAppBarDefaults.d(Color.h, composer)
                    AppBarKt.d(
                        ComposableLambdaKt.b(-384168449, ContentLambda(state, 13), composer), null,
                        ComposableLambdaKt.b(-1256579011, IconClickLambda(13, navigateBack), composer), null, 0.0f,
                        null, colors, null, null, composer, 390, 442,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            16 -> {
                val state = first as EmailLoginState
                val onBackClicked = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val padding = TopAppBarDefaults.a
                    val colors = TopAppBarDefaults.d(Color.h, composer)
                    AppBarKt.d(
                        ComposableLambdaKt.b(1414307481, EmailTitleLambda(state, 0), composer), null,
                        ComposableLambdaKt.b(2098268187, IconClickLambda(14, onBackClicked), composer), null, 0.0f,
                        null, colors, null, null, composer, 390, 442,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            17 -> {
                val backClick = first as ContextMenuScope
                val interactionSource = second as ContextMenuColors
                val composer = arg1 as Composer
                backClick.a(interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }

            18 -> {
                val count = first as MovableContent<*>
                val minDimenPx = arg1 as Composer
                val changed = arg2 as Int
                if (minDimenPx.z(changed and 1, (changed and 3) != 2)) {
                    // When z returns true, this case throws, and the composable content is never
                    // called.
                    throw NullPointerException()
                }
                minDimenPx.skipToGroupEnd()
            }

            19 -> {
                val cleanupInstance = first as RememberManager
                val composableInfo = second as SlotWriter
                val willComeNext = arg1 as Int
                if (arg2 is ComposeNodeLifecycleCallback) {
                    cleanupInstance.b(arg2)
                } else if (arg2 !is ReusableRememberObserverHolder) {
                    if (arg2 is RememberObserverHolder) {
                        // The slot position and value go to ComposerImplKt.d before the holder is
                        // handed to the manager.
                        ComposerImplKt.d(composableInfo, willComeNext, arg2)
                        cleanupInstance.d(arg2)
                    } else if (arg2 is RecomposeScopeImpl) {
                        ComposerImplKt.d(composableInfo, willComeNext, arg2)
                        arg2.d()
                    }
                }
            }

            20 -> {
                val items = first as List<*>
                val onFilterClick = second as Collection<*>
                val composer = arg1 as Composer
                DialogHostKt.b(items, onFilterClick, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }

            21 -> {
                val state = first as SaveableStateHolder
                val dp = second as ComposableLambdaImpl
                val composer = arg1 as Composer
                NavBackStackEntryProviderKt.b(state, dp, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }

            22 -> {
                val state = first as OtpState
                val navigateBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val padding = TopAppBarDefaults.a
                    val colors = TopAppBarDefaults.d(Color.h, composer)
                    AppBarKt.d(
                        ComposableLambdaKt.b(2019940029, OtpTitleLambda(state, 1), composer), null,
                        ComposableLambdaKt.b(831147455, IconClickLambda(15, navigateBack), composer), null, 0.0f,
                        null, colors, null, null, composer, 390, 442,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            23 -> {
                val state = first as PayWallState
                val onBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    AppBarKt.d(
                        ComposableLambdaKt.b(-1032539494, ContentLambda(state, 21), composer), null,
                        ComposableLambdaKt.b(1404019740, IconClickLambda(16, onBack), composer),
                        ComposableLambdaKt.b(848877189, ActionsLambda(state, 13), composer), 0.0f, null, null,
                        null, null, composer, 3462, 498,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            24 -> {
                val state = first as PayWallState
                val onViewSubscription = second as SharedPayWallViewModel
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                    val columnKeyHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val footerColumnModifier = ComposedModifierKt.c(composer, Modifier)
                    val constructor = ComposeUiNode.Companion.b
                    if (composer.applier == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // The node is opened before its measure policy, locals, key hash and modifier
                    // are set. The column's children follow, and the matching endNode is the last
                    // one in this case.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, columnKeyHash, setKeyHash)
                    val setDeferredKeyHash = ComposeUiNode.Companion.h
                    Updater.c(composer, setDeferredKeyHash)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, footerColumnModifier, setModifier)
                    val isPremium = state.isUserPremium
                    val localization = state.storeLocalization
                    // Premium users get no price row and no 8-unit spacer. Only the link row and
                    // the bottom spacer remain.
                    if (!isPremium) {
                        // Each branch passes its own key to p, so the premium and non-premium
                        // paths never share a key.
                        composer.p(-9344150)
                        BillingPriceRow(null, composer, 0, 1)
                        SpacerKt.a(composer, SizeKt.g(Modifier, 8f))
                    } else {
                        composer.p(-14940394)
                    }
                    composer.m()
                    val footerContentModifier = SizeKt.e(Modifier, 1.0f)
                    val horizontalPadding = 12f
                    // bottomSpacing is used twice: as the last padding value of the link row and
                    // as the height of the spacer after that row. The footer therefore ends with
                    // 30 twice.
                    val bottomSpacing = 30f
                    val footerRowModifier = PaddingKt.j(
                        footerContentModifier, horizontalPadding, 0.0f, horizontalPadding, bottomSpacing, 2,
                    )
                    val rowPolicy = RowKt.a(Arrangement.f, Alignment.Companion.k, composer, 54)
                    val rowKeyHash = composer.d().hashCode()
                    val rowLocals = composer.e()
                    val rowModifier = ComposedModifierKt.c(composer, footerRowModifier)
                    if (composer.applier == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // The row reuses the constructor and setters captured for the column, applied
                    // in the same order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, rowPolicy, setMeasurePolicy)
                    Updater.d(composer, rowLocals, setLocals)
                    // The row applies its key hash through updateKeyHash, with the same two
                    // setters the column applies directly above.
                    updateKeyHash(rowKeyHash, composer, setKeyHash, composer, setDeferredKeyHash)
                    Updater.d(composer, rowModifier, setModifier)

                    val firstText = localization.viewMySubscription
                    val firstSmallSize = TextUnitKt.d(9)
                    val fontWeight = FontWeight.c
                    val firstLargeSize = TextUnitKt.d(14)
                    // All three links use the same color, sizes, weight and alignment. Only the
                    // text and the handler index change.
                    val firstColor = ColorKt.d(4286677377L)
                    val rowScope = RowScopeInstance.a
                    val linkRowModifier = rowScope.a(Modifier, 1.0f)
                    // Each of the three links keeps its own remembered handler, keyed on the view
                    // model instance. They differ only in the index passed to LinkClickHandler (3,
                    // 4 and 5). Their order must stay fixed, because remembered slots are matched
                    // by position.
                    val firstChanged = composer.changedInstance(onViewSubscription)
                    var firstClick = composer.rememberedValue()
                    if (firstChanged || firstClick === Composer.Empty) {
                        firstClick = LinkClickHandler(onViewSubscription, 3)
                        composer.updateRememberedValue(firstClick)
                    }
                    TextKt.b(
                        firstText, onClickModifier(14, linkRowModifier, firstClick as () -> Unit, false), firstColor,
                        firstSmallSize, fontWeight, 0L, TextAlign(3), firstLargeSize, 0, false, 0, 0, null, null,
                        composer, 1597824, 48, 258984,
                    )

                    val secondText = localization.middleLinkText
                    val secondSmallSize = TextUnitKt.d(9)
                    val secondLargeSize = TextUnitKt.d(14)
                    val secondColor = ColorKt.d(4286677377L)
                    val secondModifier = rowScope.a(Modifier, 1.0f)
                    val secondChanged = composer.changedInstance(onViewSubscription)
                    var secondClick = composer.rememberedValue()
                    if (secondChanged || secondClick === Composer.Empty) {
                        secondClick = LinkClickHandler(onViewSubscription, 4)
                        composer.updateRememberedValue(secondClick)
                    }
                    TextKt.b(
                        secondText, onClickModifier(14, secondModifier, secondClick as () -> Unit, false),
                        secondColor, secondSmallSize, fontWeight, 0L, TextAlign(3), secondLargeSize, 0, false, 0, 0,
                        null, null, composer, 1597824, 48, 258984,
                    )

                    val thirdText = localization.endLinkText
                    val thirdSmallSize = TextUnitKt.d(9)
                    val thirdLargeSize = TextUnitKt.d(14)
                    val thirdColor = ColorKt.d(4286677377L)
                    val thirdModifier = rowScope.a(Modifier, 1.0f)
                    val thirdChanged = composer.changedInstance(onViewSubscription)
                    var thirdClick = composer.rememberedValue()
                    if (thirdChanged || thirdClick === Composer.Empty) {
                        thirdClick = LinkClickHandler(onViewSubscription, 5)
                        composer.updateRememberedValue(thirdClick)
                    }
                    TextKt.b(
                        thirdText, onClickModifier(14, thirdModifier, thirdClick as () -> Unit, false), thirdColor,
                        thirdSmallSize, fontWeight, 0L, TextAlign(3), thirdLargeSize, 0, false, 0, 0, null, null,
                        composer, 1597824, 48, 258984,
                    )
                    // This endNode closes the link row, so the spacer below sits inside the column
                    // under the row.
                    composer.endNode()
                    SpacerKt.a(composer, SizeKt.g(Modifier, bottomSpacing))
                    // This endNode closes the column opened at the top of this case.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            25 -> {
                val state = first as UiState
                val navigateBack = second as () -> Unit
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    AppBarKt.d(
                        ComposableLambdaKt.b(117414218, HomeTitleLambda(state, 1), composer), null,
                        ComposableLambdaKt.b(136955340, IconClickLambda(17, navigateBack), composer), null, 0.0f,
                        null, null, null, null, composer, 390, 506,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            26 -> {
                val eventRef = first as Array<CoroutineContext>
                val nextIndexRef = second as Ref.IntRef
                val list = arg2 as CoroutineContext.Element
                // Post-increment writes to the current index and then advances it. Starting at 0,
                // three calls fill slots 0, 1 and 2 and leave element at 3. The array must have
                // room for every element, or the write throws ArrayIndexOutOfBoundsException.
                eventRef[nextIndexRef.element++] = list
            }

            27 -> {
                val eventRef = first as BulletPair
                val callback = second as OnNotificationScreenEvent
                val composableClassLoader = arg1 as Composer
                // arg2 is ignored here. The item is always called with flags built from 1.
                NotificationItem(
                    eventRef, callback, composableClassLoader, RecomposeScopeImplKt.updateChangedFlags(1),
                )
            }

            28 -> {
                val startString = first as (Any?) -> Any?
                val endText = second
                val composer = arg1 as Composer
                val changed = arg2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // Whatever startString returns for endText must be a String, or the cast
                    // throws ClassCastException.
                    val text = startString(endText) as String
                    TextKt.b(
                        text, null, AppColors.accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        384, 0, 262138,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val text = first as String
                val subText = second as String
                val composer = arg1 as Composer
                ComposeComponents(text, subText, composer, RecomposeScopeImplKt.updateChangedFlags(1))
            }
//        }
