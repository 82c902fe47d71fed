/*
 * Renders many small Compose pieces, and runs two non-drawing callbacks, behind one three-argument
 * function whose invoke switches on kind. The constructor fixes kind and the captured values first
 * and second, and the object holds nothing else. Each branch casts first, second, p1, p2 and p3 to
 * the types it expects, so pairing a kind with the wrong payload fails with a cast error. Drawing
 * branches treat p2 as the Composer and p3 as the changed flags, while kinds 7 and 16 use the
 * arguments as plain data. Kinds 17 to 19 go to private helpers, and any kind outside 0 to 19
 * draws tag chips.
 */
package app.ui.compose

import actions.ContextCallback
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import kotlin.jvm.functions.Function3
import chips.ChipLabel
import com.ss.ttvideoengine.Resolution
import common.StateToggle
import common.StateUpdater
import app.ui.components2.ComposeComponents
import dev.shorten.ui.presentation.activity.main.MainActivity
import downloads.ModelMapperTile
import downloads.TagItem
import app.series.ui.DownloadsState
import app.series.ui.EpisodeComposables
import feedback.CallbackAction
import feedback.CallbackRunner
import home.HomeLocalization
import home.ItemClickHandler
import imageload.ImageRequestSpec
import imageload.RequestDefaults
import imageview.RemoteImage
import kotlin.jvm.internal.Ref
import membership.MembershipSections
import membership.MembershipState
import model.Banner
import model.DramaCard
import model.PlayerInfo
import motion.TransitionFactory
import nodes.NodeHelper
import playback.ResolutionPicked
import player.PlayerPanel
import product.ProductSeries
import app.profile2.ProfileState
import settings.PairAction
import settings.SettingsButtons
import settings.SettingsState
import shared.HintLambdas
import shared.MenuRow
import app.reflect.internal.ResolutionComparator
import app.theme.AppColors
import app.theme.AppTypography
import util.Dimens
import util.HtmlText
import web.WebPageState
import web.WebViewBinder

/**
 * Shared body for several composable item lambdas and callbacks; [kind] selects which one runs,
 * [first] and [second] hold the captured values.
 */
