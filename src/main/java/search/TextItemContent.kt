package search

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import app.theme.AppColors
import app.theme.AppTypography

/**
 * Each instance renders one of six fixed text layouts chosen by kind. Only text varies between
 * instances of the same kind.
 */
class TextItemContent(
    val text: String,
    val kind: Int,
) : Function3<Any, Any, Any, Any> {
    /**
     * Arguments are cast to what the chosen branch needs. Kinds 0 to 2 expect a LazyItemScope,
     * kind 3 a LazyGridItemScope, and kind 4 and every other value a RowScope. A mismatched kind
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any =
        when (kind) {
            0 -> {
                titleItem(
                    item = p1 as LazyItemScope,
                    composer = p2 as Composer,
                    changed = p3 as Int,
                )
            }
            1 -> {
                plainTitleItem(
                    item = p1 as LazyItemScope,
                    composer = p2 as Composer,
                    changed = p3 as Int,
                )
            }
            2 -> {
                imageTitleItem(
                    item = p1 as LazyItemScope,
                    composer = p2 as Composer,
                    changed = p3 as Int,
                )
            }
            3 -> {
                gridTitleItem(
                    item = p1 as LazyGridItemScope,
                    composer = p2 as Composer,
                    changed = p3 as Int,
                )
            }
            4 -> {
                buttonText(
                    item = p1 as RowScope,
                    composer = p2 as Composer,
                    changed = p3 as Int,
                )
            }
            else -> {
                // Every kind outside 0 to 4, including negative values, lands here.
                altButtonText(
                    item = p1 as RowScope,
                    composer = p2 as Composer,
                    changed = p3 as Int,
                )
            }
        }

    private fun titleItem(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The second argument is false only when bit 4 of changed is set and bit 0 is clear. For
        // example, changed = 16 gives 16 and 17 = 16, while 17 gives 17. When z returns false, k
        // runs and nothing is emitted.
        if (!composer.z(changed and 1, (changed and 17) != 16)) {
            composer.k()
            return
        }
        // Size 18 and line height 32 match plainTitleItem. This variant differs by passing
        // AppColors.Text and FontWeight.f.
        TextKt.b(
            text, null, AppColors.Text, TextUnitKt.d(18), FontWeight.f, 0L, null, TextUnitKt.d(32),
            0, false, 0, 0, null, null, composer, 1597824, 48, 260010
        )
    }

    private fun plainTitleItem(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (!composer.z(changed and 1, (changed and 17) != 16)) {
            composer.k()
            return
        }
        // Passes 0L for colour where titleItem passes AppColors.Text, and uses FontWeight.l
        // instead of FontWeight.f.
        TextKt.b(
            text, null, 0L, TextUnitKt.d(18), FontWeight.l, 0L, null, TextUnitKt.d(32),
            0, false, 0, 0, null, null, composer, 1597440, 48, 260014
        )
    }

    private fun imageTitleItem(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (!composer.z(changed and 1, (changed and 17) != 16)) {
            composer.k()
            return
        }
        val companion = Modifier.Companion.b
        val modifier = SizeKt.e(companion, 1.0f)
        val policy = ColumnKt.a(Arrangement.e, Alignment.Companion.n, composer, 54)
        val hashCode = composer.d().hashCode()
        val map = composer.e()
        val materialized = ComposedModifierKt.c(composer, modifier)
        val factory = ComposeUiNode.Companion.b
        // Column layout written out: emit the node, then set its policy, locals, key hash and modifier.
        if (composer.w() == null) {
            // This throws before anything is emitted, so the steps below run only when
            // composer.w() is non-null.
            ComposablesKt.a()
            throw NullPointerException()
        }
        composer.j()
        if (composer.u()) {
            composer.J(factory)
        } else {
            composer.f()
        }
        Updater.d(composer, policy, ComposeUiNode.Companion.f)
        Updater.d(composer, map, ComposeUiNode.Companion.e)
        Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
        Updater.c(composer, ComposeUiNode.Companion.h)
        Updater.d(composer, materialized, ComposeUiNode.Companion.d)
        // Children are emitted in this order between j and g: an 8 spacer, the image, the text,
        // then a 24 spacer.
        SpacerKt.a(composer, SizeKt.g(companion, 8f))
        ImageKt.a(
            PainterResources_androidKt.a(2131234318, 0, composer),
            null, null, null, null, 0.0f, composer, 56, 124
        )
        // Uses the error-container colour with line height 24, where the other titles use 32.
        TextKt.b(
            text, null, AppColors.ErrorContainer, TextUnitKt.d(18), FontWeight.f, 0L, null, TextUnitKt.d(24),
            0, false, 0, 0, null, null, composer, 1597824, 48, 260010
        )
        SpacerKt.a(composer, SizeKt.g(companion, 24f))
        composer.g()
    }

    private fun gridTitleItem(
        item: LazyGridItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (!composer.z(changed and 1, (changed and 17) != 16)) {
            composer.k()
            return
        }
        val companion = Modifier.Companion.b
        val modifier = SizeKt.e(companion, 1.0f)
        // Compared with imageTitleItem, this passes 0 instead of 54 and uses Arrangement.c and
        // Alignment.Companion.m instead of e and n.
        val policy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
        val hashCode = composer.d().hashCode()
        val map = composer.e()
        val materialized = ComposedModifierKt.c(composer, modifier)
        val factory = ComposeUiNode.Companion.b
        // Column layout written out: emit the node, then set its policy, locals, key hash and modifier.
        if (composer.w() == null) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        composer.j()
        if (composer.u()) {
            composer.J(factory)
        } else {
            composer.f()
        }
        Updater.d(composer, policy, ComposeUiNode.Companion.f)
        Updater.d(composer, map, ComposeUiNode.Companion.e)
        Updater.a(composer, hashCode, ComposeUiNode.Companion.g)
        Updater.c(composer, ComposeUiNode.Companion.h)
        Updater.d(composer, materialized, ComposeUiNode.Companion.d)
        TextKt.b(
            text, null, 0L, TextUnitKt.d(18), FontWeight.f, 0L, null, TextUnitKt.d(32),
            0, false, 0, 0, null, null, composer, 1597440, 48, 260014
        )
        // Only a trailing 8 spacer follows the text. There is no leading spacer or image here.
        SpacerKt.a(composer, SizeKt.g(companion, 8f))
        composer.g()
    }

    private fun buttonText(
        item: RowScope,
        composer: Composer,
        changed: Int
    ) {
        if (!composer.z(changed and 1, (changed and 17) != 16)) {
            composer.k()
            return
        }
        // buttonText and altButtonText build the same style except for FontWeight.f versus
        // FontWeight.l. Both use size 14 with line height 19.12.
        val style = TextStyle.a(
            AppTypography.Typography.bodyMedium, AppColors.Text, TextUnitKt.d(14), FontWeight.f, null, 0L, 1,
            TextUnitKt.c(19.12), null, null, 16613368
        )
        // Colour, size and weight are passed as 0L or null here, so the style above is the only
        // place they are set.
        TextKt.b(
            text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070
        )
    }

    private fun altButtonText(
        item: RowScope,
        composer: Composer,
        changed: Int
    ) {
        if (!composer.z(changed and 1, (changed and 17) != 16)) {
            composer.k()
            return
        }
        val style = TextStyle.a(
            AppTypography.Typography.bodyMedium, AppColors.Text, TextUnitKt.d(14), FontWeight.l, null, 0L, 1,
            TextUnitKt.c(19.12), null, null, 16613368
        )
        TextKt.b(
            text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070
        )
    }
}
