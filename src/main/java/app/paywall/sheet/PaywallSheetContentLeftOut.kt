package app.paywall.sheet

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnitKt

import auth.AuthController
import backgrounds.OfferBackground
import content.AnimatedContentBlocks
import content.CallbackWrappers
import dev.shorten.ui.paywal.Action
import episodes.EpisodeSheetState
import episodes.PlayerScreenCallbacks
import episodes.PlayerScreenState
import filtering.FilterGroup
import filters.FilterOption
import grid.EpisodeGridContent
import images.DrawableImage
import loading.LoadingIndicator
import modifiers.ClickModifiers
import offer.LegalLinkListener
import offer.OfferButton
import offer.OfferUiState
import offer.OfferViewModel
import paywallstate.PaywallUiState
import paywallstate.PaywallViewModel
import paywallui.PaywallScreen
import paywallui.PlayerPaywall
import playeractions.PlayerActions
import playeractions.PlayerEventHandlers
import purchase.PurchaseAction
import sheetactions.FilterSelectAction
import sheetactions.SheetContentBlocks
import app.theme.AppColors
import app.theme.AppTypography
import uihelpers.NodeUpdates
import uiscope.UiScope

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Left out of the build: the filter sheet (case 1), the episode grid sheet (case 2) and the modal
// sheet with intro and purchase panes and legal links (case 3) of PaywallSheetContent, moved aside
// unchanged as the compiled source had them; see build-excluded.txt for why each stays out.
class PaywallSheetContentLeftOut private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val primary: Any?,
    @JvmField val action: Any?,
    @JvmField val navigator: Any?,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val sheetState: Any?,
    @JvmField val onEvent: Any?
) : Function3<Any?, Any?, Any?, Any?> {


    constructor(
        sheet: EpisodeSheetState,
        onDismiss: Function0<*>,
        onFilterSelected: Function1<*, *>,
        filterGroup: FilterGroup,
        scope: UiScope,
        bottomSheetState: SheetState
    ) : this(1, sheet, filterGroup, scope, onDismiss, bottomSheetState, onFilterSelected)

    constructor(
        uiState: MutableState<*>,
        onPurchase: Function2<*, *, *>,
        offerViewModel: OfferViewModel,
        scope: UiScope,
        onDismiss: Function0<*>,
        onLinkClick: Function1<*, *>
    ) : this(3, uiState, onPurchase, offerViewModel, onDismiss, scope, onLinkClick)

    constructor(
        episodes: List<*>,
        sheet: EpisodeSheetState,
        scope: UiScope,
        bottomSheetState: SheetState,
        onEpisodeSelected: Function1<*, *>,
        onDismiss: Function0<*>
    ) : this(2, episodes, sheet, scope, onDismiss, bottomSheetState, onEpisodeSelected)

    // Offer sheet: header, purchase button, animated content switcher and legal links.
    private fun renderModalContent(receiver: Any?, o2: Any?, o3: Any?): Any? {
        val uiState = primary as State<*>
        val onPurchase = action as Function2<*, *, *>
        val offerViewModel = navigator as OfferViewModel
        val scope = sheetState as UiScope
        val onLinkClick = onEvent as Function1<*, *>
        val composer = o2 as Composer
        val flags = o3 as Int
        if (composer.z(flags and 1, (flags and 0x11) != 16)) {
            val modifierBase = Modifier.Companion.b
            // The root is full width and a fixed 511 high. The header column and the
            // bottom-aligned content both lay out inside this height.
            val rootModifier = SizeKt.g(SizeKt.e(modifierBase, 1.0f), 511f)
            val rootPolicy = BoxKt.d(Alignment.Companion.a, false)
            val rootKeyHash = composer.d().hashCode()
            val rootLocals = composer.e()
            val rootMaterialized = ComposedModifierKt.c(composer, rootModifier)
            val constructor = ComposeUiNode.Companion.b
            if (composer.w() == null) {
                ComposablesKt.a()
            }
            composer.j()
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.d(composer, rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.d(composer, rootLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            Updater.a(composer, rootKeyHash, setKeyHash)
            val applyHash = ComposeUiNode.Companion.h
            Updater.c(composer, applyHash)
            val setModifier = ComposeUiNode.Companion.d
            Updater.d(composer, rootMaterialized, setModifier)
            val context = composer.x(AndroidCompositionLocals_androidKt.b) as Context
            var introState = composer.F()
            val empty = Composer.Companion.a
            if (introState == empty) {
                // Created only while the slot still holds `empty`. Later passes reuse the same
                // state, so the choice of pane survives recomposition.
                introState = SnapshotStateKt.g(true)
                composer.A(introState)
            }
            // Both animated panes read this one flag with opposite conditions: the intro pane when
            // it is true, the purchase stack when it is false. Outside a transition exactly one
            // pane shows. The flag starts true, so the intro pane shows first.
            val showIntro = introState as MutableState<*>
            OfferBackground.render(SizeKt.c, composer, 6)
            val fullWidth = SizeKt.e(modifierBase, 1.0f)
            val topPadding = 12f
            val sidePadding = 75f
            // The header is inset 75 on each side and 12 from the top. The bottom inset is 0.
            val headerModifier = PaddingKt.j(fullWidth, sidePadding, topPadding, sidePadding, 0.0f, 8)
            val spaced = Arrangement.e
            val centerHorizontally = Alignment.Companion.n
            val headerPolicy = ColumnKt.a(spaced, centerHorizontally, composer, 54)
            val headerKeyHash = composer.d().hashCode()
            val headerLocals = composer.e()
            val headerMaterialized = ComposedModifierKt.c(composer, headerModifier)
            if (composer.w() == null) {
                ComposablesKt.a()
            }
            composer.j()
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            Updater.d(composer, headerPolicy, setMeasurePolicy)
            Updater.d(composer, headerLocals, setLocals)
            NodeUpdates.setKeyHash(headerKeyHash, composer, setKeyHash, composer, applyHash)
            Updater.d(composer, headerMaterialized, setModifier)
            val handleSize = SizeKt.p(modifierBase, 56f)
            val smallPadding = 4f
            // The drag handle is a 56 by 4 bar with corners of 8.
            val handleModifier = SizeKt.g(handleSize, smallPadding)
            val handleColor = ColorKt.d(4282598211L)
            val handleCorner = 8f
            BoxKt.a(BackgroundKt.b(handleModifier, handleColor, RoundedCornerShapeKt.a(handleCorner)), composer, 0)
            SpacerKt.a(composer, SizeKt.g(modifierBase, topPadding))
            DrawableImage.draw(2131234277, null, SizeKt.m(modifierBase, 47f, 80f), ContentScale.Companion.b, composer, 1573296, 1976)
            SpacerKt.a(composer, SizeKt.g(modifierBase, handleCorner))
            // The texts are read from uiState.value during this pass, so a new OfferUiState
            // redraws the headline, title, subtitle, button label and legal text together.
            val headline = (uiState.value as OfferUiState).texts.headline
            val primaryText = AppColors.primaryText
            val medium = FontWeight.e
            TextKt.b(headline, null, primaryText, TextUnitKt.c(16.5), medium, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597824,
                0, 262058)
            composer.g()
            val contentPadding = 16f
            val contentModifier = PaddingKt.j(modifierBase, contentPadding, 0.0f, contentPadding, 52f, 2)
            val boxScope = BoxScopeInstance.a
            val bottomAlignment = Alignment.Companion.h
            // The content column is pinned to the bottom of the 511-high root with 52 bottom
            // padding. The legal text at the same bottom edge has 16 padding. With 14-unit lines,
            // at a scale where 1 sp is 1 dp, two legal lines reach 44 from the bottom and fit. A
            // third would reach 58 and overlap the content.
            val alignedContent = boxScope.a(contentModifier, bottomAlignment)
            val top = Arrangement.c
            val contentPolicy = ColumnKt.a(top, centerHorizontally, composer, 48)
            val contentKeyHash = composer.d().hashCode()
            val contentLocals = composer.e()
            val contentMaterialized = ComposedModifierKt.c(composer, alignedContent)
            if (composer.w() == null) {
                ComposablesKt.a()
            }
            composer.j()
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            Updater.d(composer, contentPolicy, setMeasurePolicy)
            Updater.d(composer, contentLocals, setLocals)
            NodeUpdates.setKeyHash(contentKeyHash, composer, setKeyHash, composer, applyHash)
            Updater.d(composer, contentMaterialized, setModifier)
            SpacerKt.a(composer, SizeKt.g(modifierBase, 64f))
            val title = (uiState.value as OfferUiState).texts.title
            val bold = FontWeight.f
            val titleSize = TextUnitKt.d(24)
            TextKt.b(title, PaddingKt.h(SizeKt.e(modifierBase, 1.0f), smallPadding, 0.0f, 2), primaryText, titleSize, bold, 0L, TextAlign(3), 0L, 0, false, 0,
                0, null, null, composer, 1597872, 0, 261032)
            SpacerKt.a(composer, SizeKt.g(modifierBase, 48f))
            val subtitle = (uiState.value as OfferUiState).texts.subtitle
            val secondaryText = AppColors.secondaryText
            val regular = FontWeight.d
            val subtitleSize = TextUnitKt.d(14)
            TextKt.b(subtitle, PaddingKt.h(SizeKt.e(modifierBase, 1.0f), smallPadding, 0.0f, 2), secondaryText, subtitleSize, regular, 0L, TextAlign(3), 0L, 0, false, 0,
                0, null, null, composer, 1597872, 0, 261032)
            SpacerKt.a(composer, SizeKt.g(modifierBase, contentPadding))
            val buttonIcon: Int? = 2131234259
            val buttonLabel = (uiState.value as OfferUiState).texts.buttonLabel
            // The non-short-circuit `or` evaluates every input check on every pass, even after an
            // earlier one has reported a change. The handler is rebuilt when any of the five
            // captured values changes or nothing is stored yet, so it never keeps a stale view
            // model, scope or state.
            val purchaseChanged = composer.o(onPurchase) or composer.o(uiState) or composer.H(context) or composer.H(offerViewModel) or composer.H(scope)
            var onBuy = composer.F()
            if (purchaseChanged || onBuy == empty) {
                onBuy = PurchaseAction(onPurchase, context, offerViewModel, scope, uiState)
                composer.A(onBuy)
            }
            OfferButton.render(buttonIcon, buttonLabel, onBuy as Function0<*>, composer, 0)
            SpacerKt.a(composer, SizeKt.g(modifierBase, contentPadding))
            val switcherModifier = SizeKt.e(modifierBase, 1.0f)
            val switcherPolicy = BoxKt.d(Alignment.Companion.e, false)
            val switcherKeyHash = composer.d().hashCode()
            val switcherLocals = composer.e()
            val switcherMaterialized = ComposedModifierKt.c(composer, switcherModifier)
            if (composer.w() == null) {
                ComposablesKt.a()
            }
            composer.j()
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            Updater.d(composer, switcherPolicy, setMeasurePolicy)
            Updater.d(composer, switcherLocals, setLocals)
            NodeUpdates.setKeyHash(switcherKeyHash, composer, setKeyHash, composer, applyHash)
            Updater.d(composer, switcherMaterialized, setModifier)
            AnimatedVisibilityKt.d(showIntro.value as Boolean, null, EnterExitTransitionKt.d(null, 0.8f, 5),
                EnterExitTransitionKt.e(), null,
                ComposableLambdaKt.b(-2032374665, AnimatedContentBlocks(12, uiState, showIntro), composer), composer, 1600518)
            val stackPolicy = ColumnKt.a(top, Alignment.Companion.m, composer, 0)
            val stackKeyHash = composer.d().hashCode()
            val stackLocals = composer.e()
            val stackMaterialized = ComposedModifierKt.c(composer, modifierBase)
            if (composer.w() == null) {
                ComposablesKt.a()
            }
            composer.j()
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            Updater.d(composer, stackPolicy, setMeasurePolicy)
            Updater.d(composer, stackLocals, setLocals)
            NodeUpdates.setKeyHash(stackKeyHash, composer, setKeyHash, composer, applyHash)
            Updater.d(composer, stackMaterialized, setModifier)
            AnimatedVisibilityKt.d(!(showIntro.value as Boolean), null, EnterExitTransitionKt.d(null, 0.8f, 5),
                EnterExitTransitionKt.e(), null,
                ComposableLambdaKt.b(-732158739, SheetContentBlocks(onPurchase, uiState, onDismiss, 4), composer), composer, 1600518)
            composer.g()
            composer.g()
            composer.g()
            composer.p(-974926971)
            // Legal text with the terms and privacy labels turned into links when both are found.
            val builder = AnnotatedString.Builder()
            val legalText = (uiState.value as OfferUiState).texts.legalText
            // indexOf gives the first occurrence only. If a label appears more than once, only its
            // first occurrence becomes a link, and the later copies stay plain text.
            val termsStart = legalText.indexOf((uiState.value as OfferUiState).texts.termsLabel)
            val privacyStart = legalText.indexOf((uiState.value as OfferUiState).texts.privacyLabel)
            // Links are added only when both labels are found. If one is missing, the else branch
            // appends the whole legal text unlinked rather than linking just one label.
            if (termsStart != -1 && privacyStart != -1) {
                composer.p(860081095)
                builder.c(legalText.substring(0, termsStart))
                val termsUrl = (uiState.value as OfferUiState).texts.termsUrl
                val underline = TextDecoration.c
                val termsStyles = TextLinkStyles(SpanStyle(primaryText, 0L, null, null, null, null, null, 0L, null,
                    null, null, 0L, underline, null, 61438), null, null, null)
                val termsChanged = composer.o(onLinkClick) or composer.o(uiState)
                var termsListener = composer.F()
                if (termsChanged || termsListener == empty) {
                    // The terms and privacy listeners are built the same way and differ only in
                    // the last argument, 0 here and 1 for privacy. The two must not be swapped.
                    termsListener = LegalLinkListener(onLinkClick, uiState, 0)
                    composer.A(termsListener)
                }
                val termsLink = builder.f(LinkAnnotation.Url(termsUrl, termsStyles, termsListener as LinkInteractionListener))
                // The finally keeps the call after the label paired with the call that opened the
                // link, even if appending the label throws. The builder is then not left with an
                // unclosed link annotation.
                try {
                    builder.c((uiState.value as OfferUiState).texts.termsLabel)
                } finally {
                    builder.e(termsLink)
                }
                // This slice assumes the terms label ends at or before the privacy label starts.
                // If privacy comes first or the labels overlap, the start index exceeds
                // privacyStart and substring throws StringIndexOutOfBoundsException. Example: with
                // "By continuing you accept Terms and Privacy", termsStart is 25 and "Terms" ends
                // at 30. privacyStart is 35, so this appends " and ".
                builder.c(legalText.substring((uiState.value as OfferUiState).texts.termsLabel.length + termsStart, privacyStart))
                val privacyUrl = (uiState.value as OfferUiState).texts.privacyUrl
                val privacyStyles = TextLinkStyles(SpanStyle(primaryText, 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, underline, null, 61438), null, null, null)
                val privacyChanged = composer.o(onLinkClick) or composer.o(uiState)
                var privacyListener = composer.F()
                if (privacyChanged || privacyListener == empty) {
                    privacyListener = LegalLinkListener(onLinkClick, uiState, 1)
                    composer.A(privacyListener)
                }
                val privacyLink = builder.f(LinkAnnotation.Url(privacyUrl, privacyStyles, privacyListener as LinkInteractionListener))
                try {
                    builder.c((uiState.value as OfferUiState).texts.privacyLabel)
                } finally {
                    builder.e(privacyLink)
                }
                // The rest of the text after the privacy label. In the example it starts at 35 + 7
                // = 42, the full length, so an empty string is appended.
                builder.c(legalText.substring((uiState.value as OfferUiState).texts.privacyLabel.length + privacyStart))
                composer.m()
            } else {
                composer.p(862582702)
                composer.m()
                builder.c(legalText)
            }
            val legal = builder.h()
            composer.m()
            val legalModifier = PaddingKt.j(boxScope.a(SizeKt.e(modifierBase, 1.0f), bottomAlignment), 0.0f, 0.0f, 0.0f, contentPadding, 7)
            val legalSize = TextUnitKt.d(10)
            val light = FontWeight.c
            val legalLineHeight = TextUnitKt.d(14)
            TextKt.c(legal, legalModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                TextStyle(secondaryText, legalSize, light, null, 0L, null, null, 3, 0, legalLineHeight, null, null, 16613368), composer, 0, 0,
                262140)
            composer.g()
        } else {
            composer.k()
        }
        return Unit
    }


    /**
     * p2 is the composer and p3 the flags in every case. p1 is read only by the login case, as
     * scaffold padding, and by the offer case, which ignores it. The fields mean different things
     * per caseIndex, so read each case against its own constructor.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowAlignment = Alignment.Companion.j
        val columnAlignment = Alignment.Companion.m
        val boxAlignment = Alignment.Companion.a
        val modifierBase = Modifier.Companion.b
        val empty = Composer.Companion.a
        return when (caseIndex) {
            // Filter sheet: "all" entry followed by one entry per filter option.
            1 -> {
                val sheet = primary as EpisodeSheetState
                val onFilterSelected = onEvent as Function1<*, *>
                val filterGroup = action as FilterGroup
                val scope = navigator as UiScope
                val bottomSheetState = sheetState as SheetState
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.z(flags and 1, (flags and 0x11) != 16)) {
                    val padding = 16f
                    val columnModifier = PaddingKt.j(modifierBase, padding, 0.0f, padding, padding, 2)
                    val vertical = Arrangement.c
                    val columnPolicy = ColumnKt.a(vertical, columnAlignment, composer, 0)
                    val columnKeyHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    val constructor = ComposeUiNode.Companion.b
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, columnKeyHash, setKeyHash)
                    val applyHash = ComposeUiNode.Companion.h
                    Updater.c(composer, applyHash)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, columnMaterialized, setModifier)
                    val rowModifier = SizeKt.e(modifierBase, 1.0f)
                    val rowPolicy = RowKt.a(Arrangement.g, rowAlignment, composer, 6)
                    val rowKeyHash = composer.d().hashCode()
                    val rowLocals = composer.e()
                    val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, rowPolicy, setMeasurePolicy)
                    Updater.d(composer, rowLocals, setLocals)
                    NodeUpdates.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyHash)
                    Updater.d(composer, rowMaterialized, setModifier)
                    val texts = sheet.texts
                    val selectedFilter = sheet.selectedFilter
                    TextKt.b(texts.filterTitle, null, 0L, TextUnitKt.d(16), FontWeight.f, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 1597440, 0, 262062)
                    IconKt.a(PainterResources_androidKt.a(2131234575, 0, composer), null,
                        ClickModifiers.clickable(14, modifierBase, onDismiss, false), AppColors.muted, composer, 3128, 0)
                    composer.g()
                    SpacerKt.a(composer, SizeKt.g(modifierBase, padding))
                    // The whole list, including "all", scrolls vertically, while the title row
                    // above stays fixed.
                    val scrollModifier = ScrollKt.b(modifierBase, ScrollKt.a(composer), true)
                    val listPolicy = ColumnKt.a(vertical, columnAlignment, composer, 0)
                    val listKeyHash = composer.d().hashCode()
                    val listLocals = composer.e()
                    val listMaterialized = ComposedModifierKt.c(composer, scrollModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, listPolicy, setMeasurePolicy)
                    Updater.d(composer, listLocals, setLocals)
                    NodeUpdates.setKeyHash(listKeyHash, composer, setKeyHash, composer, applyHash)
                    Updater.d(composer, listMaterialized, setModifier)
                    val allWidth = SizeKt.e(modifierBase, 1.0f)
                    val itemHeight = 44f
                    val allSize = SizeKt.g(allWidth, itemHeight)
                    // The "all" entry is highlighted only when no filter is selected. It uses the
                    // same highlight colour as a selected option.
                    val allColor = if (selectedFilter == null) ColorKt.d(4282203453L) else Color.h
                    val itemCorner = 4f
                    val allBackground = BackgroundKt.b(allSize, allColor, RoundedCornerShapeKt.a(itemCorner))
                    // The "all" handler depends only on onFilterSelected. Unlike the options, it
                    // does not capture the scope or the bottom sheet state.
                    val allChanged = composer.o(onFilterSelected)
                    var onAllClick = composer.F()
                    if (allChanged || onAllClick == empty) {
                        onAllClick = CallbackWrappers(20, onFilterSelected)
                        composer.A(onAllClick)
                    }
                    val allClickable = ClickModifiers.clickable(14, allBackground, onAllClick as Function0<*>, false)
                    val center = Alignment.Companion.e
                    val allPolicy = BoxKt.d(center, false)
                    val allKeyHash = composer.d().hashCode()
                    val allLocals = composer.e()
                    val allMaterialized = ComposedModifierKt.c(composer, allClickable)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, allPolicy, setMeasurePolicy)
                    Updater.d(composer, allLocals, setLocals)
                    NodeUpdates.setKeyHash(allKeyHash, composer, setKeyHash, composer, applyHash)
                    Updater.d(composer, allMaterialized, setModifier)
                    TextKt.b(sheet.texts.allLabel, null, 0L, TextUnitKt.d(14), FontWeight.d, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 1597440, 0, 262062)
                    composer.g()
                    composer.p(-17163122)
                    // A spacer of 16 precedes every option, including the first, so "all" and the
                    // first option are separated too. If options is empty, only the "all" entry is
                    // shown.
                    for (option in filterGroup.options as List<FilterOption>) {
                        SpacerKt.a(composer, SizeKt.g(modifierBase, padding))
                        val optionSize = SizeKt.g(SizeKt.e(modifierBase, 1.0f), itemHeight)
                        val optionId = option.id
                        val optionBackground = BackgroundKt.b(optionSize,
                            if (selectedFilter == null || selectedFilter != optionId) Color.h else ColorKt.d(4282203453L),
                            RoundedCornerShapeKt.a(itemCorner))
                        // Each option's handler is rebuilt when its option, the scope, the sheet
                        // state or the callback changes, so a click always acts on the option
                        // currently drawn.
                        val optionChanged = composer.H(scope) or composer.o(bottomSheetState) or composer.o(onFilterSelected) or composer.o(option)
                        var onOptionClick = composer.F()
                        if (optionChanged || onOptionClick == empty) {
                            onOptionClick = FilterSelectAction(3, scope, bottomSheetState, onFilterSelected, option)
                            composer.A(onOptionClick)
                        }
                        val optionClickable = ClickModifiers.clickable(14, optionBackground, onOptionClick as Function0<*>, false)
                        val optionPolicy = BoxKt.d(center, false)
                        val optionKeyHash = composer.d().hashCode()
                        val optionLocals = composer.e()
                        val optionMaterialized = ComposedModifierKt.c(composer, optionClickable)
                        val optionConstructor = ComposeUiNode.Companion.b
                        if (composer.w() == null) {
                            ComposablesKt.a()
                        }
                        composer.j()
                        if (composer.u()) {
                            composer.J(optionConstructor)
                        } else {
                            composer.f()
                        }
                        Updater.d(composer, optionPolicy, ComposeUiNode.Companion.f)
                        Updater.d(composer, optionLocals, ComposeUiNode.Companion.e)
                        Updater.a(composer, optionKeyHash, ComposeUiNode.Companion.g)
                        Updater.c(composer, ComposeUiNode.Companion.h)
                        Updater.d(composer, optionMaterialized, ComposeUiNode.Companion.d)
                        val label = option.label
                        val labelStyle = AppTypography.typography.bodyMedium
                        val labelSize = TextUnitKt.d(14)
                        val labelWeight = FontWeight.d
                        val labelLineHeight = TextUnitKt.d(16)
                        TextKt.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            TextStyle.a(labelStyle, AppColors.primaryText, labelSize, labelWeight, null, 0L, 0, labelLineHeight, null, null, 16646136), composer,
                            0, 0, 131070)
                        composer.g()
                    }
                    composer.m()
                    composer.g()
                    composer.g()
                } else {
                    composer.k()
                }
                Unit
            }
            // Episode grid sheet.
            2 -> {
                val episodes = primary as List<*>
                val sheet = action as EpisodeSheetState
                val scope = navigator as UiScope
                val bottomSheetState = sheetState as SheetState
                val onEpisodeSelected = onEvent as Function1<*, *>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.z(flags and 1, (flags and 0x11) != 16)) {
                    val padding = 16f
                    val columnModifier = PaddingKt.j(modifierBase, padding, 0.0f, padding, padding, 2)
                    val columnPolicy = ColumnKt.a(Arrangement.c, columnAlignment, composer, 0)
                    val columnKeyHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    val constructor = ComposeUiNode.Companion.b
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, columnKeyHash, setKeyHash)
                    val applyHash = ComposeUiNode.Companion.h
                    Updater.c(composer, applyHash)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, columnMaterialized, setModifier)
                    val rowModifier = SizeKt.e(modifierBase, 1.0f)
                    val rowPolicy = RowKt.a(Arrangement.g, rowAlignment, composer, 6)
                    val rowKeyHash = composer.d().hashCode()
                    val rowLocals = composer.e()
                    val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, rowPolicy, setMeasurePolicy)
                    Updater.d(composer, rowLocals, setLocals)
                    NodeUpdates.setKeyHash(rowKeyHash, composer, setKeyHash, composer, applyHash)
                    Updater.d(composer, rowMaterialized, setModifier)
                    TextKt.b(sheet.texts.episodesTitle, null, 0L, TextUnitKt.d(16), FontWeight.f, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 1597440, 0, 262062)
                    IconKt.a(PainterResources_androidKt.a(2131234575, 0, composer), null,
                        ClickModifiers.clickable(14, modifierBase, onDismiss, false), AppColors.muted, composer, 3128, 0)
                    composer.g()
                    SpacerKt.a(composer, SizeKt.g(modifierBase, padding))
                    // Each column is at least 52 wide, and the number of columns follows the
                    // available width. Rows and columns are both spaced 16 apart.
                    val cells = GridCells.Adaptive(52f)
                    val gridModifier = SizeKt.e(modifierBase, 1.0f)
                    val rowSpacing = Arrangement.g(padding)
                    val columnSpacing = Arrangement.g(padding)
                    // The grid content is rebuilt when the episode list, sheet, scope, bottom
                    // sheet state or callback changes, so item clicks never act on an old list.
                    val gridChanged = composer.H(episodes) or composer.H(sheet) or composer.H(scope) or composer.o(bottomSheetState) or
                        composer.o(onEpisodeSelected)
                    var gridContent = composer.F()
                    if (gridChanged || gridContent == empty) {
                        gridContent = EpisodeGridContent(episodes, sheet, scope, bottomSheetState, onEpisodeSelected, 0)
                        composer.A(gridContent)
                    }
                    LazyGridDslKt.a(cells, gridModifier, null, null, columnSpacing, rowSpacing, null, false, null,
                        gridContent as Function1<*, *>, composer, 1769520, 924)
                    composer.g()
                } else {
                    composer.k()
                }
                Unit
            }
            3 -> renderModalContent(p1, p2, p3)
            else -> Unit
        }
    }
}
