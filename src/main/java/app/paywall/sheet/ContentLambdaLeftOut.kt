package app.paywall.sheet

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnitKt
import app.actions.ActionLambda
import app.async.AsyncEmpty
import app.async.AsyncError
import app.async.AsyncLoading
import app.async.AsyncScope
import app.async.AsyncState
import app.async.AsyncSuccess
import app.async.DefaultContentKt
import app.button.ButtonContent
import app.cache.CancellableTask
import app.cache.TaskHandle
import app.cache.TaskWaiter
import app.callbacks.CallbackLambda
import app.episodes.download.EpisodeDownloadLocalization
import app.foryou.ForYouLocalization
import app.lambda.Lambda3
import app.lambda.Lambda4
import app.localization.LanguageState
import app.main.LabelItem
import app.mainscreen.CoinButtonKt
import app.model3.ComingSoonSeriesUiModel
import app.model2.SeriesCategories
import app.paywall.PayWallState
import app.profile2.ProfileState
import app.ui.loading.PageLoaderKt
import app.ui.node.PaddedSection
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.progress.ButtonSpinnerKt

// Left out of the build: the cases of ContentLambda that nothing creates, moved aside unchanged
// (raw Compose of other screens' button labels and lists, task-handle callbacks and text-selection
// internals); case 13, the coin store's balance button, is in ContentLambda.kt.
/** Three-argument content lambdas for several screens, selected by [case]. */
class ContentLambdaLeftOut(@JvmField val payload: Any?, @JvmField val case: Int) : Lambda3 {

    /**
     * Uses the task as the payload and fixes the case at 9.
     */
    constructor(task: CancellableTask, waiter: TaskWaiter) : this(task, 9)

