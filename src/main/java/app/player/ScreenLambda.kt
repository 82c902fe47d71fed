/*
 * Builds the composable bodies for several screens from one two-argument lambda class. Each
 * constructor fixes kind and packs its captured values into seven generic slots plus enabled, and
 * invoke casts those slots back according to kind. Kind 0 shows the episode screen only for the
 * episode that is playing. Kind 1 emits a column-shaped sheet body with an optional drag handle
 * before its content. Kind 2 blends two text styles for an animated text field label, and kinds 3
 * and 4 forward their captures to the dubbed-languages screen and the app navigation host. Slot
 * meaning differs per kind, so a constructor and its invoke branch must change together.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetDefaultsKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.internal.Strings_androidKt
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.material3.internal.`TextFieldImplKt$CommonDecorationBox$3$labelScope$1$1`
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.SpanStyleKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextDrawStyleKt
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.util.MathHelpersKt
import androidx.navigation.NavHostController

import app.async.LaunchScope
import app.config.NavConfig
import app.dubbed.DubbedScreens
import app.effect.EffectHandler
import app.episode.EpisodeScreen
import app.events.EventLambda
import app.flow.EffectFlow
import app.main.ShortenViewModel
import app.model.Episode
import app.navigation.AppNavigation
import app.playback.EpisodeSelectionEffect
import app.state.DubbedUiState
import app.text.LabelSlot
import app.ui.ScreenState
import app.util.MathUtil

/**
 * Two-argument composable lambda shared by several screens; [kind] selects
 * which body [invoke] runs and how the captured values are read.
 */
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Each constructor sets this to a fixed value from 0 to 4, and it is never reassigned. invoke
     * branches on it, and any value other than 0 to 3 falls to the navigation-host branch.
     */
    val kind: Int
    /**
     * A generic capture slot whose type depends on kind. invoke casts it back, so storing the
     * wrong type for a kind fails with a ClassCastException during composition, not at
     * construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val enabled: Boolean
    /**
     * For kind 3 this slot holds the selected language code while fourth holds the selection
     * callback, the reverse of their parameter order.
     */
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        startStyle: TextStyle,
        endStyle: TextStyle,
        progress: Transition<*>.TransitionAnimationState<*, *>,
        contentColor: Transition<*>.TransitionAnimationState<*, *>,
        enabled: Boolean,
        labelTextColor: Transition<*>.TransitionAnimationState<*, *>,
        label: LabelSlot,
        labelScope: `TextFieldImplKt$CommonDecorationBox$3$labelScope$1$1`
    ) : super() {
        // Kind 2 captures the two text styles, three animated states and the label slot that
        // invoke uses to blend the label style.
        kind = 2
        first = startStyle
        second = endStyle
        // invoke reads progress, contentColor and labelTextColor as State values whose value is
        // cast to Number or Color.
        third = progress
        fourth = contentColor
        // In kind 2, enabled decides whether the label text colour replaces the blended colour.
        this.enabled = enabled
        fifth = labelTextColor
        sixth = label
        seventh = labelScope
    }

    /**
     * Kind 4 captures values that are handed unchanged to AppNavigation.appNavHost.
     */
    constructor(
        navController: NavHostController,
        sidebarPosterUrl: Any?,
        keyPath: ShortenViewModel,
        content: Function2<*, *, *>,
        enabled: Boolean,
        emptyContentWhenEmpty: Function0<*>,
        config: NavConfig,
        playerViewArgs: Int?,
        changed: Int
    ) : super() {
        kind = 4
        first = navController
        second = sidebarPosterUrl
        third = keyPath
        fourth = content
        // enabled is forwarded as the fifth argument of appNavHost.
        this.enabled = enabled
        fifth = emptyContentWhenEmpty
        sixth = config
        seventh = playerViewArgs
    }

    /**
     * Kind 3 captures values that are forwarded to DubbedScreens.dubbedLanguagesScreen.
     */
    constructor(
        tag: String,
        uiState: DubbedUiState,
        dubbedLanguages: List<*>,
        isLoading: Boolean,
        selectedLanguageCode: String,
        onLanguageSelected: Function1<*, *>,
        loadDubbedLanguages: Function1<*, *>,
        retryLoading: Function0<*>,
        changed: Int
    ) : super() {
        kind = 3
        first = tag
        second = uiState
        third = dubbedLanguages
        // The isLoading flag is kept in enabled and reaches dubbedLanguagesScreen as its fourth
        // argument.
        this.enabled = isLoading
        // These two are stored crosswise: the code string goes to fifth and the callback to
        // fourth, which matches the casts in invoke's kind 3 branch.
        fifth = selectedLanguageCode
        fourth = onLanguageSelected
        sixth = loadDubbedLanguages
        seventh = retryLoading
    }

    /**
     * For kind 1, invoke treats first as a composable that returns WindowInsets, second as the
     * Animatable for the graphics layer and third as the SheetState. A null fourth means no drag
     * handle is emitted.
     */
    constructor(
        sidebarButton1: Function2<*, *, *>,
        animatable: Animatable<*, *>,
        name: SheetState,
        sidebarButton2: Function2<*, *, *>?,
        onOff: Function0<*>,
        coroutineScope: LaunchScope,
        enabled: Boolean,
        content: ComposableLambdaImpl
    ) : super() {
        kind = 1
        first = sidebarButton1
        second = animatable
        third = name
        // fourth stays nullable, and only this constructor gives it a nullable type.
        fourth = sidebarButton2
        fifth = onOff
        sixth = coroutineScope
        this.enabled = enabled
        // seventh is invoked last, after the optional drag handle, with a column scope receiver.
        seventh = content
    }

    /**
     * Kind 0 captures the player view model, the episode this page shows and the values the
     * episode screen needs.
     */
    constructor(
        enabled: Boolean,
        viewModel: PlayerViewModel,
        episode: Episode,
        effects: EffectFlow,
        onEvent: Function1<*, *>,
        screenState: ScreenState,
        controller: PlayerController,
        pagerState: PagerState
    ) : super() {
        kind = 0
        this.enabled = enabled
        first = viewModel
        // second is the episode whose id is compared with the view model's current playback.
        second = episode
        third = effects
        fourth = onEvent
        fifth = screenState
        sixth = controller
        seventh = pagerState
    }

    /**
     * p0 is always cast to Composer. Only kinds 0 to 2 read p1 as the changed bit mask, while
     * kinds 3 and 4 compute their own flags.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // A sentinel compared by identity with values read from composer.F, which tells an empty
        // slot apart from a stored lambda.
        val empty = Composer.Companion.a
        when (kind) {
            0 -> {
                val viewModel = first as PlayerViewModel
                val episode = second as Episode
                val effects = third as EffectFlow
                val onEvent = fourth as Function1<*, *>
                val screenState = fifth as ScreenState
                val controller = sixth as PlayerController
                val pagerState = seventh as PagerState
                val composer = p0 as Composer
                val changed = p1 as Int
                // The body runs only when composer.z accepts; otherwise composer.k runs. Its
                // second argument is false only when the low two bits of changed are binary 10.
                // For example, changed = 6 gives 6 and 3 = 2, while changed = 7 gives 3.
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // True when enabled and this episode is the one currently being played.
                    var isCurrent = false
                    // Example: enabled true, current playback episode id 7 and this episode id 7
                    // give isCurrent true. A null currentPlayback or any other id leaves it false.
                    if (enabled && viewModel.currentPlayback?.episode?.id == episode.id) {
                        isCurrent = true
                    }
                    // currentPlayback is read again here and passed to EffectsKt.g together with
                    // enabled and the cached selection effect.
                    val playback = viewModel.currentPlayback
                    // This uses Boolean or rather than ||, so every composer check runs on each
                    // pass instead of stopping at the first true one.
                    val invalidEffect = composer.q(isCurrent) or composer.q(enabled) or
                            composer.H(viewModel) or composer.H(episode)
                    var selectionEffect = composer.F()
                    // When any input check reports true or the slot holds the sentinel, a new
                    // EpisodeSelectionEffect is built and stored with composer.A; otherwise the
                    // stored instance is reused.
                    if (invalidEffect || selectionEffect === empty) {
                        selectionEffect = EpisodeSelectionEffect(isCurrent, enabled, viewModel, episode, null, 1)
                        composer.A(selectionEffect)
                    }
                    EffectsKt.g(playback, enabled, selectionEffect as Function2<*, *, *>, composer)
                    if (isCurrent) {
                        // Each branch calls composer.p with its own key, so every path makes
                        // exactly one p call before the composer.m after the if/else. A new branch
                        // would need its own key and the same pairing.
                        composer.p(-1468681878)
                        // onEvent is checked with composer.o and episode and viewModel with
                        // composer.H. The results feed the same rebuild test used for the
                        // selection effect.
                        val invalidCallback = composer.o(onEvent) or composer.H(episode) or composer.H(viewModel)
                        var callback = composer.F()
                        if (invalidCallback || callback === empty) {
                            // EventLambda of kind 8 captures the episode, the view model and
                            // onEvent, and it becomes the handler for effects observed under the
                            // "episode" key.
                            callback = EventLambda(8, episode, viewModel, onEvent)
                            composer.A(callback)
                        }
                        // Effects are observed and EpisodeScreen.content is composed only on the
                        // isCurrent path. Pages that are not current emit just the empty group.
                        EffectHandler.observe(effects, "episode", callback as Function1<*, *>, composer, 48)
                        EpisodeScreen.content(screenState, viewModel, controller, onEvent, pagerState, composer, 0)
                    } else {
                        composer.p(-1493634584)
                    }
                    composer.m()
                } else {
                    // This is reached when composer.z rejects the changed bits, and none of the
                    // body above is emitted.
                    composer.k()
                }
            }
            1 -> {
                // first is invoked as a composable with composer and 0, and its WindowInsets
                // become padding on the full-width sheet modifier.
                val windowInsets = first as Function2<Composer, Int, WindowInsets>
                val animatable = second as Animatable<*, *>
                val sheetState = third as SheetState
                val dragHandle = fourth as Function2<*, *, *>?
                val onDismissRequest = fifth as Function0<*>
                val scope = sixth as LaunchScope
                val content = seventh as ComposableLambdaImpl
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.Companion.b
                    // SizeKt.e with 1.0f is applied first, then the insets padding from
                    // windowInsets.
                    val sheetModifier = WindowInsetsPaddingKt.c(SizeKt.e(companion, 1.0f),
                            windowInsets.invoke(composer, 0))
                    // The layer block that androidx.compose.material3.P_2 builds from the
                    // Animatable is cached. It is rebuilt only when the Animatable check reports
                    // true or the slot holds the sentinel.
                    val invalidLayer = composer.H(animatable)
                    var layerBlock = composer.F()
                    if (invalidLayer || layerBlock === empty) {
                        layerBlock = androidx.compose.material3.P_2(animatable, 10)
                        composer.A(layerBlock)
                    }
                    // Two graphics layers are stacked. The inner one uses the cached Animatable
                    // block, and the outer one is built from sheetState by H_2.
                    val layeredModifier = GraphicsLayerModifierKt.a(GraphicsLayerModifierKt.a(sheetModifier,
                            layerBlock as Function1<*, *>), androidx.compose.material3.H_2(sheetState, 1))
                    // The measure policy comes from ColumnKt.a, and content later receives
                    // ColumnScopeInstance.a, so the sheet body lays out its children as a column.
                    val measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                    // keyHash and localMap are read before the node is started and are written
                    // into it by the Updater calls below.
                    val keyHash = composer.K()
                    val localMap = composer.e()
                    val materialized = ComposedModifierKt.c(composer, layeredModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    // composer.u chooses between creating a node from nodeFactory with composer.J
                    // and calling composer.f. The Updater calls that follow run in both cases.
                    if (composer.u()) {
                        composer.J(nodeFactory)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.d(composer, localMap, ComposeUiNode.Companion.e)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // The key hash is written through setKeyHash when composer.u is true or when
                    // the value read from composer.F differs from keyHash.
                    if (composer.u() || composer.F() != keyHash) {
                        androidx.appcompat.graphics.drawable.a_2.x(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                    // A null dragHandle skips the three label strings, the click lambda and the
                    // semantics lambda, and records only the other group key.
                    if (dragHandle != null) {
                        composer.p(553338288)
                        // Three string resources are read by id. They reach the semantics builder
                        // g0_2 in the order second, third, first.
                        val firstLabel = Strings_androidKt.a(2132017444, composer)
                        val secondLabel = Strings_androidKt.a(2132017445, composer)
                        val thirdLabel = Strings_androidKt.a(2132017447, composer)
                        // The click lambda from f0_2 depends on sheetState, onDismissRequest and
                        // scope. It is recreated when any check reports true or the slot is empty.
                        val invalidClick = composer.o(sheetState) or composer.o(onDismissRequest) or composer.H(scope)
                        var onHandleClick = composer.F()
                        if (invalidClick || onHandleClick === empty) {
                            onHandleClick = androidx.compose.material3.f0_2(sheetState, onDismissRequest, scope)
                            composer.A(onHandleClick)
                        }
                        // The click handling is built on a fresh Modifier companion, not on the
                        // sheet modifier, and is passed with dragHandle to SheetDefaultsKt.a.
                        val clickModifier = ComposedModifierKt.a(companion, InspectableValueKt.a,
                                androidx.compose.foundation.h(onHandleClick as Function0<*>))
                        val flag = enabled
                        // Seven inputs key the semantics lambda, including enabled and the three
                        // label strings, and a change in any of them rebuilds it.
                        val invalidSemantics = composer.q(flag) or composer.o(sheetState) or
                                composer.o(secondLabel) or composer.o(onDismissRequest) or
                                composer.o(thirdLabel) or composer.H(scope) or composer.o(firstLabel)
                        var semantics = composer.F()
                        if (invalidSemantics || semantics === empty) {
                            semantics = androidx.compose.material3.g0_2(flag, sheetState, secondLabel, thirdLabel,
                                    firstLabel, onDismissRequest, scope)
                            composer.A(semantics)
                        }
                        // The semantics modifier wraps the click modifier with true as its second
                        // argument, and dragHandle is drawn through SheetDefaultsKt.a.
                        SheetDefaultsKt.a(SemanticsModifierKt.b(clickModifier, true, semantics as Function1<*, *>),
                                dragHandle, composer, 0)
                    } else {
                        composer.p(535867308)
                    }
                    // This pairs with whichever composer.p key the drag-handle branches chose and
                    // runs on both paths.
                    composer.m()
                    // content is invoked after the drag handle, so the handle comes first in the
                    // column. 6 is passed as its changed argument.
                    content.invoke(ColumnScopeInstance.a, composer, 6)
                    // composer.g follows the node started by composer.j, so any emission meant to
                    // sit outside the sheet must come after it.
                    composer.g()
                } else {
                    composer.k()
                }
            }
            2 -> {
                val startStyle = first as TextStyle
                val endStyle = second as TextStyle
                val progress = third as State<*>
                val contentColor = fourth as State<*>
                val labelTextColor = fifth as State<*>
                val label = sixth as LabelSlot
                val labelScope = seventh as `TextFieldImplKt$CommonDecorationBox$3$labelScope$1$1`
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // Interpolates between the two label styles by the animation progress.
                    val fraction = (progress.value as Number).toFloat()
                    val spanStyle = startStyle.a
                    val spanStyle2 = endStyle.a
                    val foreground = TextDrawStyleKt.a(spanStyle.a, spanStyle2.a, fraction)
                    val fontFamily = SpanStyleKt.b(fraction, spanStyle.f, spanStyle2.f) as FontFamily?
                    val fontSize = SpanStyleKt.c(fraction, spanStyle.b, spanStyle2.b)
                    // A missing font weight on either side falls back to FontWeight.i, so the
                    // weight blend always has two values.
                    val startWeight = spanStyle.c ?: FontWeight.i
                    val endWeight = spanStyle2.c ?: FontWeight.i
                    // The blended weight number is bounded to 1..1000 by MathUtil.clamp before
                    // FontWeight is built, because FontWeight accepts only that range.
                    val weightValue = MathUtil.clamp(MathHelpersKt.c(fraction, startWeight.b, endWeight.b), 1, 1000)
                    val fontWeight = FontWeight(weightValue)
                    val fontStyle = SpanStyleKt.b(fraction, spanStyle.d, spanStyle2.d) as FontStyle?
                    val fontSynthesis = SpanStyleKt.b(fraction, spanStyle.e, spanStyle2.e) as FontSynthesis?
                    val tag = SpanStyleKt.b(fraction, spanStyle.g, spanStyle2.g) as String?
                    val letterSpacing = SpanStyleKt.c(fraction, spanStyle.h, spanStyle2.h)
                    // Baseline shifts are nullable, and a missing one counts as 0.0f before
                    // blending.
                    val startShift = spanStyle.i
                    val endShift = spanStyle2.i
                    val baselineShift = MathHelpersKt.b(startShift?.a ?: 0.0f, endShift?.a ?: 0.0f, fraction)
                    // A missing geometric transform falls back to TextGeometricTransform.c, and
                    // its two fields are blended separately.
                    val startTransform = spanStyle.j ?: TextGeometricTransform.c
                    val endTransform = spanStyle2.j ?: TextGeometricTransform.c
                    val geometricTransform = TextGeometricTransform(
                            MathHelpersKt.b(startTransform.a, endTransform.a, fraction),
                            MathHelpersKt.b(startTransform.b, endTransform.b, fraction)
                    )
                    val localeList = SpanStyleKt.b(fraction, spanStyle.k, spanStyle2.k) as LocaleList?
                    val background = ColorKt.h(fraction, spanStyle.l, spanStyle2.l)
                    val textDecoration = SpanStyleKt.b(fraction, spanStyle.m, spanStyle2.m) as TextDecoration?
                    val startShadow = spanStyle.n ?: Shadow(0L, 0L, 7)
                    val endShadow = spanStyle2.n ?: Shadow(0L, 0L, 7)
                    val shadowColor = ColorKt.h(fraction, startShadow.a, endShadow.a)
                    val startOffset = startShadow.b
                    val endOffset = endShadow.b
                    // Offsets are packed as two floats: x in the high bits, y in the low bits.
                    val offsetX = MathHelpersKt.b(Float.fromBits((startOffset shr 32).toInt()),
                            Float.fromBits((endOffset shr 32).toInt()), fraction)
                    // Masking with 0xffffffffL keeps only the y bits in the low word, while
                    // shifting right by 32 alone isolates x.
                    val offsetY = MathHelpersKt.b(Float.fromBits((startOffset and 0xffffffffL).toInt()),
                            Float.fromBits((endOffset and 0xffffffffL).toInt()), fraction)
                    // The mask on the y bits is needed because a negative y such as -1.0f has its
                    // sign bit set. toLong would sign-extend it into the high word, and the or
                    // would then overwrite x.
                    val offset = (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
                    val shadow = Shadow(shadowColor, offset, MathHelpersKt.b(startShadow.c, endShadow.c, fraction))
                    val platformSpanStyle = spanStyle.o
                    val platformSpanStyle2 = spanStyle2.o
                    // The result is null only when both sides lack a platform span style.
                    // Otherwise the start style's value is used, or PlatformSpanStyle.a when the
                    // start has none, without blending.
                    val platformSpanStyle3: PlatformSpanStyle? =
                            if (platformSpanStyle == null && platformSpanStyle2 == null) null
                            else platformSpanStyle ?: PlatformSpanStyle.a
                    val drawStyle = SpanStyleKt.b(fraction, spanStyle.p, spanStyle2.p) as DrawStyle?
                    val spanStyle3 = SpanStyle(
                            foreground,
                            fontSize,
                            fontWeight,
                            fontStyle,
                            fontSynthesis,
                            fontFamily,
                            tag,
                            letterSpacing,
                            BaselineShift(baselineShift),
                            geometricTransform,
                            localeList,
                            background,
                            textDecoration,
                            shadow,
                            platformSpanStyle3,
                            drawStyle
                    )
                    val paragraphStyle = startStyle.b
                    val paragraphStyle2 = endStyle.b
                    // Enum-like values are wrapped in TextAlign, TextDirection, LineBreak or
                    // Hyphens before blending and unwrapped with .a afterwards.
                    val align = (SpanStyleKt.b(fraction, TextAlign(paragraphStyle.a),
                            TextAlign(paragraphStyle2.a)) as TextAlign).a
                    val direction = (SpanStyleKt.b(fraction, TextDirection(paragraphStyle.b),
                            TextDirection(paragraphStyle2.b)) as TextDirection).a
                    val lineHeight = SpanStyleKt.c(fraction, paragraphStyle.c, paragraphStyle2.c)
                    // TextIndent.c stands in for a missing indent, and the first-line and rest
                    // indents are blended separately.
                    val textIndent = paragraphStyle.d ?: TextIndent.c
                    val textIndent2 = paragraphStyle2.d ?: TextIndent.c
                    val textIndent3 = TextIndent(
                            SpanStyleKt.c(fraction, textIndent.a, textIndent2.a),
                            SpanStyleKt.c(fraction, textIndent.b, textIndent2.b)
                    )
                    val platformParagraphStyle = paragraphStyle.e
                    val platformParagraphStyle2 = paragraphStyle2.e
                    val platformParagraphStyle3: PlatformParagraphStyle?
                    if (platformParagraphStyle == null && platformParagraphStyle2 == null) {
                        platformParagraphStyle3 = null
                    } else {
                        val defaultStyle = PlatformParagraphStyle.c
                        val startPlatform = platformParagraphStyle ?: defaultStyle
                        val startFlag = startPlatform.a
                        val endPlatform = platformParagraphStyle2 ?: defaultStyle
                        val endFlag = endPlatform.a
                        // When the two flags match, the start style is reused unchanged. Only
                        // differing flags build a new style from the blended emoji-support match
                        // and flag.
                        if (startFlag != endFlag) {
                            val emojiMatch = (SpanStyleKt.b(fraction, EmojiSupportMatch(startPlatform.b),
                                    EmojiSupportMatch(endPlatform.b)) as EmojiSupportMatch).a
                            val flag = SpanStyleKt.b(fraction, startFlag, endFlag) as Boolean
                            platformParagraphStyle3 = PlatformParagraphStyle(emojiMatch, flag)
                        } else {
                            platformParagraphStyle3 = startPlatform
                        }
                    }
                    val lineHeightStyle = SpanStyleKt.b(fraction, paragraphStyle.f, paragraphStyle2.f) as LineHeightStyle?
                    val lineBreak = (SpanStyleKt.b(fraction, LineBreak(paragraphStyle.g),
                            LineBreak(paragraphStyle2.g)) as LineBreak).a
                    val hyphens = (SpanStyleKt.b(fraction, Hyphens(paragraphStyle.h),
                            Hyphens(paragraphStyle2.h)) as Hyphens).a
                    val textMotion = SpanStyleKt.b(fraction, paragraphStyle.i, paragraphStyle2.i) as TextMotion?
                    val paragraphStyle3 = ParagraphStyle(
                            align,
                            direction,
                            lineHeight,
                            textIndent3,
                            platformParagraphStyle3,
                            lineHeightStyle,
                            lineBreak,
                            hyphens,
                            textMotion
                    )
                    // The blended span and paragraph parts make up the label style passed to
                    // TextFieldImplKt.b.
                    val textStyle = TextStyle(spanStyle3, paragraphStyle3)
                    // When enabled is true, TextStyle.a copies the blended style with the current
                    // labelTextColor colour. When it is false, the blended colour stays.
                    val textStyle2 =
                            if (enabled)
                                TextStyle.a(textStyle, (labelTextColor.value as Color).a, 0L, null, null, 0L, 0, 0L,
                                        null, null, 16777214)
                            else
                                textStyle
                    // contentColor's current value is passed first, and the label slot is wrapped
                    // by ComposableLambdaKt.b under a fixed key together with labelScope.
                    TextFieldImplKt.b(
                            (contentColor.value as Color).a,
                            textStyle2,
                            ComposableLambdaKt.b(1157484991,
                                    androidx.compose.material3.internal.h(1, label, labelScope), composer),
                            composer,
                            384
                    )
                } else {
                    // This is reached when composer.z rejects the changed bits, and no label is
                    // emitted.
                    composer.k()
                }
            }
            3 -> {
                val tag = first as String
                val uiState = second as DubbedUiState
                val dubbedLanguages = third as List<*>
                val selectedLanguageCode = fifth as String
                val onLanguageSelected = fourth as Function1<*, *>
                val loadDubbedLanguages = sixth as Function1<*, *>
                val retryLoading = seventh as Function0<*>
                val composer = p0 as Composer
                // p1 is not read here; the flags passed on are computed with
                // RecomposeScopeImplKt.a(1).
                val changedFlags = RecomposeScopeImplKt.a(1)
                // Arguments go out in the constructor's parameter order, which undoes the
                // crosswise storage of fourth and fifth.
                DubbedScreens.dubbedLanguagesScreen(
                        tag,
                        uiState,
                        dubbedLanguages,
                        enabled,
                        selectedLanguageCode,
                        onLanguageSelected,
                        loadDubbedLanguages,
                        retryLoading,
                        composer,
                        changedFlags
                )
            }
            else -> {
                // second is passed through without a cast because its constructor parameter is
                // typed Any?.
                val navController = first as NavHostController
                val keyPath = third as ShortenViewModel
                val content = fourth as Function2<*, *, *>
                val emptyContentWhenEmpty = fifth as Function0<*>
                val config = sixth as NavConfig
                val playerViewArgs = seventh as Int?
                val composer = p0 as Composer
                // As in kind 3, the changed flags come from RecomposeScopeImplKt.a(1) instead of
                // p1.
                val changedFlags = RecomposeScopeImplKt.a(1)
                AppNavigation.appNavHost(
                        navController,
                        second,
                        keyPath,
                        content,
                        enabled,
                        emptyContentWhenEmpty,
                        config,
                        playerViewArgs,
                        composer,
                        changedFlags
                )
            }
        }
        // Every kind returns Unit, and results of the delegated composables are not passed back.
        return Unit
    }
}
