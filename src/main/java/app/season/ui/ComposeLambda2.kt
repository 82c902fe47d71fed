/*
 * Renders a set of unrelated screen parts behind one three-argument function object: paged home,
 * catalog, discover, featured and generic sections, a survey form, a channel screen, a referral
 * card, a paywall offer, a profile menu row, a context-menu item and a selectable menu list. The
 * integer kind picks the branch in invoke, and the four stored values first to fourth carry that
 * branch's inputs. invoke's arguments are a scope or padding value, the Composer and, where read,
 * an Int changed mask. Each branch emits layout nodes by hand: it starts a reusable node, creates
 * or reuses it, pushes measure policy, locals, key hash and modifier, renders its children and
 * then calls endNode, so every start must stay paired with its end. Click handlers are cached with
 * rememberedValue and rebuilt only when the values they capture change. The pager branches also
 * remember a SnapshotStateMap and a derived state built from it, whose value is passed to the
 * pager as userScrollEnabled.
 */
package app.season.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import app.season.actions.DeferredAction
import app.season.ads.BannerAd
import app.season.arrangement.SpacingAlignment
import app.season.billing.BillingRepository
import app.season.billing.PurchaseController
import app.season.callbacks.ItemLabel
import app.episodes.download.StateAction
import app.season.catalog.CatalogSection
import app.season.channels.ChannelList
import app.season.channels.ChannelListState
import app.season.channels.MiniPlayer
import app.season.clipboard.CopyCodeAction
import app.season.common.InvokeCallback
import app.season.common.NoOpValueChange
import app.season.components.MenuRow
import app.season.components.MenuSingletons
import app.season.components.PrimaryButton
import app.season.components.SecondaryButton
import app.season.compose.NodeUpdates
import app.season.dialogs.EmptyAction
import app.season.discover.Backdrop
import app.season.discover.DiscoverSection
import app.season.featured.FeaturedPageContent
import app.season.featured.FeaturedSection
import app.season.header.SectionTitleRow
import app.season.home.HomeSection
import app.season.media.PosterLoader
import app.season.menu.SelectItemAction
import app.season.modifiers.ClickModifiers
import app.season.offer.OfferCard
import app.season.overlay.ChannelDialog
import app.season.paywall.PaywallUiState
import app.season.paywall.SelectPlanAction
import app.season.playback.PlaybackState
import app.season.profile.ProfileUiState
import app.season.referral.ReferralButtonContent
import app.season.referral.ReferralUiState
import app.season.selection.SelectOptionAction
import app.season.session.SessionManager
import app.season.sheet.SheetContent
import app.season.survey.SubmitSurveyAction
import app.season.survey.SurveyOptions
import app.season.survey.SurveyUiState
import app.season.text.RichText
import app.theme.AppColors
import app.season.tracking.Tracker
import unnamed.PagerFling

/**
 * All screen parts here share one constructor shape. kind selects the branch of invoke, and first
 * to fourth hold that branch's inputs, typed as Any? and cast back inside the branch. A cast fails
 * at run time with ClassCastException if a caller stores values in an order the branch does not
 * expect, so the slot each branch reads must match what its constructor writes. Every branch that
 * completes returns Unit.
 */
