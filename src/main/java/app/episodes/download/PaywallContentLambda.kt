/*
 * Holds the bodies of several composable lambdas behind one invoke entry point, with the body
 * picked by an integer fixed at construction and three captured values whose types depend on that
 * choice. Branch 0 draws a quality dropdown, 1 a padded column with a list, a button and an
 * optional footer, 2 a feed list or placeholder, 3 a chip list, 4 a notice banner, 5 a pager
 * wrapped in a composition-local call, and any other value the paywall screen with a loading
 * overlay. Each body takes the composer from p2 and a change bitmask from p3, while p1 carries an
 * argument only in branches 1, 2 and 5. Callbacks are cached in the composer's remembered slots,
 * some built once and others rebuilt when the inputs they capture report a change.
 */
package app.episodes.download

import T9.j0_2
import androidx.compose.foundation.OverscrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import app.actions.ButtonClickCallback
import app.content.ButtonLabelContent
import app.content.ClickCallback
import app.data.FeedData
import app.detail.DetailContent
import app.detail.DetailState
import app.feed.FeedPlaceholderKt
import app.feed.FeedState
import app.list.ListContentBuilder
import app.list.ListScreenState
import app.model2.VideoQuality
import app.notice.NoticeBannerKt
import app.notice.NoticeState
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall.ui.PaywallScreenKt
import app.ui.chips.ChipListKt
import app.ui.common.ForwardingCallback
import app.ui.common.StaticCallback
import app.ui.components.DropdownSelectorKt
import app.ui.footer.FooterKt
import app.ui.loading.LoadingOverlayKt
import app.ui.pager.PagerDimens
import app.ui.sizing.AdaptiveSize
import app.ui.state.StateSetter
import dev.shorten.ui.paywal.Action
import app.lambda.n_2
import kotlin.Unit

/**
 * Several composable lambda bodies merged into one class; [branch] selects which body runs.
 */