    /**
     * The expected payload type depends on case, and a mismatched pair fails with
     * ClassCastException. Cases 7 and 12 return a Modifier, case 11 returns a Boolean, and every
     * other case returns Unit.
     */
    override operator fun invoke(a: Any?, b: Any?, c: Any?): Any? = when (case) {
        0 -> {
            val s = payload as AppSettingsState
            val composer = b as Composer
            val cc = c as Int
            // The mask 0x11 keeps bits 0 and 4. The result equals 16 only when bit 4 is set and
            // bit 0 is clear.
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                TextKt.b(
                    s.texts.confirmLabel, null, AppColors.primaryText, TextUnitKt.d(14), FontWeight.l, 0L, null,
                    TextUnitKt.d(20), 0, false, 0, 0, null, null, composer, 1597824, 48, 260010,
                )
                // Here the spacer is always drawn, even when no spinner follows. Case 5 draws the
                // spacer only together with the spinner.
                SpacerKt.a(composer, SizeKt.p(Modifier, 16f))
                if (s.isLoading) {
                    composer.p(531578646)
                    ButtonSpinnerKt.ButtonSpinner(0, composer)
                } else {
                    composer.p(522082416)
                }
                composer.m()
            } else {
                composer.k()
            }
            Unit
        }
        1 -> {
            val l = payload as EpisodeDownloadLocalization
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                TextKt.b(
                    l.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    TextStyle.a(
                        AppTypography.typography.body, ColorKt.d(4289769648L), TextUnitKt.d(12), FontWeight.c,
                        null, 0L, 0, 0L, null, null, 16777208,
                    ),
                    composer, 0, 0, 131070,
                )
            } else {
                composer.k()
            }
            Unit
        }
        2 -> {
            val button = payload as ButtonContent
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                TextKt.b(
                    button.label, null, AppColors.primaryText, TextUnitKt.d(14), FontWeight.f, 0L, null, 0L, 0,
                    false, 0, 0, null, null, composer, 1597824, 0, 262058,
                )
            } else {
                composer.k()
            }
            Unit
        }
        3 -> {
            val l = payload as ForYouLocalization
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                TextKt.b(
                    l.buttonLabel, null, AppColors.primaryText, TextUnitKt.d(12), FontWeight.f, 0L, null,
                    TextUnitKt.d(16), 0, false, 0, 0, null, null, composer, 1597824, 48, 260010,
                )
            } else {
                composer.k()
            }
            Unit
        }
        4 -> {
            val sp = payload as PaddedSection
            val pv = a as PaddingValues
            val composer = b as Composer
            var cc = c as Int
            // Bits 1 and 2 are zero when the caller gave no change information for the padding. In
            // that case, 4 is or-ed in when composer.o reports a change, and 2 otherwise.
            if ((cc and 6) == 0) {
                cc = cc or if (!composer.o(pv)) 2 else 4
            }
            // The mask 0x13 keeps bits 0, 1 and 4. For example, cc = 18 (bits 1 and 4 set) makes
            // the second argument false.
            if (composer.z(cc and 1, (cc and 0x13) != 18)) {
                val modifier = PaddingKt.e(SizeKt.c, pv)
                val policy = BoxKt.d(Alignment.Companion.a, false)
                val hashCode = composer.d().hashCode()
                val map = composer.e()
                val modifier1 = ComposedModifierKt.c(composer, modifier)
                val constructor = ComposeUiNode.Companion.b
                // The throw means nothing after this check runs when composer.w() returns null.
                if (composer.w() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.j()
                if (composer.u()) {
                    composer.J(constructor)
                } else {
                    composer.f()
                }
                Updater.d(composer, policy, ComposeUiNode.Companion.f)
                Updater.d(composer, map, ComposeUiNode.Companion.e)
                Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                Updater.c(composer, ComposeUiNode.Companion.h)
                Updater.d(composer, modifier1, ComposeUiNode.Companion.d)
                val spacing = 16f
                val listModifier = PaddingKt.h(Modifier, spacing, 0f, 2)
                val arrangement = Arrangement.g(spacing)
                // The list content is rebuilt only when the section changes or the slot is still
                // Composer.Empty. Otherwise the stored lambda is reused.
                val sectionChanged = composer.H(sp)
                var listContent = composer.F()
                if (sectionChanged || listContent === Composer.Empty) {
                    listContent = CallbackLambda(sp, 3)
                    composer.A(listContent)
                }
                LazyDslKt.a(
                    listModifier, null, null, arrangement, null, null, false, null, listContent as Function1<*, *>,
                    composer, 24582, 494,
                )
                // Loader at the bottom while the section is not complete
                if (!sp.allLoaded) {
                    composer.p(-1035897283)
                    PageLoaderKt.PageLoader(BoxScopeInstance.a.a(Modifier, Alignment.Companion.h), composer, 0, 0)
                } else {
                    composer.p(-1039388224)
                }
                composer.m()
                composer.g()
            } else {
                composer.k()
            }
            Unit
        }
        5 -> {
            val l = payload as LanguageState
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                TextKt.b(
                    l.texts.saveLabel, null, AppColors.primaryText, TextUnitKt.d(14), FontWeight.l, 0L, null,
                    TextUnitKt.d(20), 0, false, 0, 0, null, null, composer, 1597824, 48, 260010,
                )
                // The spacer is inside the loading branch, so the label has no trailing gap when
                // nothing is loading.
                if (l.isLoading) {
                    composer.p(-1846651870)
                    SpacerKt.a(composer, SizeKt.p(Modifier, 16f))
                    ButtonSpinnerKt.ButtonSpinner(0, composer)
                } else {
                    composer.p(-1851606042)
                }
                composer.m()
            } else {
                composer.k()
            }
            Unit
        }
        6 -> {
            val callback = payload as CallbackLambda
            // The Throwable may be null and is forwarded unchanged. The other two arguments are
            // ignored.
            callback.invoke(a as Throwable?)
            Unit
        }
        7 -> {
            val e = payload as Function0<*>?
            val m = a as Modifier
            val composer = b as Composer
            composer.p(-1707436954)
            val indication = composer.x(IndicationKt.a) as Indication?
            var source = composer.F()
            // The interaction source is created only while the slot holds Composer.Empty, so later
            // passes reuse the same source.
            if (source === Composer.Empty) {
                source = InteractionSourceKt.a()
                composer.A(source)
            }
            val actionChanged = composer.o(e)
            var onClick = composer.F()
            // The click lambda is rebuilt only when e changes, which keeps the clickable modifier
            // stable otherwise. A null e is stored and wrapped as is.
            if (actionChanged || onClick === Composer.Empty) {
                onClick = ActionLambda(18, e)
                composer.A(onClick)
            }
            val result = m.v0(
                ClickableKt.a(Modifier, source as MutableInteractionSource, indication, true, null, onClick as Function0<*>),
            )
            composer.m()
            result
        }
        8 -> {
            val l = payload as ProfileState
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                TextKt.b(
                    l.texts.actionLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                    0, 262142,
                )
            } else {
                composer.k()
            }
            Unit
        }
        9 -> {
            val o = payload as CancellableTask
            // The owner field is cleared before release is called, and that order is kept.
            CancellableTask.ownerUpdater.set(o, null)
            o.release(null)
            Unit
        }
        10 -> {
            val p = payload as TaskHandle
            // Both the arguments and the handle's return value are ignored.
            p.release()
            Unit
        }
        11 -> {
            // Applies a new selection; returns whether it was accepted
            val f = payload as CoreTextFieldSemanticsModifierNode
            var i = a as Int
            var i2 = b as Int
            val b2 = c as Boolean
            var changed = false
            // When the flag is false, both offsets go through f.x before any comparison, so the
            // checks below see the mapped values.
            if (!b2) i = f.x.a(i)
            if (!b2) i2 = f.x.a(i2)
            // When f.v is false, nothing is read or changed and the result is false.
            if (f.v) {
                val previousSelection = f.s.b
                // The previous selection is packed into one Long, with the start in the high 32
                // bits and the end in the low 32. For example, 0x0000000300000007 unpacks to start
                // 3 and end 7. A request equal to the current selection returns false and changes
                // nothing.
                if (i != (previousSelection shr 32).toInt() ||
                    i2 != (previousSelection and 0xFFFFFFFFL).toInt()
                ) {
                    // Both ends must lie between 0 and the text length inclusive. For text of
                    // length 5, the pair (5, 0) is accepted but (2, 6) is not.
                    if (minOf(i, i2) >= 0 && maxOf(i, i2) <= f.s.a.c.length) {
                        // A forced request or a collapsed range (start equal to end) gets the same
                        // reset as an out-of-range request. Only a real, non-forced range takes
                        // the other branch.
                        if (b2 || i == i2) {
                            f.y.w(false)
                            f.y.t(HandleState.None)
                        } else {
                            f.y.j(true)
                        }
                        f.t.v.invoke(TextFieldValue(f.s.a, TextRangeKt.a(i, i2), null))
                        changed = true
                    } else {
                        f.y.w(false)
                        f.y.t(HandleState.None)
                    }
                }
            }
            changed
        }
        12 -> {
            val m = payload as TextFieldSelectionManager
            val m2 = a as Modifier
            val composer = b as Composer
            composer.p(1980580247)
            val density = composer.x(CompositionLocalsKt.h) as Density?
            var stateValue = composer.F()
            // The size starts as IntSize(0L), meaning zero width and height. It is created once
            // and shared by both lambdas below.
            if (stateValue === Composer.Empty) {
                stateValue = SnapshotStateKt.g(IntSize(0L))
                composer.A(stateValue)
            }
            val sizeState = stateValue as MutableState<*>
            val managerChanged = composer.H(m)
            var center = composer.F()
            // Recomputed only when the manager changes, and reads the size state each time it
            // runs.
            if (managerChanged || center === Composer.Empty) {
                center = androidx.compose.foundation.text.selection.s(m, sizeState)
                composer.A(center)
            }
            val densityChanged = composer.o(density)
            var onSize = composer.F()
            // Recomputed only when the density changes. A null density is passed through without a
            // check.
            if (densityChanged || onSize === Composer.Empty) {
                onSize = androidx.compose.foundation.text.selection.u(0, density, sizeState)
                composer.A(onSize)
            }
            val magnifier = androidx.compose.foundation.text.selection.o(center as Function0<*>, onSize as Function1<*, *>)
            val result = ComposedModifierKt.a(m2, InspectableValueKt.a, magnifier)
            composer.m()
            result
        }
        14 -> {
            val cats = payload as SeriesCategories
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                // One card per series entry, each filled by case 15 with that entry. An empty list
                // draws no cards.
                for (item in cats.series) {
                    CardKt.a(
                        SizeKt.s(Modifier, null, 3), RoundedCornerShapeKt.a(12f), null, null,
                        ComposableLambdaKt.b(-1494990132, ContentLambda(item, 15), composer), composer, 196614, 28,
                    )
                }
            } else {
                composer.k()
            }
            Unit
        }
        15 -> {
            val ciu = payload as ComingSoonSeriesUiModel
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                val modifier = BackgroundKt.b(SizeKt.s(Modifier, null, 3), AppColors.cardBackground, RectangleShapeKt.a)
                val policy = BoxKt.d(Alignment.Companion.e, false)
                val hashCode = composer.d().hashCode()
                val map = composer.e()
                val modifier1 = ComposedModifierKt.c(composer, modifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.w() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.j()
                if (composer.u()) {
                    composer.J(constructor)
                } else {
                    composer.f()
                }
                Updater.d(composer, policy, ComposeUiNode.Companion.f)
                Updater.d(composer, map, ComposeUiNode.Companion.e)
                Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                Updater.c(composer, ComposeUiNode.Companion.h)
                Updater.d(composer, modifier1, ComposeUiNode.Companion.d)
                // A null title is drawn as an empty text instead of failing.
                TextKt.b(
                    ciu.title ?: "", PaddingKt.h(Modifier, 8f, 0f, 2), AppColors.primaryText, TextUnitKt.d(10),
                    FontWeight.c, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056,
                )
                composer.g()
            } else {
                composer.k()
            }
            Unit
        }
        16 -> {
            val content = payload as Lambda4?
            val scope = a as AsyncScope
            val composer = b as Composer
            var cc = c as Int
            // Same flag fill as for the padding in case 4, with 4 meaning the scope changed and 2
            // meaning it did not.
            if ((cc and 6) == 0) {
                cc = cc or if (composer.o(scope)) 4 else 2
            }
            if (composer.z(cc and 1, (cc and 0x13) != 18)) {
                // Reading the loader state here means a new AsyncState value re-runs this block.
                val value = SnapshotStateKt.b(scope.loader.state, composer, 0).value as AsyncState
                // Custom content only for a successful state, default content otherwise
                when (value) {
                    is AsyncSuccess -> {
                        if (content != null) {
                            composer.p(1576397282)
                            // Only bits 1 to 3 of the flags (cc and 0xe) are passed on, which are
                            // the ones describing the scope.
                            content.invoke(scope, value, composer, cc and 0xe)
                            composer.m()
                            // Besides AsyncEmpty, every branch opens keys 1611065525 and
                            // 1576407562 in this same order. Custom content sits only inside the
                            // first, and default content only inside the second.
                            composer.p(1611065525)
                            composer.m()
                        } else {
                            composer.p(1611065525)
                            composer.m()
                            composer.p(1576407562)
                            DefaultContentKt.DefaultContent(scope, null, null, null, null, 0f, false, composer, cc and 0xe)
                            composer.m()
                        }
                    }
                    is AsyncLoading -> {
                        composer.p(1611065525)
                        composer.m()
                        composer.p(1576407562)
                        DefaultContentKt.DefaultContent(scope, null, null, null, null, 0f, false, composer, cc and 0xe)
                        composer.m()
                    }
                    is AsyncError -> {
                        composer.p(1611065525)
                        composer.m()
                        composer.p(1576407562)
                        DefaultContentKt.DefaultContent(scope, null, null, null, null, 0f, false, composer, cc and 0xe)
                        composer.m()
                    }
                    is AsyncEmpty -> {
                        // Unlike the other branches, this one opens only the default-content key.
                        composer.p(1576407562)
                        DefaultContentKt.DefaultContent(scope, null, null, null, null, 0f, false, composer, cc and 0xe)
                        composer.m()
                    }
                }
            } else {
                composer.k()
            }
            Unit
        }
        else -> {
            // Any case number not listed above lands here and expects a LabelItem payload.
            val item = payload as LabelItem
            val composer = b as Composer
            val cc = c as Int
            if (composer.z(cc and 1, (cc and 0x11) != 16)) {
                val modifier = BackgroundKt.b(SizeKt.s(Modifier, null, 3), AppColors.tagBackground, RectangleShapeKt.a)
                val policy = BoxKt.d(Alignment.Companion.e, false)
                val hashCode = composer.d().hashCode()
                val map = composer.e()
                val modifier1 = ComposedModifierKt.c(composer, modifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.w() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }
                composer.j()
                if (composer.u()) {
                    composer.J(constructor)
                } else {
                    composer.f()
                }
                Updater.d(composer, policy, ComposeUiNode.Companion.f)
                Updater.d(composer, map, ComposeUiNode.Companion.e)
                Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
                Updater.c(composer, ComposeUiNode.Companion.h)
                Updater.d(composer, modifier1, ComposeUiNode.Companion.d)
                // Overrides only size and weight on the body style. The spacing on the text comes
                // from the padding modifier.
                val style = TextStyle.a(
                    AppTypography.typography.body, 0L, TextUnitKt.d(12), FontWeight.f, null, 0L, 0, 0L, null, null,
                    16777209,
                )
                TextKt.b(
                    item.text, PaddingKt.g(Modifier, 14f, 4f), AppColors.primaryText, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, style, composer, 432, 0, 131064,
                )
                composer.g()
            } else {
                composer.k()
            }
            Unit
        }
    }
}