class ComposeLambda2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Survey form, kind 1. The arguments are stored out of parameter order: onSecondary goes to
     * second and selection to third. Branch 1 of invoke casts them back from exactly those slots,
     * so this constructor and that branch must be changed together.
     */
    constructor(
        uiState: SurveyUiState,
        selection: MutableState<*>,
        onSecondary: Function0<*>,
        onPrimary: Function1<*, *>
    ) : this(1, uiState, onSecondary, selection, onPrimary)

    /**
     * Context-menu item, kind 7. onClick lands in second and scope in third, which are the slots
     * branch 7 reads back. labelProvider and leadingIcon keep the first and fourth slots.
     */
    constructor(
        labelProvider: Function2<*, *, *>,
        scope: ContextMenuScope,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>
    ) : this(7, labelProvider, onClick, scope, leadingIcon)

    /**
     * Stores kind 12 with tracker, onDismiss, onConfirm and onCancel in first to fourth. No branch
     * in invoke matches 12, so calls made with this kind reach the else branch.
     */
    constructor(
        billing: BillingRepository,
        tracker: Tracker,
        sheetState: SheetState,
        onDismiss: Function0<*>,
        session: SessionManager,
        onConfirm: Function0<*>,
        onCancel: Function0<*>
    ) : this(12, tracker, onDismiss, onConfirm, onCancel)

    /**
     * Kind 8: a titled column holding a horizontal pager of HomeSection pages. It reads section,
     * header callback, pager state and poster loader from first to fourth, and receives the
     * BoxWithConstraintsScope, Composer and changed mask as p1 to p3. From maxWidth it works out
     * padding, column count and page width, then builds the column node. It returns Unit whether
     * it renders or skips.
     */
    private fun homePager(p1: Any?, p2: Any?, p3: Any?): Any? {
        val section = first as HomeSection
        val onHeaderClick = second as Function0<*>
        val pagerState = third as PagerState
        val posterLoader = fourth as PosterLoader
        val scope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        var changed = p3 as Int
        var columns = 4
        // Bits 1 and 2 (mask 6) carry what the caller knows about scope. When both are zero
        // nothing is known, so composer.changed(scope) is asked and 4 (changed) or 2 (unchanged)
        // is ORed in. Example: changed 0 becomes 2 when scope equals the value from the last
        // composition.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Rendering runs only when composer.z returns true for the low bit and the test (changed
        // and 0x13) != 18. Otherwise skipToGroupEnd keeps the earlier output. Example: changed
        // 0x12 gives 0x12 and 0x13 = 18, so false is passed; changed 4 gives 4, so the test is
        // true.
        if (composer.z(changed and 1, (changed and 0x13) != 18)) {
            val maxWidth = scope.f()
            // Wide layouts get larger side padding and four pages per screen
            val breakpoint = 600f
            val horizontalPadding: Float
            // horizontalPadding is 32 on the branch where Dp.a(maxWidth, 600) is not negative, and
            // 16 otherwise. The same value pads the pager's left and right edges below and enters
            // the page-width formula twice.
            if (Dp.a(maxWidth, breakpoint) >= 0) {
                horizontalPadding = 32f
            } else {
                horizontalPadding = 16f
            }
            // columns keeps its starting value of 4 unless Dp.a(maxWidth, 600) is negative, in
            // which case it drops to 2. This test must stay in step with the padding test above,
            // or the width formula mixes the two layouts.
            if (Dp.a(maxWidth, breakpoint) < 0) {
                columns = 2
            }
            // Page width shares out what remains after both side paddings and a 20 gap between
            // each pair of neighbouring pages. Example with padding 32 and 4 columns: maxWidth 800
            // gives (800 - (64 + 60)) / 4 = 169. With padding 16 and 2 columns, maxWidth 400 gives
            // (400 - (32 + 20)) / 2 = 174.
            val pageWidth = (maxWidth - (2 * horizontalPadding + 20f * (columns - 1))) / columns
            // The map is created only while the remembered slot still holds Composer.Empty, that
            // is on the first composition at this position. The same instance is returned
            // afterwards and is handed to both ScrollEnabledCalculation and SectionPageContent, so
            // those two share it.
            var heightsValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (heightsValue === empty) {
                heightsValue = SnapshotStateMap<Any?, Any?>()
                composer.updateRememberedValue(heightsValue)
            }
            val itemHeights = heightsValue as SnapshotStateMap<*, *>
            // The derived state is built once from the same map. It is recomputed only when state
            // it reads changes, not on every recomposition. The 2 passed with the map is the
            // variant argument that differs between the pager branches, which use 0, 2, 4 and 5.
            var scrollEnabledValue = composer.rememberedValue()
            if (scrollEnabledValue === empty) {
                scrollEnabledValue = derivedStateOf(ScrollEnabledCalculation(itemHeights, 2))
                composer.updateRememberedValue(scrollEnabledValue)
            }
            val scrollEnabled = scrollEnabledValue as State<*>
            // The outer column places the title row above the pager, with Top arrangement and
            // Start alignment. The steps from here through endNode below build and close that one
            // node.
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val baseModifier = Modifier
            val materialized = ComposedModifierKt.c(composer, baseModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) invalidApplier()
            // A reusable node is started. While the composer is inserting, a new node is created
            // from ComposeUiNode.Constructor; otherwise the node already at this position is
            // reused. Either way, the endNode at the end of the branch closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy, resolved composition locals, composite key hash and materialized
            // modifier are pushed through Updater with the matching ComposeUiNode setters.
            // ComposeUiNode.h is passed after the key hash and before the modifier.
            Updater.d(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.c(composer, ComposeUiNode.h)
            Updater.d(composer, materialized, ComposeUiNode.SetModifier)
            // The column's first child is SectionTitleRow, built from the section header's title
            // and subtitle and given onHeaderClick.
            val header = section.header
            SectionTitleRow.render(header.title, header.subtitle, onHeaderClick, composer, 6)
            // Reading value during composition subscribes this branch to the derived state, so a
            // change in its result recomposes the pager with the new userScrollEnabled.
            val userScrollEnabled = scrollEnabled.value as Boolean
            val fillWidth = SizeKt.e(baseModifier, 1.0f)
            // Each page gets the computed pageWidth while the pager itself spans the full width.
            // Spacing 16 serves both as the vertical content padding and as the spacing argument
            // between pages.
            val fixedSize = PageSize.Fixed(pageWidth)
            val spacing = 16f
            // The pager gets pagerState, side padding equal to horizontalPadding, PagerFling's
            // behavior for the same pagerState and the remembered scroll flag. Each page is drawn
            // by SectionPageContent, which receives the section, the shared itemHeights map,
            // pageWidth, posterLoader and variant 1, wrapped by ComposableLambdaKt.b under a key
            // used by no other pager branch.
            PagerKt.a(pagerState, fillWidth, PaddingValuesImpl(horizontalPadding, spacing, horizontalPadding, spacing), fixedSize, spacing, null,
                    PagerFling.behavior(pagerState, composer, 0, 6), userScrollEnabled, null, null, null,
                    ComposableLambdaKt.b(222114350, SectionPageContent(section, itemHeights, pageWidth, posterLoader, 1), composer), composer, 196656, 15952)
            // Closes the column started above; the header row and the pager are its only children.
            composer.endNode()
        } else {
            // When rendering is skipped, the composer jumps past this group and keeps what was
            // emitted last time.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 9: the same pager layout as homePager, for a CatalogSection, with one extra step.
     * Backdrop is drawn first, sized 360 by 341 and centred in the constraints scope, so it is
     * emitted before the titled column. The variant arguments 4 and 3 and the false flag passed to
     * Backdrop separate this branch from the home and discover versions.
     */
    private fun catalogPager(p1: Any?, p2: Any?, p3: Any?): Any? {
        val section = first as CatalogSection
        val onHeaderClick = second as Function0<*>
        val pagerState = third as PagerState
        val posterLoader = fourth as PosterLoader
        val scope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        var changed = p3 as Int
        var columns = 4
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Uses the same skip rule as homePager: when composer.z returns false, the group keeps its
        // previous output and nothing below runs.
        if (composer.z(changed and 1, (changed and 0x13) != 18)) {
            val maxWidth = scope.f()
            // Wide layouts get larger side padding and four pages per screen
            val breakpoint = 600f
            val horizontalPadding: Float
            if (Dp.a(maxWidth, breakpoint) >= 0) {
                horizontalPadding = 32f
            } else {
                horizontalPadding = 16f
            }
            if (Dp.a(maxWidth, breakpoint) < 0) {
                columns = 2
            }
            // With padding 16 and 2 columns, maxWidth 599 gives (599 - (32 + 20)) / 2 = 273.5 per
            // page.
            val pageWidth = (maxWidth - (2 * horizontalPadding + 20f * (columns - 1))) / columns
            var heightsValue = composer.rememberedValue()
            val empty = Composer.Empty
            // As in the other pager branches, the map and then the derived state are read from
            // remembered slots in that fixed order. Both are built only when their slot still
            // holds Composer.Empty.
            if (heightsValue === empty) {
                heightsValue = SnapshotStateMap<Any?, Any?>()
                composer.updateRememberedValue(heightsValue)
            }
            val itemHeights = heightsValue as SnapshotStateMap<*, *>
            var scrollEnabledValue = composer.rememberedValue()
            if (scrollEnabledValue === empty) {
                // Applies the same derived scroll test as the other pagers, built from this
                // branch's own map with variant 4.
                scrollEnabledValue = derivedStateOf(ScrollEnabledCalculation(itemHeights, 4))
                composer.updateRememberedValue(scrollEnabledValue)
            }
            val scrollEnabled = scrollEnabledValue as State<*>
            val baseModifier = Modifier
            // The backdrop's modifier is sized with SizeKt.m and aligned to Alignment.Center
            // inside the constraints scope received as p1. The 48 and false arguments are passed
            // to Backdrop unchanged.
            Backdrop.draw(48, composer, with(scope) { SizeKt.m(baseModifier, 360f, 341f).align(Alignment.Center) }, false)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.c(composer, baseModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.d(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.c(composer, ComposeUiNode.h)
            Updater.d(composer, materialized, ComposeUiNode.SetModifier)
            val header = section.header
            SectionTitleRow.render(header.title, header.subtitle, onHeaderClick, composer, 6)
            val userScrollEnabled = scrollEnabled.value as Boolean
            val fillWidth = SizeKt.e(baseModifier, 1.0f)
            val fixedSize = PageSize.Fixed(pageWidth)
            val spacing = 16f
            // Makes the same pager call as homePager; only the lambda key and the
            // SectionPageContent variant, 3, differ.
            PagerKt.a(pagerState, fillWidth, PaddingValuesImpl(horizontalPadding, spacing, horizontalPadding, spacing), fixedSize, spacing, null,
                    PagerFling.behavior(pagerState, composer, 0, 6), userScrollEnabled, null, null, null,
                    ComposableLambdaKt.b(-320215630, SectionPageContent(section, itemHeights, pageWidth, posterLoader, 3), composer), composer, 196656, 15952)
            // Closes the column. Whatever Backdrop emitted before it lies outside this column.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Kind 11: the same shape as catalogPager, for a DiscoverSection. Backdrop receives true
     * instead of false, the derived scroll test uses variant 5 and SectionPageContent uses variant
     * 4.
     */
    private fun discoverPager(p1: Any?, p2: Any?, p3: Any?): Any? {
        val section = first as DiscoverSection
        val onHeaderClick = second as Function0<*>
        val pagerState = third as PagerState
        val posterLoader = fourth as PosterLoader
        val scope = p1 as BoxWithConstraintsScope
        val composer = p2 as Composer
        var changed = p3 as Int
        var columns = 4
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        if (composer.z(changed and 1, (changed and 0x13) != 18)) {
            val maxWidth = scope.f()
            // Wide layouts get larger side padding and four pages per screen
            val breakpoint = 600f
            val horizontalPadding: Float
            if (Dp.a(maxWidth, breakpoint) >= 0) {
                horizontalPadding = 32f
            } else {
                horizontalPadding = 16f
            }
            if (Dp.a(maxWidth, breakpoint) < 0) {
                columns = 2
            }
            // With padding 32 and 4 columns, maxWidth 1024 gives (1024 - (64 + 60)) / 4 = 225 per
            // page.
            val pageWidth = (maxWidth - (2 * horizontalPadding + 20f * (columns - 1))) / columns
            var heightsValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (heightsValue === empty) {
                heightsValue = SnapshotStateMap<Any?, Any?>()
                composer.updateRememberedValue(heightsValue)
            }
            val itemHeights = heightsValue as SnapshotStateMap<*, *>
            var scrollEnabledValue = composer.rememberedValue()
            if (scrollEnabledValue === empty) {
                scrollEnabledValue = derivedStateOf(ScrollEnabledCalculation(itemHeights, 5))
                composer.updateRememberedValue(scrollEnabledValue)
            }
            val scrollEnabled = scrollEnabledValue as State<*>
            val baseModifier = Modifier
            // Backdrop receives true here, where catalogPager passes false; the size and centring
            // are the same.
            Backdrop.draw(48, composer, with(scope) { SizeKt.m(baseModifier, 360f, 341f).align(Alignment.Center) }, true)
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposedModifierKt.c(composer, baseModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) invalidApplier()
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.d(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.c(composer, ComposeUiNode.h)
            Updater.d(composer, materialized, ComposeUiNode.SetModifier)
            val header = section.header
            SectionTitleRow.render(header.title, header.subtitle, onHeaderClick, composer, 6)
            val userScrollEnabled = scrollEnabled.value as Boolean
            val fillWidth = SizeKt.e(baseModifier, 1.0f)
            val fixedSize = PageSize.Fixed(pageWidth)
            val spacing = 16f
            // The lambda key 1422859730 differs from every other pager branch, so the content
            // wrapped here is kept apart from the home, catalog and paged versions.
            PagerKt.a(pagerState, fillWidth, PaddingValuesImpl(horizontalPadding, spacing, horizontalPadding, spacing), fixedSize, spacing, null,
                    PagerFling.behavior(pagerState, composer, 0, 6), userScrollEnabled, null, null, null,
                    ComposableLambdaKt.b(1422859730, SectionPageContent(section, itemHeights, pageWidth, posterLoader, 4), composer), composer, 196656, 15952)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 7 and 10 are handled inline, 8, 9 and 11 go to the pager
     * helpers, and any other value falls to the else branch. p1 is the scope or padding the caller
     * supplies, and p2 is always cast to Composer. Where read, p3 is cast to the Int changed mask.
     * Passing other types throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        val topStart = Alignment.TopStart
        val start = Alignment.Start
        val empty = Composer.Empty
        val baseModifier = Modifier
        val fourth = this.fourth
        val third = third
        val second = second
        val first = first
        when (kind) {
            // Kind 0: a pager for a PagedSection. It follows the same steps as homePager but
            // chooses columns with an explicit if/else against the 600 breakpoint, and uses
            // variant 0 for both the scroll test and SectionPageContent.
            0 -> {
                val section = first as PagedSection
                val onHeaderClick = second as Function0<*>
                val pagerState = third as PagerState
                val posterLoader = fourth as PosterLoader
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    val maxWidth = scope.f()
                    // Wide layouts get larger side padding and four pages per screen
                    val breakpoint = 600f
                    val horizontalPadding: Float
                    if (Dp.a(maxWidth, breakpoint) >= 0) {
                        horizontalPadding = 32f
                    } else {
                        horizontalPadding = 16f
                    }
                    // columns is 4 on the branch where Dp.a(maxWidth, 600) is not negative and 2
                    // otherwise, matching the padding choice just above.
                    val columns: Int
                    if (Dp.a(maxWidth, breakpoint) >= 0) {
                        columns = 4
                    } else {
                        columns = 2
                    }
                    // Example with padding 16 and 2 columns: maxWidth 360 gives (360 - (32 + 20))
                    // / 2 = 154 per page. With padding 32 and 4 columns, maxWidth 720 gives (720 -
                    // 124) / 4 = 149.
                    val pageWidth = (maxWidth - (2 * horizontalPadding + 20f * (columns - 1))) / columns
                    var heightsValue = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been written, so the map is
                    // created only on the first composition and the same instance is returned
                    // afterwards.
                    if (heightsValue === empty) {
                        heightsValue = SnapshotStateMap<Any?, Any?>()
                        composer.updateRememberedValue(heightsValue)
                    }
                    val itemHeights = heightsValue as SnapshotStateMap<*, *>
                    var scrollEnabledValue = composer.rememberedValue()
                    if (scrollEnabledValue === empty) {
                        scrollEnabledValue = derivedStateOf(ScrollEnabledCalculation(itemHeights, 0))
                        composer.updateRememberedValue(scrollEnabledValue)
                    }
                    val scrollEnabled = scrollEnabledValue as State<*>
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.c(composer, baseModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.c(composer, ComposeUiNode.h)
                    Updater.d(composer, materialized, ComposeUiNode.SetModifier)
                    val header = section.header
                    SectionTitleRow.render(header.title, header.subtitle, onHeaderClick, composer, 6)
                    val userScrollEnabled = scrollEnabled.value as Boolean
                    val fillWidth = SizeKt.e(baseModifier, 1.0f)
                    val fixedSize = PageSize.Fixed(pageWidth)
                    val spacing = 16f
                    // The pager receives the same inputs as in homePager. Its pages are drawn by
                    // SectionPageContent with variant 0 under the lambda key -1930195108.
                    PagerKt.a(pagerState, fillWidth, PaddingValuesImpl(horizontalPadding, spacing, horizontalPadding, spacing), fixedSize, spacing, null,
                            PagerFling.behavior(pagerState, composer, 0, 6), userScrollEnabled, null, null, null,
                            ComposableLambdaKt.b(-1930195108, SectionPageContent(section, itemHeights, pageWidth, posterLoader, 0), composer), composer,
                            196656, 15952)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 1: a survey form inside the padding given as p1. From top to bottom it shows
            // title, subtitle and description texts, then two rows of two option cards bound to
            // selection, then a row with secondary and primary buttons. A banner ad follows when
            // uiState.footerHidden is false. The nodes nest as an outer column, an options column
            // holding the two rows, and a button row, each closed by endNode in reverse order.
            1 -> {
                val uiState = first as SurveyUiState
                val selection = third as MutableState<*>
                val onSecondary = second as Function0<*>
                val onPrimary = fourth as Function1<*, *>
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                // padding is the only tracked parameter. Its state goes into bits 1 and 2 exactly
                // as scope does in the pager branches.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    val fillMaxSize = SizeKt.c
                    // SizeKt.c is held in fillMaxSize because it serves both as the base of this
                    // padded modifier and as the modifier of the inner options column below.
                    val paddedModifier = PaddingKt.e(fillMaxSize, padding)
                    val spacing = 16f
                    val scrollModifier = ScrollKt.b(PaddingKt.h(paddedModifier, spacing, 0.0f, 2), ScrollKt.a(composer), true)
                    val top = Arrangement.Top
                    val columnPolicy = columnMeasurePolicy(top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.c(composer, scrollModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The ComposeUiNode setters are held in locals because the same four are
                    // reused for every nested node in this branch.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.d(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.a(composer, keyHash, setKeyHash)
                    val reconcile = ComposeUiNode.h
                    Updater.c(composer, reconcile)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.d(composer, materialized, setModifier)
                    // All visible text comes from uiState.strings. The title and the two body
                    // texts differ only in the size argument and the FontWeight passed.
                    val strings = uiState.strings
                    val title = strings.title
                    val titleWeight = FontWeight.f
                    TextKt.b(title, null, 0L, TextUnitKt.d(16), titleWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            1597440, 0, 262062)
                    val subtitle = strings.subtitle
                    val bodyWeight = FontWeight.c
                    TextKt.b(subtitle, null, 0L, TextUnitKt.d(14), bodyWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            1597440, 0, 262062)
                    // A spacer separates the subtitle from the description, and another separates
                    // the description from the option grid. The title and subtitle sit directly
                    // together.
                    SpacerKt.a(composer, SizeKt.g(baseModifier, spacing))
                    TextKt.b(strings.description, null, 0L, TextUnitKt.d(14), bodyWeight, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 1597440, 0, 262062)
                    SpacerKt.a(composer, SizeKt.g(baseModifier, spacing))
                    // The options column wraps both option rows as one child of the outer column
                    // and takes fillMaxSize as its modifier.
                    val optionsPolicy = columnMeasurePolicy(top, start, composer, 0)
                    val optionsHash = composer.compositeKeyHashCode.hashCode()
                    val optionsLocals = composer.currentCompositionLocalMap
                    val optionsModifier = ComposedModifierKt.c(composer, fillMaxSize)
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, optionsPolicy, setMeasurePolicy)
                    Updater.d(composer, optionsLocals, setLocals)
                    NodeUpdates.setHashAndReconcile(optionsHash, composer, setKeyHash, composer, reconcile)
                    Updater.d(composer, optionsModifier, setModifier)
                    val firstRowWidth = SizeKt.e(baseModifier, 1.0f)
                    // Both option rows use the same arrangement, built from spacing 16, true and
                    // SpacingAlignment(10), with top vertical alignment.
                    val firstRowArrangement = Arrangement.SpacedAligned(spacing, true, SpacingAlignment(10))
                    val topAlignment = Alignment.Top
                    val firstRowPolicy = rowMeasurePolicy(firstRowArrangement, topAlignment, composer, 6)
                    val firstRowHash = composer.compositeKeyHashCode.hashCode()
                    val firstRowLocals = composer.currentCompositionLocalMap
                    val firstRowModifier = ComposedModifierKt.c(composer, firstRowWidth)
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, firstRowPolicy, setMeasurePolicy)
                    Updater.d(composer, firstRowLocals, setLocals)
                    NodeUpdates.setHashAndReconcile(firstRowHash, composer, setKeyHash, composer, reconcile)
                    Updater.d(composer, firstRowModifier, setModifier)
                    val optionOne = strings.optionOne
                    // Option 1's selected flag comes from SurveyOptions.selectedOption(selection),
                    // while options 2 to 4 read selection.value as a Number directly. Each card is
                    // selected when the value equals its own number, so at most one of cards 2 to
                    // 4 is selected at a time.
                    val optionOneSelected = SurveyOptions.selectedOption(selection) == 1
                    var optionOneAction = composer.rememberedValue()
                    // Each option's SelectOptionAction is remembered with no change check. The
                    // instance built on the first composition, holding that selection and its
                    // option number, is kept for as long as this slot lives.
                    if (optionOneAction === empty) {
                        optionOneAction = SelectOptionAction(selection, 1)
                        composer.updateRememberedValue(optionOneAction)
                    }
                    // The four optionCard calls differ only in the first number, the label, the
                    // remembered action and the selected flag.
                    SurveyOptions.optionCard(2131234244, 24582, composer, optionOne, optionOneAction as Function0<*>, optionOneSelected)
                    val optionTwo = strings.optionTwo
                    val optionTwoSelected = (selection.value as Number).toInt() == 2
                    var optionTwoAction = composer.rememberedValue()
                    if (optionTwoAction === empty) {
                        optionTwoAction = SelectOptionAction(selection, 2)
                        composer.updateRememberedValue(optionTwoAction)
                    }
                    SurveyOptions.optionCard(2131234243, 24582, composer, optionTwo, optionTwoAction as Function0<*>, optionTwoSelected)
                    // Closes the first option row; a 12 spacer then sits between the two rows.
                    composer.endNode()
                    SpacerKt.a(composer, SizeKt.g(baseModifier, 12f))
                    val secondRowWidth = SizeKt.e(baseModifier, 1.0f)
                    val secondRowPolicy = rowMeasurePolicy(Arrangement.SpacedAligned(spacing, true, SpacingAlignment(10)), topAlignment,
                            composer, 6)
                    val secondRowHash = composer.compositeKeyHashCode.hashCode()
                    val secondRowLocals = composer.currentCompositionLocalMap
                    val secondRowModifier = ComposedModifierKt.c(composer, secondRowWidth)
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, secondRowPolicy, setMeasurePolicy)
                    Updater.d(composer, secondRowLocals, setLocals)
                    NodeUpdates.setHashAndReconcile(secondRowHash, composer, setKeyHash, composer, reconcile)
                    Updater.d(composer, secondRowModifier, setModifier)
                    val optionThree = strings.optionThree
                    val optionThreeSelected = (selection.value as Number).toInt() == 3
                    var optionThreeAction = composer.rememberedValue()
                    if (optionThreeAction === empty) {
                        optionThreeAction = SelectOptionAction(selection, 3)
                        composer.updateRememberedValue(optionThreeAction)
                    }
                    SurveyOptions.optionCard(2131234242, 24582, composer, optionThree, optionThreeAction as Function0<*>, optionThreeSelected)
                    val optionFour = strings.optionFour
                    val optionFourSelected = (selection.value as Number).toInt() == 4
                    var optionFourAction = composer.rememberedValue()
                    if (optionFourAction === empty) {
                        optionFourAction = SelectOptionAction(selection, 4)
                        composer.updateRememberedValue(optionFourAction)
                    }
                    SurveyOptions.optionCard(2131234241, 24582, composer, optionFour, optionFourAction as Function0<*>, optionFourSelected)
                    composer.endNode()
                    // The first endNode closes the second row and the next one closes the options
                    // column, returning to the outer column.
                    composer.endNode()
                    // ColumnScope.a() supplies the spacer's modifier here and again before the
                    // banner ad.
                    SpacerKt.a(composer, ColumnScope.a())
                    val buttonRowWidth = SizeKt.e(baseModifier, 1.0f)
                    val buttonRowPolicy = rowMeasurePolicy(Arrangement.Start, topAlignment, composer, 0)
                    val buttonRowHash = composer.compositeKeyHashCode.hashCode()
                    val buttonRowLocals = composer.currentCompositionLocalMap
                    val buttonRowModifier = ComposedModifierKt.c(composer, buttonRowWidth)
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, buttonRowPolicy, setMeasurePolicy)
                    Updater.d(composer, buttonRowLocals, setLocals)
                    NodeUpdates.setHashAndReconcile(buttonRowHash, composer, setKeyHash, composer, reconcile)
                    Updater.d(composer, buttonRowModifier, setModifier)
                    val secondaryLabel = strings.secondaryLabel
                    // The secondary action is rebuilt whenever onSecondary differs from the last
                    // composition, so a new callback from the caller replaces the captured one.
                    // selection is captured as well but is not part of the check.
                    val secondaryChanged = composer.changed(onSecondary)
                    var secondaryAction = composer.rememberedValue()
                    if (secondaryChanged || secondaryAction === empty) {
                        secondaryAction = StateAction(5, onSecondary, selection)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    SecondaryButton.render(secondaryLabel, secondaryAction as Function0<*>, composer, 6)
                    SpacerKt.a(composer, SizeKt.p(baseModifier, spacing))
                    val primaryLabel = strings.primaryLabel
                    // The primary button gets the current selection number as an Int next to its
                    // label. Because selection.value is read during composition, a new selection
                    // recomposes this part with the new number.
                    val selectedValue = (selection.value as Number).toInt()
                    val primaryChanged = composer.changed(onPrimary)
                    var primaryAction = composer.rememberedValue()
                    if (primaryChanged || primaryAction === empty) {
                        // SubmitSurveyAction captures onPrimary and selection and is rebuilt only
                        // when onPrimary changes.
                        primaryAction = SubmitSurveyAction(onPrimary, selection, 0)
                        composer.updateRememberedValue(primaryAction)
                    }
                    PrimaryButton.render(primaryLabel, selectedValue, primaryAction as Function0<*>, composer, 6)
                    // Closes the button row; a 16 spacer follows inside the outer column.
                    composer.endNode()
                    SpacerKt.a(composer, SizeKt.g(baseModifier, spacing))
                    // The banner group opens with one key when the footer is shown and another
                    // when it is hidden. The shared endReplaceGroup below closes whichever group
                    // was opened, so the shown and hidden states never reuse each other's slots.
                    if (!uiState.footerHidden) {
                        composer.startReplaceGroup(-658573328)
                        SpacerKt.a(composer, ColumnScope.a())
                        BannerAd.render(null, composer, 0, 1)
                    } else {
                        composer.startReplaceGroup(-668863282)
                    }
                    composer.endReplaceGroup()
                    // Closes the outer column, the last of the five nodes opened in this branch.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 2: the channel screen inside the padding from p1. A box holds ChannelList and,
            // when listState.showMiniPlayer is true, MiniPlayer aligned to BottomCenter. After the
            // box is closed, ChannelDialog is emitted as a sibling when listState.showDialog is
            // true. ChannelList, MiniPlayer and ChannelDialog all receive onEvent.
            2 -> {
                val listState = first as ChannelListState
                val onEvent = second as Function1<*, *>
                val playback = third as PlaybackState
                val lazyListState = fourth as LazyListState
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    val paddedModifier = PaddingKt.e(SizeKt.c, padding)
                    // BoxKt.d with TopStart and false gives the measure policy of this box. The
                    // same pair is used for the referral card and for each menu item in kind 10.
                    val boxPolicy = BoxKt.d(topStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.c(composer, paddedModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.c(composer, ComposeUiNode.h)
                    Updater.d(composer, materialized, ComposeUiNode.SetModifier)
                    // The list gets listState, playback, onEvent and the LazyListState stored in
                    // fourth, so the list state is supplied from outside this branch.
                    ChannelList.render(listState, playback, onEvent, lazyListState, composer, 0)
                    // Separate replace-group keys for the shown and hidden cases keep the mini
                    // player's slots apart from the empty case.
                    if (listState.showMiniPlayer) {
                        composer.startReplaceGroup(-1431689129)
                        val bottomCenter = Alignment.BottomCenter
                        MiniPlayer.render(listState, onEvent, 0L, BoxScopeInstance.a.a(baseModifier, bottomCenter), composer, 0, 4)
                    } else {
                        composer.startReplaceGroup(-1439548373)
                    }
                    composer.endReplaceGroup()
                    // The box ends before the dialog check, so the dialog is not a child of the
                    // box.
                    composer.endNode()
                    // The dialog uses its own pair of group keys, opened and closed outside the
                    // box.
                    if (listState.showDialog) {
                        composer.startReplaceGroup(432471755)
                        ChannelDialog.render(listState, onEvent, composer, 0)
                    } else {
                        composer.startReplaceGroup(424358993)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 3: a titled column with a pager of FeaturedSection pages. Unlike the other
            // pager branches it remembers nothing and puts a 16 spacer between header and pager.
            // It passes null content padding, spacing 0 and false where the others pass the
            // remembered scroll flag, and it hands maxWidth to FeaturedPageContent.
            3 -> {
                val section = first as FeaturedSection
                val onHeaderClick = second as Function0<*>
                val pagerState = third as PagerState
                val posterLoader = fourth as PosterLoader
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    val maxWidth = scope.f()
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.c(composer, baseModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.c(composer, ComposeUiNode.h)
                    Updater.d(composer, materialized, ComposeUiNode.SetModifier)
                    val header = section.header
                    SectionTitleRow.render(header.title, header.subtitle, onHeaderClick, composer, 6)
                    SpacerKt.a(composer, SizeKt.g(baseModifier, 16f))
                    // Fixed-width pages from 360dp up, otherwise one page fills the screen
                    PagerKt.a(pagerState, SizeKt.e(baseModifier, 1.0f), null,
                            if (Dp.a(maxWidth, 360f) >= 0) PageSize.Fixed(157f) else PageSize.Fill, 0.0f, null,
                            PagerFling.behavior(pagerState, composer, 0, 6), false, null, null, null,
                            ComposableLambdaKt.b(-1056349288, FeaturedPageContent(section, posterLoader, maxWidth), composer), composer, 48,
                            16244)
                    // Closes the column that holds the header, the spacer and the pager.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 4: the referral card as a lazy-list item. After a 120 spacer comes a rounded
            // box painted with a fixed colour, holding an image and a padded column with title,
            // rich-text description and an action row. referral.code picks between two action-row
            // layouts. With a code, the row shows the code in a clickable field plus an invite
            // button; without one, it shows only the invite button.
            4 -> {
                val referral = first as ReferralUiState
                val onInvite = second as Function1<*, *>
                val tracker = third as Tracker
                val clipboard = fourth as Clipboard
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // This branch tracks no parameters, so only bit 0 and bit 4 of changed matter.
                // (changed and 0x11) != 16 is false only when bit 4 is set and bit 0 is clear.
                // Example: changed 16 gives false, while changed 17 gives true.
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    SpacerKt.a(composer, SizeKt.g(baseModifier, 120f))
                    val cardWidth = SizeKt.e(baseModifier, 1.0f)
                    val cardColor = ColorKt.d(4280558635L)
                    // cornerRadius 16 is also passed to PaddingKt.h for the title, used for the
                    // gap after the code field and for the last spacer in the content column.
                    val cornerRadius = 16f
                    val cardModifier = BackgroundKt.b(cardWidth, cardColor, RoundedCornerShapeKt.a(cornerRadius))
                    val boxPolicy = BoxKt.d(topStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ComposedModifierKt.c(composer, cardModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.d(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.d(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.a(composer, keyHash, setKeyHash)
                    val reconcile = ComposeUiNode.h
                    Updater.c(composer, reconcile)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.d(composer, materialized, setModifier)
                    val painter = PainterResources_androidKt.a(2131234352, 0, composer)
                    val imageSize = SizeKt.m(baseModifier, 143f, 160f)
                    val topCenter = Alignment.TopCenter
                    // The image is shifted up so it overlaps the top edge of the card
                    ImageKt.a(painter, null, OffsetKt.b(BoxScopeInstance.a.a(imageSize, topCenter), 0f, -100f), null, null,
                            0.0f, composer, 56, 120)
                    // contentPadding 24 sets the content column's side padding and the gap between
                    // the description and the action row.
                    val contentPadding = 24f
                    val contentModifier = PaddingKt.h(baseModifier, contentPadding, 0.0f, 2)
                    val contentPolicy = columnMeasurePolicy(Arrangement.Top, start, composer, 0)
                    val contentHash = composer.compositeKeyHashCode.hashCode()
                    val contentLocals = composer.currentCompositionLocalMap
                    val contentMaterialized = ComposedModifierKt.c(composer, contentModifier)
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, contentPolicy, setMeasurePolicy)
                    Updater.d(composer, contentLocals, setLocals)
                    NodeUpdates.setHashAndReconcile(contentHash, composer, setKeyHash, composer, reconcile)
                    Updater.d(composer, contentMaterialized, setModifier)
                    SpacerKt.a(composer, SizeKt.g(baseModifier, 72f))
                    val title = referral.texts.title
                    val textColor = AppColors.textPrimary
                    val titleSize = TextUnitKt.d(18)
                    val titleWeight = FontWeight.l
                    TextKt.b(title, PaddingKt.h(SizeKt.e(baseModifier, 1.0f), 0.0f, cornerRadius, 1), textColor, titleSize, titleWeight, 0L, TextAlign(5), 0L,
                            0, false, 0, 0, null, null, composer, 1597872, 0, 261032)
                    // The description is converted with RichText.toAnnotated and drawn in the
                    // secondary text colour. Both it and the title pass TextAlign(5).
                    TextKt.c(RichText.toAnnotated(referral.texts.description), null, AppColors.textSecondary, TextUnitKt.d(14), null, 0L, TextAlign(5), 0L, 0,
                            false, 0, 0, null, null, null, composer, 24960, 0, 523242)
                    SpacerKt.a(composer, SizeKt.g(baseModifier, contentPadding))
                    val actionRowWidth = SizeKt.e(baseModifier, 1.0f)
                    val smallCorner = 8f
                    // smallCorner 8 is passed to Arrangement.g for the action row and also sets
                    // the field border's corner shape and both buttons' corners.
                    val actionRowPolicy = rowMeasurePolicy(Arrangement.g(smallCorner), Alignment.Top, composer, 6)
                    val actionRowHash = composer.compositeKeyHashCode.hashCode()
                    val actionRowLocals = composer.currentCompositionLocalMap
                    val actionRowModifier = ComposedModifierKt.c(composer, actionRowWidth)
                    if (composer.applier !is Applier<*>) invalidApplier()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.d(composer, actionRowPolicy, setMeasurePolicy)
                    Updater.d(composer, actionRowLocals, setLocals)
                    NodeUpdates.setHashAndReconcile(actionRowHash, composer, setKeyHash, composer, reconcile)
                    Updater.d(composer, actionRowModifier, setModifier)
                    val code = referral.code
                    val rowScope = RowScopeInstance.a
                    // code is read once into a local for the null check. The text field below
                    // reads referral.code again for its value.
                    if (code != null) {
                        composer.startReplaceGroup(-489877810)
                        // With a code, an inner row with CenterVertically alignment holds the
                        // field and the invite button. This row is the only extra node the
                        // non-null case adds, and it is closed before endReplaceGroup.
                        val codeRowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val codeRowHash = composer.compositeKeyHashCode.hashCode()
                        val codeRowLocals = composer.currentCompositionLocalMap
                        val codeRowModifier = ComposedModifierKt.c(composer, baseModifier)
                        if (composer.applier !is Applier<*>) invalidApplier()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.d(composer, codeRowPolicy, setMeasurePolicy)
                        Updater.d(composer, codeRowLocals, setLocals)
                        NodeUpdates.setHashAndReconcile(codeRowHash, composer, setKeyHash, composer, reconcile)
                        Updater.d(composer, codeRowModifier, setModifier)
                        val codeText = referral.code
                        val codeSize = TextUnitKt.d(14)
                        val codeWeight = FontWeight.j
                        val codeLineHeight = TextUnitKt.c(19.12)
                        val codeStyle = TextStyle(textColor, codeSize, codeWeight, null, 0L, null, null, 5, 0, codeLineHeight, null, null,
                                16613368)
                        val fieldBackground = BackgroundKt.b(SizeKt.i(rowScope.a(baseModifier, 1.0f), 40f, 0.0f, 2), Color.h,
                                RectangleShapeKt.a)
                        val borderWidth = 1f
                        val fieldBorder = BorderKt.a(fieldBackground, borderWidth, AppColors.outline, RoundedCornerShapeKt.a(smallCorner))
                        val fieldPadding = 12f
                        val paddedField = PaddingKt.g(fieldBorder, fieldPadding, 15f)
                        // The three checks are joined with or, not ||, so every check runs on each
                        // composition and the composer's slots are visited in the same order every
                        // time. tracker and clipboard are compared by instance and referral by
                        // equality; any difference rebuilds CopyCodeAction.
                        val copyChanged = composer.changedInstance(tracker) or composer.changed(referral) or composer.changedInstance(clipboard)
                        var copyAction = composer.rememberedValue()
                        if (copyChanged || copyAction === empty) {
                            copyAction = CopyCodeAction(tracker, referral, clipboard, 4)
                            composer.updateRememberedValue(copyAction)
                        }
                        val clickableField = ClickModifiers.clickable(14, paddedField, copyAction as Function0<*>, false)
                        // The value-change callback is built only from a constant, so it is
                        // remembered once with no check.
                        var valueChange = composer.rememberedValue()
                        if (valueChange === empty) {
                            valueChange = NoOpValueChange(11)
                            composer.updateRememberedValue(valueChange)
                        }
                        // Read-only field: tapping it copies the code
                        BasicTextFieldKt.b(codeText, valueChange as Function1<*, *>, clickableField, false, true, codeStyle, null, null, false,
                                0, 0, null, null, null, null, null, composer, 27696, 0, 65472)
                        // A 16 spacer separates the field from the invite button.
                        SpacerKt.a(composer, SizeKt.p(baseModifier, cornerRadius))
                        val buttonMinSize = SizeKt.a(baseModifier, borderWidth, borderWidth)
                        val buttonShape = RoundedCornerShapeKt.a(smallCorner)
                        val buttonVertical = 13f
                        // The button's inner padding is 12 on each side and 13 top and bottom.
                        val buttonPadding = PaddingValuesImpl(fieldPadding, buttonVertical, fieldPadding, buttonVertical)
                        val defaultPadding = ButtonDefaults.a
                        val buttonColors = ButtonDefaults.a(AppColors.accent, 0L, 0L, composer, 14)
                        // Both invite buttons wrap onInvite in an InvokeCallback that is rebuilt
                        // only when onInvite changes. The first argument differs: 11 here and 12
                        // in the no-code case.
                        val inviteChanged = composer.changed(onInvite)
                        var inviteAction = composer.rememberedValue()
                        if (inviteChanged || inviteAction === empty) {
                            inviteAction = InvokeCallback(11, onInvite)
                            composer.updateRememberedValue(inviteAction)
                        }
                        // Button content comes from ReferralButtonContent, variant 0 for this
                        // layout and variant 1 for the no-code layout, each given the referral
                        // state.
                        ButtonKt.c(inviteAction as Function0<*>, buttonMinSize, false, buttonShape, buttonColors, buttonPadding,
                                ComposableLambdaKt.b(-596938843, ReferralButtonContent(0, referral), composer), composer, 817889328,
                                356)
                        // Closes the inner code row; endReplaceGroup then closes the non-null
                        // group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Without a code, only the invite button goes into the action row, with
                        // its modifier built through rowScope.a with 1.0.
                        composer.startReplaceGroup(-485688842)
                        val inviteChanged = composer.changed(onInvite)
                        var inviteAction = composer.rememberedValue()
                        if (inviteChanged || inviteAction === empty) {
                            inviteAction = InvokeCallback(12, onInvite)
                            composer.updateRememberedValue(inviteAction)
                        }
                        val onClick = inviteAction as Function0<*>
                        val buttonModifier = rowScope.a(baseModifier, 1.0f)
                        val buttonShape = RoundedCornerShapeKt.a(smallCorner)
                        val defaultPadding = ButtonDefaults.a
                        ButtonKt.a(onClick, buttonModifier, false, buttonShape,
                                ButtonDefaults.a(AppColors.accent, 0L, 0L, composer, 14), null, null, null,
                                ComposableLambdaKt.b(-541916147, ReferralButtonContent(1, referral), composer), composer, 805306368,
                                484)
                        composer.endReplaceGroup()
                    }
                    // Closes the action row. The 16 spacer that follows is the last child of the
                    // content column, which the next endNode closes before the final one closes
                    // the card box.
                    composer.endNode()
                    SpacerKt.a(composer, SizeKt.g(baseModifier, cornerRadius))
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 5: the paywall offer shown inside an AnimatedVisibilityScope. This branch has
            // no changed check or skip path, so OfferCard is rendered on every call. Its price
            // text is null whenever the product or its price is missing.
            5 -> {
                val paywall = first as PaywallUiState
                val purchases = second as PurchaseController
                val pagerState = third as PagerState
                val onEvent = fourth as Function1<*, *>
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                val strings = paywall.strings
                val offerTitle = strings.offerTitle
                val offerDescription = strings.offerDescription
                val product = paywall.product
                val price = product?.price
                val formattedPrice: String?
                if (product != null && price != null) {
                    formattedPrice = price.formatted
                } else {
                    formattedPrice = null
                }
                val hasProduct = product != null
                // The four checks are joined with or, so every check runs and the slot order stays
                // fixed. purchases and paywall are compared by instance, pagerState and onEvent by
                // equality, and any difference rebuilds the DeferredAction.
                val purchaseChanged = composer.changedInstance(purchases) or composer.changedInstance(paywall) or composer.changed(pagerState) or composer.changed(onEvent)
                var purchaseAction = composer.rememberedValue()
                if (purchaseChanged || purchaseAction === empty) {
                    val action = DeferredAction(4, purchases, paywall, pagerState, onEvent)
                    composer.updateRememberedValue(action)
                    purchaseAction = action
                }
                val onPurchase = purchaseAction as Function0<*>
                // SelectPlanAction captures onEvent and pagerState and is rebuilt when either
                // changes.
                val selectChanged = composer.changed(onEvent) or composer.changed(pagerState)
                var selectAction = composer.rememberedValue()
                if (selectChanged || selectAction === empty) {
                    selectAction = SelectPlanAction(onEvent, pagerState, 1)
                    composer.updateRememberedValue(selectAction)
                }
                val onSelect = selectAction as Function0<*>
                var dismissAction = composer.rememberedValue()
                // The dismiss action is built only from a constant, so it is remembered once.
                if (dismissAction === empty) {
                    dismissAction = EmptyAction(1)
                    composer.updateRememberedValue(dismissAction)
                }
                // The actions are remembered in the order purchase, select, dismiss, and all three
                // are passed to OfferCard with the two offer strings, formattedPrice and
                // hasProduct.
                OfferCard.render(offerTitle, offerDescription, formattedPrice, hasProduct, onPurchase, onSelect, dismissAction as Function0<*>, composer, 1572864)
                return Unit
            }
            // Kind 6: one profile menu row as a lazy-list item, labelled from profile.strings and
            // tagged profileDownloadsButton. Its click action captures profile, onDownloads,
            // tracker and context and is rebuilt when any of them differs. profile and onDownloads
            // are compared by equality, tracker and context by instance, and all four checks
            // always run.
            6 -> {
                val profile = first as ProfileUiState
                val onDownloads = second as Function0<*>
                val tracker = third as Tracker
                val context = fourth as Context
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val downloadsLabel = profile.strings.downloadsLabel
                    val clickChanged = composer.changed(profile) or composer.changed(onDownloads) or composer.changedInstance(tracker) or composer.changedInstance(context)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === empty) {
                        val action = DeferredAction(5, profile, onDownloads, tracker, context)
                        composer.updateRememberedValue(action)
                        clickAction = action
                    }
                    MenuRow.render(2131234247, downloadsLabel, 0L, "profileDownloadsButton", null, clickAction as Function0<*>, composer, 3072, 20)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 7: one context-menu item. The label comes from calling labelProvider with the
            // composer and 0, so it is resolved during composition and can change on
            // recomposition. The item is always enabled, and p1 supplies the menu colours.
            7 -> {
                val labelProvider = first as Function2<Any?, Any?, Any?>
                val menuScope = third as ContextMenuScope
                val leadingIcon = fourth as Function3<*, *, *, *>
                val onClick = second as Function0<*>
                val colors = p1 as ContextMenuColors
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(colors)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    // A blank label, such as empty text or only spaces, is passed to
                    // InlineClassHelperKt.c with the message below before the item is drawn.
                    val label = labelProvider.invoke(composer, 0) as String
                    if (label.isBlank()) {
                        InlineClassHelperKt.c("Label must not be blank")
                    }
                    val enabled = true
                    // Only the colors state is forwarded: bits 1 to 3 of changed are shifted left
                    // by 9 into bits 10 to 12. Example: changed 4 (colors changed) gives 4 shl 9 =
                    // 2048 = 0x800, inside mask 0x1c00; changed 2 gives 0x400.
                    val itemChanged = changed shl 9 and 0x1c00
                    `ComposableSingletons$ContextMenuUiKt`.a.invoke(Modifier, label, enabled, colors, leadingIcon,
                            onClick, composer, itemChanged)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 8, 9 and 11 go to the pager helpers above, each receiving p1 to p3 unchanged.
            8 -> return homePager(p1, p2, p3)
            9 -> return catalogPager(p1, p2, p3)
            // Kind 10: the body of a menu built from a list of items. For each item it emits one
            // padded box holding a menu item whose background, selected icon and label depend on
            // isSelected and itemText. An empty list emits nothing.
            10 -> {
                val items = first as List<*>
                val isSelected = second as Function1<Any?, Any?>
                val onSelect = third as Function1<*, *>
                val itemText = fourth as Function1<*, *>
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    // Remembered slots are taken in loop order, so the nth item always uses the
                    // nth slot. The changedInstance(item) check rebuilds an action when a
                    // different item object reaches that position, for example after the list is
                    // reordered.
                    for (item in items) {
                        // isSelected must return a Boolean for every item, because its result is
                        // cast directly.
                        val selected = isSelected.invoke(item) as Boolean
                        val itemModifier = PaddingKt.h(SizeKt.e(baseModifier, 1.0f), 4f, 0.0f, 2)
                        val boxPolicy = BoxKt.d(topStart, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = ComposedModifierKt.c(composer, itemModifier)
                        val factory = ComposeUiNode.Constructor
                        if (composer.applier !is Applier<*>) invalidApplier()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater.d(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.d(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.a(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.c(composer, ComposeUiNode.h)
                        Updater.d(composer, materialized, ComposeUiNode.SetModifier)
                        // Selected items get MenuSingletons.selectedIcon and a fixed highlight
                        // colour on a background with corner radius 8. Unselected items get no
                        // icon and Color.h.
                        val selectedIcon = if (selected) MenuSingletons.selectedIcon else null
                        val itemBackground = BackgroundKt.b(SizeKt.e(baseModifier, 1.0f),
                                if (selected) ColorKt.d(4279374354L) else Color.h, RoundedCornerShapeKt.a(8f))
                        // Each label is wrapped under the same key -7515432, with ItemLabel
                        // capturing itemText and the current item.
                        val label = ComposableLambdaKt.b(-7515432, ItemLabel(28, itemText, item),
                                composer)
                        val selectChanged = composer.changed(onSelect) or composer.changedInstance(item)
                        var selectAction = composer.rememberedValue()
                        if (selectChanged || selectAction === empty) {
                            selectAction = SelectItemAction(19, onSelect, item)
                            composer.updateRememberedValue(selectAction)
                        }
                        AndroidMenu_androidKt.b(label, selectAction as Function0<*>, itemBackground, selectedIcon, false, null, null, composer,
                                6)
                        // Closes this item's box before the next pass starts another.
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kind 11 goes to discoverPager, in the same way as 8 and 9 above.
            11 -> return discoverPager(p1, p2, p3)
            else -> {
                // Every kind without its own branch, including the 12 set by the seven-argument
                // constructor, arrives here with p1 cast to ColumnScope.
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(1 and changed, (changed and 0x11) != 16)) {
                    val sheetContent = SheetContent
                    throw NullPointerException()
                }
                // When composer.z returns false, the group is skipped and Unit is returned.
                composer.skipToGroupEnd()
                return Unit
            }
        }
    }
}