class SearchScreenRenderer(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function3 {

    /**
     * Overload for callers whose second value is a Function1. It forwards that function unchanged
     * as second, so branches that cast second to a function type work the same whichever
     * constructor built the object.
     */
    constructor(kind: Int, first: Any?, function: Function1<*, *>) : this(kind, first, function as Any?)

    // Header row of a staggered grid: title on the left, clickable action text on the right.
    private fun headerRow(p1: Any?, p2: Any?, p3: Any?): Any {
        // Reached from invoke for kind 17. It draws the same layout as kind 5, but uses
        // recommendedTitle and a StateUpdater built with code 22, where kind 5 uses ymlTitle and
        // code 9. Edits to one copy are not picked up by the other.
        val localization = first as HomeLocalization
        val clickHandler = second as ItemClickHandler
        p1 as LazyStaggeredGridItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear. For
        // example, changed = 16 gives 16 != 16, which is false, while 17 or 0 gives true. The
        // first argument passes bit 0 alone. When the call returns false, the branch goes straight
        // to composer.k().
        if (composer.z(changed and 1, (changed and 0x11) != 16)) {
            val base = Modifier
            val modifier = PaddingKt.h(SizeKt.e(base, 1.0f), 16f, 0.0f, 2)
            val policy = RowKt.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
            val keyHash = composer.d().hashCode()
            val locals = composer.e()
            val materialized = ComposedModifierKt.c(composer, modifier)
            val constructor = ComposeUiNode.Companion.b
            // This setup is the slot key hash, the locals, the materialized modifier, then the
            // Updater calls. It is paired with the single composer.g() at the end of the branch.
            // Kinds 2, 4, 5 and 14 use the same pattern, and each of their setups is matched by
            // exactly one later g() call. Keep the two counts equal when nesting, adding or
            // removing a layout.
            if (composer.w() == null) {
                ComposablesKt.a()
            }
            composer.j()
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            Updater.d(composer, policy, ComposeUiNode.Companion.f)
            Updater.d(composer, locals, ComposeUiNode.Companion.e)
            Updater.a(composer, keyHash, ComposeUiNode.Companion.g)
            Updater.c(composer, ComposeUiNode.Companion.h)
            Updater.d(composer, materialized, ComposeUiNode.Companion.d)
            val empty = Composer.Companion.a
            var remembered = composer.F()
            if (remembered === empty) {
                remembered = SnapshotStateKt.g(0)
                composer.A(remembered)
            }
            // titleWidth starts at 0 and is created only when the value read back is empty. It is
            // handed to the positioning callback below and read by the width check. On the first
            // pass the check therefore sees 0, and wide starts out false.
            val titleWidth = remembered as MutableState<*>
            val density = composer.x(CompositionLocalsKt.h) as Density
            composer.p(-1818328077)
            // screenWidth is density.a2 applied to the screenWidthDp of the Configuration read
            // from the composition. The 55% threshold below is taken of this result.
            val screenWidth = density.a2((composer.x(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp)
            composer.m()
            val title = localization.recommendedTitle
            val titleModifier = RowScopeInstance.a(base, 1.0f)
            var onPositioned = composer.F()
            if (onPositioned === empty) {
                // The callback is built once from titleWidth, with no input check, and passed to
                // OnGloballyPositionedModifierKt.a on the title. Because titleWidth is itself
                // created only once, the stored callback keeps pointing at the same state object.
                onPositioned = StateUpdater(titleWidth, 22)
                composer.A(onPositioned)
            }
            val measuredTitle = OnGloballyPositionedModifierKt.a(titleModifier, onPositioned as Function1<*, *>)
            val titleWeight = FontWeight.Bold
            TextKt.b(title, measuredTitle, 0L, TextUnitKt.d(18), titleWeight, 0L, null, TextUnitKt.d(32), 2, false, 1, 0,
                null, null, composer, 1597440, 25008, 239532)
            // Worked example: if screenWidth is 1080, the threshold is 594.0. A width of 600 makes
            // wide true, and 594 or less leaves it false. The boolean is recomputed only when
            // composer.s returns true for the current width or nothing has been stored yet.
            // Otherwise the stored result is reused.
            val widthChanged = composer.s((titleWidth.value as Number).toInt())
            var wide = composer.F()
            if (widthChanged || wide === empty) {
                // The title takes more than 55% of the screen width.
                wide = (titleWidth.value as Number).toInt() > screenWidth * 0.55
                composer.A(wide)
            }
            val isWide = wide as Boolean
            val actionText = localization.watchedText
            // The click handler is attached only to the action text, which gets 8 of leading
            // padding. The title itself is not clickable.
            val actionModifier = ClickableKt.b(PaddingKt.j(base, 8f, 0.0f, 0.0f, 0.0f, 14), null, null, false, null,
                clickHandler, 28)
            val actionWeight = FontWeight.W300
            val actionSize = TextUnitKt.d(12)
            val actionLineHeight = TextUnitKt.d(16)
            // wide changes a single argument of the action text. The position after the line
            // height gets 2 when the title is wide and 1 otherwise; every other style value is
            // fixed.
            TextKt.b(actionText, actionModifier, AppColors.accent, actionSize, actionWeight, 0L, null, actionLineHeight,
                if (isWide) 2 else 1, false, 1, 0, null, null, composer, 1597824, 24624, 239528)
            composer.g()
        } else {
            composer.k()
        }
        return Unit
    }

    // Decoration box of the search field: animated hint while the query is empty.
    private fun searchDecoration(p1: Any?, p2: Any?, p3: Any?): Any {
        // Reached from invoke for kind 18. query and hint are fixed when the object is built, so a
        // new query needs a new renderer instance.
        val query = first as String
        val hint = second as String
        val innerTextField = p1 as Function2<Composer, Int, Unit>
        val composer = p2 as Composer
        var changed = p3 as Int
        // When bits 1 and 2 of changed are both 0, they are filled from
        // composer.H(innerTextField): 4 when it returns true, 2 when false. For example, an
        // incoming 16 becomes 20 or 18.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.H(innerTextField)) 4 else 2
        }
        // The mask 0x13 keeps bits 0, 1 and 4, and 18 is bits 1 and 4. With changed = 18 the
        // second argument is false. With 20, the mask gives 16 and the argument is true.
        if (composer.z(changed and 1, (changed and 0x13) != 18)) {
            // The hint is composed only while query has length 0. Any typed character takes the
            // other group key, and only the inner field is drawn.
            if (query.length == 0) {
                composer.p(2116290652)
                var transition = composer.F()
                // The transition object is created only when nothing is stored and has no inputs.
                // A different hint string therefore reuses the same transition, and
                // AnimatedContentKt.b receives the new hint as its target.
                if (transition === Composer.Companion.a) {
                    transition = TransitionFactory(15)
                    composer.A(transition)
                }
                AnimatedContentKt.b(hint, null, transition as Function1<*, *>, null, "AnimatedSearchHint", null,
                    HintLambdas.hint, composer, 1597824, 42)
            } else {
                composer.p(2112488812)
            }
            composer.m()
            // The inner field is invoked in both branches, after the hint, so it is emitted later
            // than the hint. Its flags are changed masked with 0xe, keeping bits 1 to 3. For
            // example, 22 becomes 6.
            innerTextField.invoke(composer, changed and 0xe)
        } else {
            composer.k()
        }
        return Unit
    }

    // Player panel shown once player info is available.
    private fun playerOverlay(p1: Any?, p2: Any?, p3: Any?): Any {
        // Reached from invoke for kind 19. playerState is read on every call. A null PlayerInfo
        // emits only an empty group. Otherwise the panel is drawn from the activity's player view
        // model, not from the PlayerInfo value itself.
        val playerState: State<*> = first as MutableState<*>
        val activity = second as MainActivity
        p1 as AnimatedVisibilityScope
        val composer = p2 as Composer
        p3 as Int
        if ((playerState.value as PlayerInfo?) == null) {
            composer.p(-463350901)
        } else {
            composer.p(-463350900)
            PlayerPanel.draw(activity.getPlayerViewModel(), composer, 0)
        }
        composer.m()
        return Unit
    }

    /**
     * Every branch returns Unit, so callers never get a useful result from invoke. Drawing kinds
     * emit into the Composer passed as p2 instead.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These shared values are evaluated before the switch, whatever kind is. They are used by
        // several branches: boxAlignment by kinds 4 and 14, columnAlignment by kinds 2 and 14, and
        // empty by the branches that store objects.
        val boxAlignment = Alignment.TopStart
        val columnAlignment = Alignment.Start
        val base = Modifier
        val empty = Composer.Companion.a
        when (kind) {
            0 -> {
                // Product series card.
                val bonusState = first as BonusUiState
                val onSeriesClick = second as Function1<*, *>
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // Bits 1 and 2 of changed are set to 4 or 2 from composer.o(scope) only when the
                // caller left them 0. The test below then uses mask 0x13 against 18, as in
                // searchDecoration.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.o(scope)) 4 else 2
                }
                if (composer.z(changed and 1, (changed and 0x13) != 18)) {
                    val series = bonusState.series
                    // Dimens.adaptive(16, 32, composer) is called twice, once for each horizontal
                    // side. Both sides get the same value, so the card stays centred in the
                    // full-width item.
                    val modifier = PaddingKt.j(SizeKt.e(LazyItemScope.a(scope, base), 1.0f),
                        Dimens.adaptive(16, 32, composer), 0.0f, Dimens.adaptive(16, 32, composer), 0.0f, 10)
                    val image = series.image
                    val title = series.title
                    val subtitle = series.subtitle
                    val summary = com.facebook.appevents.j.p(series)
                    val price = series.price
                    // Uses `or`, not `||`, so both composer.o(onSeriesClick) and
                    // composer.H(series) run on every pass, even when the first already returns
                    // true. Keep it that way if more inputs are added.
                    val invalid = composer.o(onSeriesClick) or composer.H(series)
                    var onClick = composer.F()
                    if (invalid || onClick === empty) {
                        // A new ArgumentAction is built only when a check flagged a change or
                        // nothing is stored. Otherwise the stored object is passed on, so the card
                        // gets the same callback object while onSeriesClick and series are
                        // unchanged.
                        onClick = ArgumentAction(onSeriesClick, series, 0)
                        composer.A(onClick)
                    }
                    ComposeComponents.drawIconCard(modifier, image, title, subtitle, summary, price,
                        onClick as () -> Unit, composer, 0)
                    // A 32-high spacer follows each card inside the same item, so the gap belongs
                    // to the item and also appears after the last card.
                    SpacerKt.a(composer, SizeKt.g(base, 32f))
                } else {
                    composer.k()
                }
                return Unit
            }
            1 -> {
                // Button label, colored by the length of the entered text.
                val inputRef = first as Ref.ObjectRef<*>
                val label = second as String
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val fontSize = TextUnitKt.d(14)
                    val weight = FontWeight.Bold
                    val lineHeight = TextUnitKt.d(20)
                    // The colour depends on the length read from the state held in
                    // inputRef.element. Ten or more characters give AppColors.primary, and 9 or
                    // fewer give AppColors.secondary. The state is read through the Ref at each
                    // pass, so replacing element changes which state is read.
                    TextKt.b(label, null,
                        if (((inputRef.element as MutableState<*>).value as TextFieldValue).a.c.length > 9) AppColors.primary
                        else AppColors.secondary, fontSize, weight, 0L, null, lineHeight, 0, false, 0, 0, null, null,
                        composer, 1597440, 48, 260010)
                } else {
                    composer.k()
                }
                return Unit
            }
            2 -> {
                // Downloaded series row: cover, title, episode count and total size.
                val tile = first as ModelMapperTile
                val downloads = second as DownloadsState
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SizeKt.e(base, 1.0f)
                    // gap is used both in the row's padding and as the width of the spacer between
                    // cover and text column. Changing it moves both.
                    val gap = 16f
                    val rowModifier = PaddingKt.g(modifier, gap, 12f)
                    val rowPolicy = RowKt.a(Arrangement.Start, Alignment.Top, composer, 48)
                    val rowKeyHash = composer.d().hashCode()
                    val rowLocals = composer.e()
                    val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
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
                    val setPolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, rowPolicy, setPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, rowLocals, setLocals)
                    val keyHash: Int = rowKeyHash
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, keyHash, setKeyHash)
                    val applyNode = ComposeUiNode.Companion.h
                    Updater.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, rowMaterialized, setModifier)
                    val cover = tile.cover
                    val coverTitle = tile.title
                    // The cover is 100 wide with ratio 0.67 applied by AspectRatioKt.a. It is
                    // clipped to 8-radius rounded corners before the fixed background colour is
                    // drawn behind it.
                    val coverModifier = AspectRatioKt.a(SizeKt.p(base, 100f), 0.67f)
                    // corner is reused as the height of the spacer under the title, so changing
                    // the corner radius also changes that gap.
                    val corner = 8f
                    RemoteImage.draw(cover, coverTitle,
                        BackgroundKt.b(ClipKt.a(coverModifier, RoundedCornerShapeKt.a(corner)), ColorKt.d(4280163870L),
                            RectangleShapeKt.a), ContentScale.Companion.a, composer, 1572864, 1976)
                    SpacerKt.a(composer, SizeKt.p(base, gap))
                    val columnModifier = RowScopeInstance.a(base, 1.0f)
                    val columnPolicy = ColumnKt.a(Arrangement.Top, columnAlignment, composer, 0)
                    val columnKeyHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, columnPolicy, setPolicy)
                    Updater.d(composer, columnLocals, setLocals)
                    // NodeHelper.setKeyHash receives the same setKeyHash and applyNode values that
                    // the row setup passed to Updater.a and Updater.c directly.
                    NodeHelper.setKeyHash(columnKeyHash, composer, setKeyHash, composer, applyNode)
                    Updater.d(composer, columnMaterialized, setModifier)
                    val title = tile.title
                    val typography = AppTypography.typography
                    val titleStyle = typography.bodyMedium
                    val titleSize = TextUnitKt.d(18)
                    val titleLineHeight = TextUnitKt.d(24)
                    val titleWeight = FontWeight.W600
                    // The title is passed 2 in both the ninth and eleventh argument positions, and
                    // the row uses TopCenter line-height alignment. Only the title sets a line
                    // height; the two lines below it do not.
                    TextKt.b(title, null, 0L, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                        TextStyle.a(titleStyle, AppColors.primary, titleSize, titleWeight, null, 0L, 0, titleLineHeight, null,
                            LineHeightStyle(LineHeightStyle.Alignment.TopCenter, 0, 0), 15597560), composer, 0, 24960, 110590)
                    SpacerKt.a(composer, SizeKt.g(base, corner))
                    // The count is the number of episodes in the tile followed by a space and the
                    // localized suffix. For example, a tile with 12 episodes gives "12 " followed
                    // by episodesSuffix.
                    val countText = "${tile.episodes.size} ${downloads.strings.episodesSuffix}"
                    val countStyle = typography.bodyMedium
                    val countSize = TextUnitKt.d(14)
                    val countWeight = FontWeight.W300
                    val secondary = AppColors.secondary
                    TextKt.b(countText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        TextStyle.a(countStyle, secondary, countSize, countWeight, null, 0L, 0, 0L, null, null, 16777208),
                        composer, 0, 0, 131070)
                    SpacerKt.a(composer, SizeKt.g(base, 4f))
                    // The size line joins sizeLabel, ": " and
                    // EpisodeComposables.formatFileSize(tile.totalSize) in that order. It shares
                    // the secondary colour, 14 size and W300 weight with the count line.
                    TextKt.b(androidx.compose.material3.m.m(downloads.strings.sizeLabel, ": ",
                        EpisodeComposables.formatFileSize(tile.totalSize)), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null,
                        TextStyle.a(typography.bodyMedium, secondary, TextUnitKt.d(14), countWeight, null, 0L, 0, 0L, null, null,
                            16777208),
                        composer, 0, 0, 131070)
                    // Two closing calls, the first matching the column setup and the second the
                    // row setup.
                    composer.g()
                    composer.g()
                } else {
                    composer.k()
                }
                return Unit
            }
            3 -> {
                // Numbered group heading.
                val downloads = first as DownloadsState
                val index = second as Int
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val groupTitle = downloads.strings.groupTitle
                    // index is used as index + 1, so the item at index 0 shows number 1. The
                    // number, groupTitle and a single space are combined by the helper.
                    val heading = androidx.credentials.playservices.controllers.CreateRestoreCredential.b.g(index + 1,
                        groupTitle, " ")
                    val bodyStyle = AppTypography.typography.bodyMedium
                    val fontSize = TextUnitKt.d(18)
                    val weight = FontWeight.W600
                    val style = TextStyle.a(bodyStyle, AppColors.primary, fontSize, weight, null, 0L, 0, 0L, null, null,
                        16777208)
                    TextKt.b(heading, PaddingKt.g(base, 16f, 12f), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 48, 0, 131068)
                } else {
                    composer.k()
                }
                return Unit
            }
            4 -> {
                // Poster card with an optional badge in the bottom corner.
                val posterUrl = first as String
                val card = second as DramaCard
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val boxPolicy = BoxKt.d(boxAlignment, false)
                    val boxKeyHash = composer.d().hashCode()
                    val boxLocals = composer.e()
                    val boxMaterialized = ComposedModifierKt.c(composer, base)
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
                    val setPolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, boxPolicy, setPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, boxLocals, setLocals)
                    val keyHash: Int = boxKeyHash
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, keyHash, setKeyHash)
                    val applyNode = ComposeUiNode.Companion.h
                    Updater.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, boxMaterialized, setModifier)
                    // The Context is read from the composition, and a new image request is built
                    // on each pass that is not skipped, always with posterUrl as its data.
                    val context = composer.x(AndroidCompositionLocals_androidKt.b) as Context
                    val request = ImageRequestSpec(context)
                    request.data = posterUrl
                    RequestDefaults.configure(request)
                    RemoteImage.draw(request.build(), null, AspectRatioKt.a(base, 0.71f), null, composer, 432, 2040)
                    var badge = card.badge
                    // A null badge and an empty badge are treated alike. Both leave badge null, so
                    // only the empty group keyed 104469920 is emitted.
                    if (badge == null || badge.length <= 0) {
                        badge = null
                    }
                    if (badge == null) {
                        composer.p(104469920)
                        composer.m()
                    } else {
                        composer.p(104469921)
                        val badgeAlignment = Alignment.BottomStart
                        val anchored = BoxScopeInstance.a(base, badgeAlignment)
                        val bottomInset = 4f
                        val startInset = 4f
                        // The badge sits at BottomStart of the poster, inset 4 on the start and
                        // bottom sides. It has a rounded background with radius 4 and 2 of inner
                        // padding.
                        val background = BackgroundKt.b(PaddingKt.j(anchored, startInset, 0.0f, 0.0f, bottomInset, 6),
                            Color.b(0.6f, Color.Black), RoundedCornerShapeKt.a(startInset))
                        val innerPadding = 2f
                        val badgeModifier = PaddingKt.f(background, innerPadding)
                        // innerPadding also sets the spacing between the icon and the text, so one
                        // value controls both gaps.
                        val badgePolicy = RowKt.a(Arrangement.g(innerPadding), Alignment.CenterVertically, composer, 54)
                        val badgeKeyHash = composer.d().hashCode()
                        val badgeLocals = composer.e()
                        val badgeMaterialized = ComposedModifierKt.c(composer, badgeModifier)
                        if (composer.w() == null) {
                            ComposablesKt.a()
                        }
                        composer.j()
                        if (composer.u()) {
                            composer.J(constructor)
                        } else {
                            composer.f()
                        }
                        Updater.d(composer, badgePolicy, setPolicy)
                        Updater.d(composer, badgeLocals, setLocals)
                        NodeHelper.setKeyHash(badgeKeyHash, composer, setKeyHash, composer, applyNode)
                        Updater.d(composer, badgeMaterialized, setModifier)
                        // Each badge shows a fixed 10-sized icon resource before the badge text.
                        // The text is white, size 9, bold, with line height 12.
                        ImageKt.a(PainterResources_androidKt.a(2131234301, 0, composer), null, SizeKt.l(base, 10f), null,
                            null, 0.0f, composer, 440, 120)
                        val badgeSize = TextUnitKt.d(9)
                        val badgeWeight = FontWeight.Bold
                        TextKt.b(badge, null, Color.White, badgeSize, badgeWeight, 0L, null, TextUnitKt.d(12), 0, false, 0, 0,
                            null, null, composer, 1597824, 48, 260010)
                        // Closes the badge row; composer.m() then ends the badge group, and the
                        // g() after the if closes the box.
                        composer.g()
                        composer.m()
                    }
                    composer.g()
                } else {
                    composer.k()
                }
                return Unit
            }
            5 -> {
                // Header row of a staggered grid: title on the left, clickable action text on the right.
                val localization = first as HomeLocalization
                val clickHandler = second as ItemClickHandler
                p1 as LazyStaggeredGridItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val rowBase = Modifier
                    val modifier = PaddingKt.h(SizeKt.e(rowBase, 1.0f), 16f, 0.0f, 2)
                    val policy = RowKt.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val keyHash = composer.d().hashCode()
                    val locals = composer.e()
                    val materialized = ComposedModifierKt.c(composer, modifier)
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
                    Updater.d(composer, policy, ComposeUiNode.Companion.f)
                    Updater.d(composer, locals, ComposeUiNode.Companion.e)
                    Updater.a(composer, keyHash, ComposeUiNode.Companion.g)
                    Updater.c(composer, ComposeUiNode.Companion.h)
                    Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                    // The title width starts at 0 here too, so the action text uses 1 in its line
                    // argument until a measured width crosses 55% of screenWidth.
                    var remembered = composer.F()
                    if (remembered === empty) {
                        remembered = SnapshotStateKt.g(0)
                        composer.A(remembered)
                    }
                    val titleWidth = remembered as MutableState<*>
                    val density = composer.x(CompositionLocalsKt.h) as Density
                    composer.p(-1817819209)
                    val screenWidth =
                        density.a2((composer.x(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp)
                    composer.m()
                    val title = localization.ymlTitle
                    val titleModifier = RowScopeInstance.a(rowBase, 1.0f)
                    var onPositioned = composer.F()
                    if (onPositioned === empty) {
                        onPositioned = StateUpdater(titleWidth, 9)
                        composer.A(onPositioned)
                    }
                    val measuredTitle = OnGloballyPositionedModifierKt.a(titleModifier, onPositioned as Function1<*, *>)
                    val titleWeight = FontWeight.Bold
                    TextKt.b(title, measuredTitle, 0L, TextUnitKt.d(18), titleWeight, 0L, null, TextUnitKt.d(32), 2, false,
                        1, 0, null, null, composer, 1597440, 25008, 239532)
                    val widthChanged = composer.s((titleWidth.value as Number).toInt())
                    var wide = composer.F()
                    if (widthChanged || wide === empty) {
                        // The title takes more than 55% of the screen width.
                        wide = (titleWidth.value as Number).toInt() > screenWidth * 0.55
                        composer.A(wide)
                    }
                    val isWide = wide as Boolean
                    val actionText = localization.watchedText
                    val actionModifier = ClickableKt.b(PaddingKt.j(rowBase, 8f, 0.0f, 0.0f, 0.0f, 14), null, null, false,
                        null, clickHandler, 28)
                    val actionWeight = FontWeight.W300
                    val actionSize = TextUnitKt.d(12)
                    val actionLineHeight = TextUnitKt.d(16)
                    TextKt.b(actionText, actionModifier, AppColors.accent, actionSize, actionWeight, 0L, null,
                        actionLineHeight, if (isWide) 2 else 1, false, 1, 0, null, null, composer, 1597824, 24624, 239528)
                    composer.g()
                } else {
                    composer.k()
                }
                return Unit
            }
            6 -> {
                // Membership texts, member actions and benefits.
                val membership = first as MembershipState
                val onAction = second as Function1<*, *>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    // isMember picks both title and description from the same strings object. A
                    // member never sees the guest description alongside the member title.
                    val isMember = membership.isMember
                    val texts = membership.strings
                    val title = if (isMember) texts.memberTitle else texts.guestTitle
                    val description = if (isMember) texts.memberDescription else texts.guestDescription
                    // Both texts are parsed by HtmlText.parse and drawn with TextKt.c, the
                    // overload that takes the parsed value rather than a plain String.
                    val titleText = HtmlText.parse(title)
                    val primary = AppColors.primary
                    val titleSize = TextUnitKt.d(18)
                    val titleWeight = FontWeight.Bold
                    val sectionBase = Modifier
                    TextKt.c(titleText, PaddingKt.j(sectionBase, 0.0f, 24f, 0.0f, 0.0f, 13), primary, titleSize,
                        titleWeight, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 1597872, 0, 524200)
                    val gap = 16f
                    SpacerKt.a(composer, SizeKt.g(sectionBase, gap))
                    val descriptionText = HtmlText.parse(description)
                    val secondary = AppColors.secondary
                    val descriptionSize = TextUnitKt.d(14)
                    val descriptionLineHeight = TextUnitKt.d(19)
                    TextKt.c(descriptionText, null, secondary, descriptionSize, FontWeight(400), 0L, null,
                        descriptionLineHeight, 0, false, 0, 0, null, null, null, composer, 1597824, 48, 522154)
                    // The extra spacer and the action section appear only for members. Guests get
                    // an empty group, and the 32 spacer below follows the description directly.
                    if (isMember) {
                        composer.p(-1297362954)
                        SpacerKt.a(composer, SizeKt.g(sectionBase, gap))
                        val invalid = composer.o(onAction)
                        var onClick = composer.F()
                        // FunctionAction(10, onAction) is rebuilt only when composer.o(onAction)
                        // returns true or nothing is stored. onAction is also passed directly, so
                        // the section gets both the raw function and this wrapper.
                        if (invalid || onClick === empty) {
                            onClick = FunctionAction(10, onAction)
                            composer.A(onClick)
                        }
                        MembershipSections.actions(membership, onAction, onClick as () -> Unit, null, composer, 0)
                    } else {
                        composer.p(-1312947460)
                    }
                    composer.m()
                    // sectionGap surrounds the benefits section. Benefits are drawn for members
                    // and guests alike, followed by the section title with 16 bottom padding.
                    val sectionGap = 32f
                    SpacerKt.a(composer, SizeKt.g(sectionBase, sectionGap))
                    MembershipSections.benefits(membership, composer, 0)
                    SpacerKt.a(composer, SizeKt.g(sectionBase, sectionGap))
                    val sectionTitle = texts.sectionTitle
                    val sectionTitleSize = TextUnitKt.d(18)
                    TextKt.b(sectionTitle, PaddingKt.j(sectionBase, 0.0f, 0.0f, 0.0f, gap, 7), primary, sectionTitleSize,
                        titleWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056)
                } else {
                    composer.k()
                }
                return Unit
            }
            7 -> {
                // Stores the sorted resolutions of a stream and selects the highest one.
                val onResolution = second as (ResolutionPicked) -> Unit
                // resolutionsByIndex maps a stream index to its sorted resolution list. Each call
                // replaces only the entry for its own index and leaves the others.
                val resolutionsByIndex = first as MutableState<Map<Int, List<Resolution>>>
                val index = p1 as Int
                val resolutions = p2 as Array<Resolution>
                p3 as Resolution
                val allResolutions = Resolution.getAllResolutions()
                // The array is sorted with a ResolutionComparator built from
                // Resolution.getAllResolutions(). The order therefore follows that list rather
                // than the order in which resolutions arrived.
                val sorted = kotlin.collections.y_2.T(resolutions, ResolutionComparator(allResolutions, 1))
                // A new map is assigned to value instead of the old one being changed, so readers
                // of the state see the update. A repeated index overwrites its earlier list.
                resolutionsByIndex.value = kotlin.collections.X_2.m(resolutionsByIndex.value, Pair(index, sorted))
                val highest = Resolution.ExtremelyHigh
                // The callback receives the fixed Resolution.ExtremelyHigh constant, whatever the
                // array held or the sort produced.
                onResolution(ResolutionPicked(highest))
                return Unit
            }
            8 -> {
                val profile = first as ProfileState
                val context = second as Context
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val label = profile.strings.manageSubscription
                    // Both profile and context are checked with `or`, so either change rebuilds
                    // the callback. ContextCallback code 27 captures both.
                    val invalid = composer.o(profile) or composer.H(context)
                    var onClick = composer.F()
                    if (invalid || onClick === empty) {
                        onClick = ContextCallback(27, profile, context)
                        composer.A(onClick)
                    }
                    // The string is passed as an identifier for the row. Tests or tools that look
                    // up the row by it break if the string changes.
                    MenuRow.draw(2131234311, label, 0L, "profileManageSubscriptionButton", null, onClick as () -> Unit,
                        composer, 3072, 20)
                } else {
                    composer.k()
                }
                return Unit
            }
            9 -> {
                val profile = first as ProfileState
                val onFeedback = second as Function1<*, *>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val label = profile.strings.feedback
                    val invalid = composer.o(onFeedback)
                    var onClick = composer.F()
                    if (invalid || onClick === empty) {
                        // CallbackAction code 1 wraps onFeedback and is rebuilt only when
                        // composer.o(onFeedback) returns true or nothing is stored.
                        onClick = CallbackAction(1, onFeedback)
                        composer.A(onClick)
                    }
                    MenuRow.draw(2131234308, label, 0L, "profileFeedBackButton", null, onClick as () -> Unit, composer,
                        3072, 20)
                } else {
                    composer.k()
                }
                return Unit
            }
            10 -> {
                val settings = first as SettingsState
                val visibleState = second as MutableState<*>
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // Kinds 10, 11 and 12 have no changed-flag check. They draw the button on every
                // call.
                val text = settings.strings.primaryAction
                var onClick = composer.F()
                if (onClick === empty) {
                    // StateToggle is created only when nothing is stored. visibleState is not
                    // checked, so a different state object passed later keeps the first toggle.
                    onClick = StateToggle(visibleState, 11)
                    composer.A(onClick)
                }
                SettingsButtons.actionButton(null, text, onClick as () -> Unit, composer, 390)
                return Unit
            }
            11 -> {
                val settings = first as SettingsState
                val onClickAction = second as () -> Unit
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // Kind 11 passes this icon resource, while kinds 10 and 12 pass null. Kind 11 also
                // passes 0 as flags, where the others pass 390.
                val icon: Int? = 2131234250
                val text = settings.strings.secondaryAction
                val invalid = composer.o(onClickAction)
                var onClick = composer.F()
                if (invalid || onClick === empty) {
                    onClick = CallbackRunner(7, onClickAction)
                    composer.A(onClick)
                }
                SettingsButtons.actionButton(icon, text, onClick as () -> Unit, composer, 0)
                return Unit
            }
            12 -> {
                val settingsState = first as State<*>
                val visibleState = second as MutableState<*>
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                // The strings are read through settingsState.value on each call, so the label
                // follows the current SettingsState. StateToggle code 12 differs from kind 10's
                // code 11.
                val text = (settingsState.value as SettingsState).strings.primaryAction
                var onClick = composer.F()
                if (onClick === empty) {
                    onClick = StateToggle(visibleState, 12)
                    composer.A(onClick)
                }
                SettingsButtons.actionButton(null, text, onClick as () -> Unit, composer, 390)
                return Unit
            }
            13 -> {
                // Context menu: items are rebuilt on every composition.
                val buildMenu = second as (ContextMenuScope) -> Unit
                val colors = first as ContextMenuColors
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val defaultColors = ContextMenuUiKt.a
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    // The ContextMenuScope is created once and reused on later passes.
                    var remembered = composer.F()
                    if (remembered === empty) {
                        remembered = ContextMenuScope()
                        composer.A(remembered)
                    }
                    val menuScope = remembered as ContextMenuScope
                    // The scope's collection is cleared before buildMenu runs on it. Without this,
                    // each pass would add to what earlier passes left in the reused scope.
                    menuScope.a.clear()
                    buildMenu.invoke(menuScope)
                    // The menu is drawn with the colors captured in first.
                    menuScope.a(colors, composer, 0)
                } else {
                    composer.k()
                }
                return Unit
            }
            14 -> {
                // Web page with a progress indicator on top while the flag state is true.
                val webState = first as WebPageState
                val loadingState = second as MutableState<*>
                p1 as PaddingValues
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    // The same SizeKt.c modifier is used for the column, the box, the web view and
                    // the overlay.
                    val fillMax = SizeKt.c
                    val columnPolicy = ColumnKt.a(Arrangement.Top, columnAlignment, composer, 0)
                    val columnKeyHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val columnMaterialized = ComposedModifierKt.c(composer, fillMax)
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
                    val setPolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, columnPolicy, setPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, columnLocals, setLocals)
                    val keyHash: Int = columnKeyHash
                    val setKeyHash = ComposeUiNode.Companion.g
                    Updater.a(composer, keyHash, setKeyHash)
                    val applyNode = ComposeUiNode.Companion.h
                    Updater.c(composer, applyNode)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, columnMaterialized, setModifier)
                    // A fixed 72-high spacer sits above the web page inside the column.
                    SpacerKt.a(composer, SizeKt.g(base, 72f))
                    val boxPolicy = BoxKt.d(boxAlignment, false)
                    val boxKeyHash = composer.d().hashCode()
                    val boxLocals = composer.e()
                    val boxMaterialized = ComposedModifierKt.c(composer, fillMax)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, boxPolicy, setPolicy)
                    Updater.d(composer, boxLocals, setLocals)
                    NodeHelper.setKeyHash(boxKeyHash, composer, setKeyHash, composer, applyNode)
                    Updater.d(composer, boxMaterialized, setModifier)
                    var remembered = composer.F()
                    if (remembered === empty) {
                        // The view factory is built once from loadingState. This is the same state
                        // that the overlay check below reads.
                        remembered = StateUpdater(loadingState, 20)
                        composer.A(remembered)
                    }
                    val factory = remembered as Function1<*, *>
                    val invalid = composer.o(webState)
                    var update = composer.F()
                    if (invalid || update === empty) {
                        // WebViewBinder code 1 is rebuilt only when composer.o(webState) returns
                        // true or nothing is stored. A new webState therefore reaches the update
                        // callback.
                        update = WebViewBinder(webState, 1)
                        composer.A(update)
                    }
                    AndroidView_androidKt.a(factory, fillMax, update as Function1<*, *>, composer, 54, 0)
                    // The overlay is emitted after the web view inside a TopStart box, so it is
                    // stacked above the page. A centred box holds the progress indicator, and the
                    // overlay's g() is inside this branch.
                    if (loadingState.value as Boolean) {
                        composer.p(-1564821655)
                        val overlayPolicy = BoxKt.d(Alignment.Center, false)
                        val overlayKeyHash = composer.d().hashCode()
                        val overlayLocals = composer.e()
                        val overlayMaterialized = ComposedModifierKt.c(composer, fillMax)
                        if (composer.w() == null) {
                            ComposablesKt.a()
                        }
                        composer.j()
                        if (composer.u()) {
                            composer.J(constructor)
                        } else {
                            composer.f()
                        }
                        Updater.d(composer, overlayPolicy, setPolicy)
                        Updater.d(composer, overlayLocals, setLocals)
                        NodeHelper.setKeyHash(overlayKeyHash, composer, setKeyHash, composer, applyNode)
                        Updater.d(composer, overlayMaterialized, setModifier)
                        ProgressIndicatorKt.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        composer.g()
                    } else {
                        composer.p(-1570202418)
                    }
                    // Ends the overlay group. The next two g() calls match the box and column
                    // setups.
                    composer.m()
                    composer.g()
                    composer.g()
                } else {
                    composer.k()
                }
                return Unit
            }
            15 -> {
                // Banner image.
                val context = first as Context
                val banner = second as Banner
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Kind 15 takes the Context from first, unlike kind 4, which reads it from the
                // composition.
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val request = ImageRequestSpec(context)
                    request.data = banner.imageUrl
                    RequestDefaults.configure(request)
                    // The banner fills the available size and is clipped to corners of radius 12.
                    RemoteImage.draw(request.build(), null, ClipKt.a(SizeKt.c, RoundedCornerShapeKt.a(12)),
                        ContentScale.Companion.a, composer, 1572912, 1976)
                } else {
                    composer.k()
                }
                return Unit
            }
            16 -> {
                // Applies the resolved typeface of a span style to a range of the spannable.
                val spannable = first as Spannable
                // fontResolver is invoked with four values: family, weight, font style and
                // synthesis. Its result must be a Typeface, or the cast fails.
                val fontResolver = second as androidx.compose.ui.text.platform.a_2
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val family = style.f
                val declaredWeight = style.c
                // Fields the SpanStyle leaves unset get fallbacks before resolution: FontWeight.Normal
                // for weight, style value 0 and synthesis value 65535. The family is passed on as
                // declared.
                val weight = if (declaredWeight == null) FontWeight.Normal else declaredWeight
                val declaredStyle = style.d
                val styleValue = if (declaredStyle != null) declaredStyle.a else 0
                val fontStyle = FontStyle(styleValue)
                val declaredSynthesis = style.e
                val synthesisValue = if (declaredSynthesis != null) declaredSynthesis.a else 65535
                val typeface = fontResolver.invoke(family, weight, fontStyle, FontSynthesis(synthesisValue)) as Typeface
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted exactly at start or end outside the
                // span. start and end come straight from p2 and p3 and are not checked against the
                // spannable's length.
                spannable.setSpan(TypefaceSpan(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                return Unit
            }
            17 -> return headerRow(p1, p2, p3)
            18 -> return searchDecoration(p1, p2, p3)
            19 -> return playerOverlay(p1, p2, p3)
            else -> {
                // Clickable outlined chips in a flow row.
                val tags = first as List<*>
                val onTagClick = second as Function2<*, *, *>
                p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    for (tag in tags as Iterable<TagItem>) {
                        // The border, the interaction source and the click callback are prepared
                        // inside the loop, so each tag has its own values. The border is 1 wide in
                        // AppColors.outline with radius 32.
                        val modifier = SizeKt.s(base, null, 3)
                        val radius = 32f
                        val shape = RoundedCornerShapeKt.a(radius)
                        val bordered = BorderKt.a(modifier, 1f, AppColors.outline, shape)
                        var remembered = composer.F()
                        if (remembered === empty) {
                            remembered = InteractionSourceKt.a()
                            composer.A(remembered)
                        }
                        val source = remembered as MutableInteractionSource
                        // Both onTagClick and tag are checked with `or`. PairAction code 23 then
                        // pairs the same function with the current tag.
                        val invalid = composer.o(onTagClick) or composer.o(tag)
                        var onClick = composer.F()
                        if (invalid || onClick === empty) {
                            onClick = PairAction(23, onTagClick, tag)
                            composer.A(onClick)
                        }
                        // The card's shape uses the same radius 32 as the border. ChipLabel(tag,
                        // 17) supplies the card content for this tag.
                        CardKt.a(ClickableKt.b(bordered, source, null, false, null, onClick as () -> Unit, 28),
                            RoundedCornerShapeKt.a(radius), null, null,
                            ComposableLambdaKt.b(-1512299089, ChipLabel(tag, 17), composer), composer, 196608, 28)
                    }
                } else {
                    composer.k()
                }
                return Unit
            }
        }
    }
}