class PaywallContentLambda(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val branch: Int
) : n_2<Any, Any, Any, Any> {
    /**
     * The captured fields are cast to the types the chosen branch expects with no checks, so a
     * branch value paired with the wrong captures fails with ClassCastException on the first call.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (branch) {
            0 -> {
                val content = capturedFirst as QualityPickerContent
                val qualityState = capturedSecond as MutableState<VideoQuality>
                val expandedState = capturedThird as MutableState<Boolean>
                val composer = p2 as Composer
                val changed = p3 as Int
                // Mask 0x11 keeps bits 0 and 4 of changed, so only a masked value of exactly 16
                // makes the comparison false. The low bit and that comparison go to composer.z,
                // and when it returns false the body is skipped through skipToGroupEnd.
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val options = VideoQuality.options
                    val selected = qualityState.value
                    val label = androidx.compose.material3.m.m(content.labelPrefix, " ", qualityState.value.label)
                    val expanded = expandedState.value
                    // No input is checked before reuse, so StaticCallback(7) is created on the
                    // first composition and then returned from the slot on every later one.
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        onValueChange = StaticCallback(7)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Also built only once, so the setter keeps the expandedState that was
                    // captured on the first composition.
                    var onExpandedChange = composer.rememberedValue()
                    if (onExpandedChange === Composer.Empty) {
                        onExpandedChange = StateSetter(expandedState, 2)
                        composer.updateRememberedValue(onExpandedChange)
                    }
                    // Receives both qualityState and expandedState, and like the two callbacks
                    // above it is built once with no change check.
                    var onOptionSelected = composer.rememberedValue()
                    if (onOptionSelected === Composer.Empty) {
                        onOptionSelected = SelectionCallback(qualityState, expandedState, 0)
                        composer.updateRememberedValue(onOptionSelected)
                    }
                    // rememberedValue returns Any?, so the cached callbacks are cast back to
                    // Function1 here. The trailing integers are passed through unchanged.
                    DropdownSelectorKt.DropdownSelector(
                        options, selected, onValueChange as Function1<*, *>, expanded,
                        onExpandedChange as Function1<*, *>, onOptionSelected as Function1<*, *>,
                        null, label, null, null, composer, 221568, 832
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val listState = capturedFirst as ListScreenState
                val state = capturedSecond as MutableState<*>
                val function = capturedThird as Function1<*, *>
                // padding is the only parameter this body records in the change mask.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // The bits under mask 6 describe padding. When both are zero, the composer is
                // asked directly and the code records 4 if padding changed and 2 if it did not.
                // For example, changed = 0 with an unchanged padding becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                // Mask 0x13 adds the padding bits to bits 0 and 4. An unchanged padding with bit 4
                // set gives 2 | 16 = 18, which makes the comparison false. A changed padding gives
                // 4 | 16 = 20, which keeps it true.
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = PaddingKt.e(SizeKt.c, padding)
                    val policy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                    val hashCode = composer.d().hashCode()
                    val map = composer.e()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val factory = ComposeUiNode.Companion.b
                    // Starts the node-emission sequence that branch 2 and the final branch repeat.
                    // It checks the applier, starts a reusable node, creates or reuses it, runs
                    // the five Updater calls with the values computed above, emits the children,
                    // and finishes with endNode.
                    if (composer.applier == null) {
                        ComposablesKt.a()
                    }
                    // createNode on insertion and useNode otherwise must follow startReusableNode
                    // in this same order on every composition, so the children attach to this
                    // node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, policy, ComposeUiNode.Companion.f)
                    Updater.d(composer, map, ComposeUiNode.Companion.e)
                    Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                    Updater.c(composer, ComposeUiNode.Companion.h)
                    Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                    // The same 16 is used for the list's horizontal padding, the list arrangement,
                    // the button's side padding and the gap below the button.
                    val spacing = 16f
                    val listModifier = PaddingKt.h(Modifier, spacing, 0f, 2)
                    val arrangement = Arrangement.g(spacing)
                    // Uses non-short-circuit `or` so all three comparisons run on every
                    // composition. Each changed call compares its argument against a value the
                    // composer stores, so skipping one would shift the reads that follow.
                    val listChanged = composer.changedInstance(listState) or composer.changed(state) or
                        composer.changed(function)
                    var listContent = composer.rememberedValue()
                    if (listChanged || listContent === Composer.Empty) {
                        // Rebuilt whenever the listState instance, state or function reports a
                        // change, so the lazy list content always holds the current captures.
                        listContent = ListContentBuilder(listState, state, function, 0)
                        composer.updateRememberedValue(listContent)
                    }
                    LazyDslKt.a(
                        listModifier, null, null, arrangement, null, null, false, null,
                        listContent as Function1<*, *>, composer, 24582, 494
                    )
                    SpacerKt.a(composer, ColumnScope.a())
                    val buttonPadding = ButtonDefaults.a
                    val colors = ButtonDefaults.a(ColorKt.d(4294916409L), 0L, 0L, composer, 14)
                    val buttonModifier = PaddingKt.j(
                        SizeKt.g(SizeKt.e(Modifier, 1.0f), 40f), spacing, 0f, spacing, 0f, 10
                    )
                    val shape = RoundedCornerShapeKt.a(8f)
                    // The button is disabled whenever listState.isSubmitting is true.
                    val enabled = !listState.isSubmitting
                    val clickChanged = composer.changed(function) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        // Replaced only when function or state reports a change. listState changes
                        // alone keep the previous callback.
                        onClick = ButtonClickCallback(function, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    ButtonKt.a(
                        onClick as Function0<*>, buttonModifier, enabled, shape, colors, null, null, null,
                        ComposableLambdaKt.b(-295898756, ButtonLabelContent(listState, 5), composer),
                        composer, 805306416, 480
                    )
                    SpacerKt.a(composer, SizeKt.g(Modifier, spacing))
                    // When the footer is shown, a spacer and then Footer follow the button. Each
                    // side of the if/else calls composer.p with its own key, and the composer.m
                    // after the if/else is the matching call for whichever side ran.
                    if (!listState.hideFooter) {
                        composer.p(2108438232)
                        SpacerKt.a(composer, ColumnScope.a())
                        FooterKt.Footer(null, composer, 0, 1)
                    } else {
                        composer.p(2103281878)
                    }
                    composer.m()
                    // Closes the column node that was started with startReusableNode above.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val feedState = capturedFirst as FeedState
                val feedData = capturedSecond as FeedData
                val function = capturedThird as Function1<*, *>
                // p1 is the placeholder flag, recorded in the low change bits the same way padding
                // is in branch 1.
                val showPlaceholder = p1 as Boolean
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(showPlaceholder)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    // hideFooter is read once. It decides both the list's bottom padding and
                    // whether Footer is emitted in either box.
                    val hideFooter = feedState.hideFooter
                    val bottomPadding: Float
                    // In the hidden case composer.p and composer.m run back to back and the
                    // padding is 0. Otherwise the padding comes from AdaptiveSize.scaled(50, 100)
                    // between those two calls, so bottom space is reserved only when a footer is
                    // drawn.
                    if (hideFooter) {
                        composer.p(1779784648)
                        composer.m()
                        bottomPadding = 0f
                    } else {
                        composer.p(1779785011)
                        bottomPadding = AdaptiveSize.scaled(50, 100, composer)
                        composer.m()
                    }
                    val footerAlignment = Alignment.Companion.h
                    val boxScope = BoxScopeInstance.a
                    // Both sides build a full-size box node with the same policy and differ only
                    // in their content. Each outer composer.p pairs with the last composer.m on
                    // its own side.
                    if (showPlaceholder) {
                        composer.p(-661195330)
                        val fill = SizeKt.c
                        val policy = BoxKt.d(Alignment.Companion.a, false)
                        val hashCode = composer.d().hashCode()
                        val map = composer.e()
                        val materialized = ComposedModifierKt.c(composer, fill)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.applier == null) {
                            ComposablesKt.a()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.d(composer, policy, ComposeUiNode.Companion.f)
                        Updater.d(composer, map, ComposeUiNode.Companion.e)
                        Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                        Updater.c(composer, ComposeUiNode.Companion.h)
                        Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                        // Only feedState.placeholder is used on this path. feedData and function
                        // are not read.
                        FeedPlaceholderKt.FeedPlaceholder(feedState.placeholder, composer, 0)
                        if (!hideFooter) {
                            composer.p(26299400)
                            SpacerKt.a(composer, SizeKt.g(Modifier, 24f))
                            FooterKt.Footer(boxScope.a(Modifier, footerAlignment), composer, 0, 0)
                        } else {
                            composer.p(22947835)
                        }
                        composer.m()
                        composer.endNode()
                        composer.m()
                    } else {
                        composer.p(-660841186)
                        val fill = SizeKt.c
                        val policy = BoxKt.d(Alignment.Companion.a, false)
                        val hashCode = composer.d().hashCode()
                        val map = composer.e()
                        val materialized = ComposedModifierKt.c(composer, fill)
                        val factory = ComposeUiNode.Companion.b
                        if (composer.applier == null) {
                            ComposablesKt.a()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.d(composer, policy, ComposeUiNode.Companion.f)
                        Updater.d(composer, map, ComposeUiNode.Companion.e)
                        Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                        Updater.c(composer, ComposeUiNode.Companion.h)
                        Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                        // Only the bottom edge is padded. It is 0 when the footer is hidden.
                        val listModifier = PaddingKt.j(Modifier, 0f, 0f, 0f, bottomPadding, 7)
                        val horizontal = 16f
                        val vertical = 24f
                        // The content padding is 16 at the start and end, 24 at the top and 16 at
                        // the bottom, because the fourth argument reuses horizontal.
                        val contentPadding = PaddingValuesImpl(horizontal, vertical, horizontal, horizontal)
                        val arrangement = Arrangement.g(vertical)
                        // The same all-calls `or` pattern as in branch 1, with feedState and
                        // feedData compared by instance.
                        val listChanged = composer.changedInstance(feedState) or composer.changedInstance(feedData) or
                            composer.changed(function)
                        var listContent = composer.rememberedValue()
                        if (listChanged || listContent === Composer.Empty) {
                            listContent = ListContentBuilder(feedState, feedData, function, 3)
                            composer.updateRememberedValue(listContent)
                        }
                        LazyDslKt.a(
                            listModifier, null, contentPadding, arrangement, null, null, false, null,
                            listContent as Function1<*, *>, composer, 24576, 490
                        )
                        // A 24-unit spacer and then Footer, placed with footerAlignment through
                        // boxScope, the same call the placeholder path makes.
                        if (!hideFooter) {
                            composer.p(-786429281)
                            SpacerKt.a(composer, SizeKt.g(Modifier, vertical))
                            FooterKt.Footer(boxScope.a(Modifier, footerAlignment), composer, 0, 0)
                        } else {
                            composer.p(-791149806)
                        }
                        composer.m()
                        composer.endNode()
                        composer.m()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val detailState = capturedFirst as DetailState
                val detailContent = capturedSecond as DetailContent
                val function = capturedThird as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                // The same skip rule as branch 0, since this body tracks no parameter in the
                // change mask.
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val title = detailState.title
                    // A null tags list is replaced with an empty one, so ChipList always receives
                    // a list.
                    val tags = detailContent.tags ?: emptyList()
                    val functionChanged = composer.changed(function)
                    var onChipClick = composer.rememberedValue()
                    // Only function is captured and change-checked. title and tags are read fresh
                    // on each composition instead of being stored in the callback.
                    if (functionChanged || onChipClick === Composer.Empty) {
                        onChipClick = ForwardingCallback(function, 6, 0.toByte())
                        composer.updateRememberedValue(onChipClick)
                    }
                    ChipListKt.ChipList(title, tags, onChipClick as Function2<*, *, *>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val function = capturedFirst as Function2<*, *, *>
                val state = capturedSecond as State<NoticeState>
                val onDismiss = capturedThird as Function0<*>
                // The change mask is never read here, so the banner body runs on every invocation
                // without a skip check.
                val composer = p2 as Composer
                val icon: Int? = 2131234250
                // Read through state.value, so each run shows the notice that is current at that
                // moment.
                val message = state.value.notice.message
                // All three changed calls run on every composition. ClickCallback is rebuilt when
                // function, state or onDismiss reports a change.
                val clickChanged = composer.changed(function) or composer.changed(state) or composer.changed(onDismiss)
                var onClick = composer.rememberedValue()
                if (clickChanged || onClick === Composer.Empty) {
                    onClick = ClickCallback(function, onDismiss, state, 11)
                    composer.updateRememberedValue(onClick)
                }
                NoticeBannerKt.NoticeBanner(icon, message, onClick as Function0<*>, composer, 0)
            }
            5 -> {
                val pagerState = capturedFirst as PagerState
                val function = capturedSecond as Function1<*, *>
                val list = capturedThird as List<*>
                // scope is tracked in the change mask the same way padding is in branch 1.
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    // Splits the space left beside one page evenly between the two sides. For
                    // example, if scope.f() is 400 and PagerDimens.pageWidth is 300, each side
                    // gets 50. A page wider than scope.f() gives a negative value.
                    val sidePadding = (scope.f() - PagerDimens.pageWidth) / 2
                    // The pager content lambda receives sidePadding, pagerState, function and
                    // list, and is passed as the content argument next to OverscrollKt.a.b(null).
                    CompositionLocalKt.a(
                        OverscrollKt.a.b(null),
                        ComposableLambdaKt.b(
                            292608595,
                            androidx.compose.material3.q(sidePadding, pagerState, function, list),
                            composer
                        ),
                        composer, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Reached by any branch value outside 0 to 5, including negative ones.
                val viewModel = capturedFirst as SharedPayWallViewModel
                val action = capturedSecond as Action
                val onClose = capturedThird as Function0<*>
                val composer = p2 as Composer
                val uiState = viewModel.uiState
                // The state built from viewModel.uiState is read twice below, once for
                // PaywallScreen and once for isLoading, and each read casts it to PayWallState.
                val state = SnapshotStateKt.b(j0_2(uiState), composer, 0)
                // A box node with a plain Modifier, emitted with the same node sequence the other
                // branches use.
                val policy = BoxKt.d(Alignment.Companion.a, false)
                val hashCode = composer.d().hashCode()
                val map = composer.e()
                val materialized = ComposedModifierKt.c(composer, Modifier)
                val factory = ComposeUiNode.Companion.b
                if (composer.applier == null) {
                    ComposablesKt.a()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.d(composer, policy, ComposeUiNode.Companion.f)
                Updater.d(composer, map, ComposeUiNode.Companion.e)
                Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                Updater.c(composer, ComposeUiNode.Companion.h)
                Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                val value = state.value as PayWallState
                // The view model and its offers are passed separately, together with action,
                // onClose and the current state value.
                PaywallScreenKt.PaywallScreen(action, viewModel, viewModel.offers, onClose, value, composer, 0)
                // LoadingOverlay is emitted after PaywallScreen, inside the same node, only while
                // isLoading is true. Either way, composer.m below pairs with whichever composer.p
                // ran.
                if ((state.value as PayWallState).isLoading) {
                    composer.p(701880529)
                    LoadingOverlayKt.LoadingOverlay(6, composer)
                } else {
                    composer.p(699643290)
                }
                composer.m()
                composer.endNode()
            }
        }
        // Every branch, including the skipped paths, ends here and returns Unit.
        return Unit
    }
}
