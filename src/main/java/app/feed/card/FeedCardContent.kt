package app.feed.card

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import K.d_2
import K.g_2
import K.h
import app.model.SeriesBadges
import app.model2.Category
import app.model3.Series
import app.ui.badges.DubbedBadge
import app.ui.badges.NewBadge
import app.ui.badges.SeasonBadge
import app.ui.components.FlagRow
import app.ui.components.GradientBadge
import app.ui.node.MiscUtils
import app.theme.AppColors
import home.HomeAction
import home.HomeLocalization
import kotlin.Unit
import app.lambda.n_2
import x.w_2

/**
 * Content of one feed card: a clickable column holding the image box, the title, optional tags and
 * a scrollable badge row.
 */
class FeedCardContent(val callbacks: HomeAction, val item: Series, val scrollState: ScrollState, val imageUrl: String, val aspectRatio: Float, val height: Float, val badges: HomeLocalization) : n_2<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, i: Int) {
        // The body runs only when this bit test on i passes; otherwise only the else branch at the
        // end runs.
        if (composer.z(i and 1, (i and 0x11) != 16)) {
            val callbacks = this.callbacks
            val callbacksChanged = composer.o(callbacks)
            val item = this.item
            val changed = callbacksChanged or composer.o(item)
            // The click action is cached. A new CardClickAction is built only when callbacks or
            // item changed, or the cached value is the Composer.Companion.a marker.
            var onClick = composer.F()
            if (changed || onClick === Composer.Companion.a) {
                onClick = CardClickAction(0, callbacks, item)
                composer.A(onClick)
            }
            val function0 = onClick as Function0<Unit>
            val companion = Modifier.Companion.b
            val modifierC = ClickableKt.b(companion, null, null, false, null, function0, 28)
            val columnMeasurePolicyA: ColumnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            // Every node below is set up in the same order: measure policy, local map, key hash,
            // init, modifier. Five nodes are started, and each one is closed by a composer.g()
            // call. The last g() closes this column, so adding or removing a node means keeping
            // that count matched.
            val keyHash = composer.d().hashCode()
            val localMap: PersistentCompositionLocalMap = composer.e()
            val modifierC2 = ComposedModifierKt.c(composer, modifierC)
            val createNode = ComposeUiNode.Companion.b
            if (composer.w() == null) ComposablesKt.a()
            composer.j()
            if (composer.u()) {
                composer.J(createNode)
            } else {
                composer.f()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.d(composer, columnMeasurePolicyA, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.d(composer, localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.g
            Updater.a(composer, keyHash, setKeyHash)
            val initNode = ComposeUiNode.Companion.h
            Updater.c(composer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            Updater.d(composer, modifierC2, setModifier)
            val biasAlignment: BiasAlignment = Alignment.Companion.a
            val boxPolicy: MeasurePolicy = BoxKt.d(biasAlignment, false)
            val iP2 = composer.d().hashCode()
            val localMap2: PersistentCompositionLocalMap = composer.e()
            val modifierC3 = ComposedModifierKt.c(composer, companion)
            if (composer.w() == null) ComposablesKt.a()
            composer.j()
            if (composer.u()) {
                composer.J(createNode)
            } else {
                composer.f()
            }
            Updater.d(composer, boxPolicy, setMeasurePolicy)
            Updater.d(composer, localMap2, setLocalMap)
            MiscUtils.applyKeyHash(iP2, composer, setKeyHash, composer, initNode)
            Updater.d(composer, modifierC3, setModifier)
            // The image request is built from the current Context and imageUrl before it is passed
            // to w_2.a.
            val requestBuilder = d_2(composer.x(AndroidCompositionLocals_androidKt.b) as Context)
            requestBuilder.c = imageUrl
            h.a(requestBuilder)
            val imageRequestA: g_2 = requestBuilder.a()
            val modifierE2 = SizeKt.e(companion, 1.0f)
            val f2 = 8f
            // The image fills the width, keeps aspectRatio, and only its top corners are rounded,
            // by 8.
            w_2.a(imageRequestA, null, AspectRatioKt.a(ClipKt.a(modifierE2, RoundedCornerShapeKt.c(f2, f2, 0.0f, 0.0f, 12)), aspectRatio), ContentScale.Companion.a, composer, 1572912, 1976)
            var str = item.overlayText
            val flags: SeriesBadges? = item.flags
            // An empty overlayText counts as null, so no overlay chip is drawn for "".
            if (str == null || str.length <= 0) {
                str = null
            }
            val boxScope = BoxScopeInstance.a
            // Each branch opens its own group key and closes it with composer.m(), so both
            // branches stay balanced.
            if (str == null) {
                composer.p(-2061631167)
                composer.m()
            } else {
                composer.p(-2061631166)
                val modifierA2 = boxScope.a(companion, Alignment.Companion.g)
                val f4 = 4f
                // The overlay chip is shifted 4 on x and -4 on y, with corner radius 4 and padding
                // 2.
                val modifierB = BackgroundKt.b(OffsetKt.b(modifierA2, f4, -4f), Color.b(0.6f, Color.b), RoundedCornerShapeKt.a(f4))
                val f5 = 2f
                val modifierF = PaddingKt.f(modifierB, f5)
                val rowMeasurePolicyA: RowMeasurePolicy = RowKt.a(Arrangement.g(f5), Alignment.Companion.k, composer, 54)
                val iM2 = composer.d().hashCode()
                val localMap3: PersistentCompositionLocalMap = composer.e()
                val modifierC4 = ComposedModifierKt.c(composer, modifierF)
                if (composer.w() == null) ComposablesKt.a()
                composer.j()
                if (composer.u()) {
                    composer.J(createNode)
                } else {
                    composer.f()
                }
                Updater.d(composer, rowMeasurePolicyA, setMeasurePolicy)
                Updater.d(composer, localMap3, setLocalMap)
                MiscUtils.applyKeyHash(iM2, composer, setKeyHash, composer, initNode)
                Updater.d(composer, modifierC4, setModifier)
                // A size-10 icon sits in front of the overlay text, spaced 2 from it.
                ImageKt.a(PainterResources_androidKt.a(2131234301, 0, composer), null, SizeKt.l(companion, 10f), null, null, 0.0f, composer, 440, 120)
                TextKt.b(str, null, Color.e, TextUnitKt.d(9), FontWeight.l, 0L, null, TextUnitKt.d(12), 0, false, 0, 0, null, null, composer, 1597824, 48, 260010)
                composer.g()
                composer.m()
            }
            // The category label box is sized from half the card height plus 10. For example, a
            // height of 120 gives 70.
            val modifierA3 = boxScope.a(companion, Alignment.Companion.b)
            val half = 2f
            val modifierQ = SizeKt.q(modifierA3, height / half + 10)
            val f4 = 4f
            // Only the bottom corners are rounded, by 4; the top stays square.
            val modifierB = BackgroundKt.b(ClipKt.a(modifierQ, RoundedCornerShapeKt.c(0.0f, 0.0f, f4, f4, 3)), AppColors.scrim, RectangleShapeKt.a)
            val labelPolicy: MeasurePolicy = BoxKt.d(biasAlignment, false)
            val iP3 = composer.d().hashCode()
            val localMap4: PersistentCompositionLocalMap = composer.e()
            val modifierC5 = ComposedModifierKt.c(composer, modifierB)
            if (composer.w() == null) ComposablesKt.a()
            composer.j()
            if (composer.u()) {
                composer.J(createNode)
            } else {
                composer.f()
            }
            Updater.d(composer, labelPolicy, setMeasurePolicy)
            Updater.d(composer, localMap4, setLocalMap)
            MiscUtils.applyKeyHash(iP3, composer, setKeyHash, composer, initNode)
            Updater.d(composer, modifierC5, setModifier)
            val category: Category? = item.category
            val str3 = category?.name
            // A null category still lays out the label, with empty text.
            TextKt.b(str3 ?: "", PaddingKt.g(companion, f2, half), Color.e, TextUnitKt.d(10), FontWeight.f, 0L, TextAlign(3), TextUnitKt.d(14), 2, false, 2, 0, null, null, composer, 1597872, 25008, 238504)
            composer.g()
            composer.g()
            // Spacing of 4 separates the image box from the title.
            SpacerKt.a(composer, SizeKt.g(companion, f4))
            val str4 = item.title
            TextKt.b(str4, PaddingKt.j(companion, f2, 0.0f, f2, 0.0f, 10), 0L, TextUnitKt.d(12), FontWeight.l, 0L, null, TextUnitKt.d(16), 2, false, 2, 2, null, null, composer, 1597488, 221616, 206764)
            // The spacer and FlagList appear only when tags is non-empty. Both branches are closed
            // by the shared composer.m() after the if.
            if (!item.tags.isEmpty()) {
                composer.p(-270195102)
                SpacerKt.a(composer, SizeKt.g(companion, f4))
                FlagRow.FlagList(item.tags, PaddingKt.h(companion, f2, 0.0f, 2), 0, composer, 48, 4)
            } else {
                composer.p(-283016640)
            }
            composer.m()
            SpacerKt.a(composer, SizeKt.g(companion, f2))
            // The badge row's scroll position is held in the caller's scrollState rather than
            // here.
            val modifierB2 = ScrollKt.b(companion, scrollState, false)
            val rowMeasurePolicyA2: RowMeasurePolicy = RowKt.a(Arrangement.g(f4), Alignment.Companion.j, composer, 6)
            val iM3 = composer.d().hashCode()
            val localMap5: PersistentCompositionLocalMap = composer.e()
            val modifierC6 = ComposedModifierKt.c(composer, modifierB2)
            if (composer.w() == null) ComposablesKt.a()
            composer.j()
            if (composer.u()) {
                composer.J(createNode)
            } else {
                composer.f()
            }
            Updater.d(composer, rowMeasurePolicyA2, setMeasurePolicy)
            Updater.d(composer, localMap5, setLocalMap)
            MiscUtils.applyKeyHash(iM3, composer, setKeyHash, composer, initNode)
            Updater.d(composer, modifierC6, setModifier)
            // A leading gap of 4 keeps the first badge off the row edge.
            SpacerKt.a(composer, SizeKt.p(companion, f4))
            // The filter compared against is always empty, so each badge shows whenever its flag is set.
            val isExclusiveFilter = "" == "exclusive"
            val badgeStrings = this.badges
            // Badges always come in this order: exclusive, dubbed, new, season. None is shown when
            // flags is null.
            if (!isExclusiveFilter && flags != null && flags.isExclusive()) {
                composer.p(-179410210)
                GradientBadge.Badge(badgeStrings.exclusiveLabel, 0, null, composer, 0, 6)
            } else {
                // All four else branches reuse one group key. Each still needs its own
                // composer.m().
                composer.p(-192993604)
            }
            composer.m()
            if ("" != "dubbed" && flags != null && flags.isDubbed()) {
                composer.p(-179189738)
                DubbedBadge.Badge(badgeStrings.dubbedLabel, 0, null, composer, 0, 6)
            } else {
                composer.p(-192993604)
            }
            composer.m()
            if ("" != "new" && flags != null && flags.isNew()) {
                composer.p(-178906212)
                NewBadge.Badge(badgeStrings.newLabel, 0, null, composer, 0, 6)
            } else {
                composer.p(-192993604)
            }
            composer.m()
            if ("" != "season" && flags != null && flags.isSeason()) {
                composer.p(-178622314)
                SeasonBadge.Badge(badgeStrings.seasonLabel, 0, null, composer, 0, 6)
            } else {
                composer.p(-192993604)
            }
            composer.m()
            // This closes the badge row. The g() after the spacer closes the column opened at the
            // top.
            composer.g()
            SpacerKt.a(composer, SizeKt.g(companion, f2))
            composer.g()
        } else {
            composer.k()
        }
    }
}
