/*
 * Supplies the composable content slots of the invite screen as one three-argument function class,
 * with the branch picked by kind. Kind 0 hands the text-button label to TextKt.b. Kind 1 chooses
 * between a ProgressIndicatorKt call and the main button label by ScreenUiState.isLoading. Every
 * other kind sets up a column node holding the five bullet texts. ScreenLambda creates kind 2 as
 * the last item of its lazy list.
 */
package app.invite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import kotlin.jvm.functions.Function3
import text.TextFormatter
import app.theme.AppColors
import kotlin.Unit

class ContentSlot(
    val kind: Int,
    val state: ScreenUiState,
) : Function3<Any?, Any?, Any?> {

    /**
     * Only 0 and 1 are matched exactly; 2 and any other value reach the bullet branch. In every
     * branch the first argument is ignored, the second is cast to Composer and the third to Int
     * flags.
     */
    override fun invoke(receiver: Any?, rawComposer: Any?, changed: Any?): Any? = when (kind) {
        0 -> {
            val composer = rawComposer as Composer
            // The second argument is false only when bit 4 of changed is set and bit 0 is clear:
            // changed = 16 gives false, while 0 or 17 give true. On the else side the branch does
            // nothing but call composer.k().
            if (composer.z(changed as Int and 1, changed and 17 != 16)) {
                val texts = state.texts
                // Styling is fixed here: buttonContent colour, weight 700, and text units built
                // from 14 and 19.12.
                TextKt.b(texts.textButtonLabel, null, AppColors.buttonContent, TextUnitKt.d(14), FontWeight(700), 0, null, TextUnitKt.c(19.12), 0, false, 1, 0, null, null, composer, 1597824, 24624, 243626)
            } else {
                composer.k()
            }
            Unit
        }

        1 -> {
            val composer = rawComposer as Composer
            if (composer.z(changed as Int and 1, changed and 17 != 16)) {
                val uiState = state
                val baseModifier = Modifier.Companion.b
                if (uiState.isLoading) {
                    // Each branch sits between composer.p, with a constant of its own, and
                    // composer.m; keep them paired when editing either branch.
                    composer.p(558243198)
                    ProgressIndicatorKt.a(SizeKt.l(baseModifier, 24), AppColors.buttonContent, 0.0f, 0L, 0, 0.0f, composer, 54, 60)
                    composer.m()
                } else {
                    composer.p(558552237)
                    TextKt.b(uiState.texts.buttonLabel, PaddingKt.h(baseModifier, 0.0f, 8, 1), AppColors.buttonContent, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 432, 0, 262136)
                    composer.m()
                }
            } else {
                composer.k()
            }
            Unit
        }

        else -> {
            val composer = rawComposer as Composer
            if (composer.z(changed as Int and 1, changed and 17 != 16)) {
                // Arrangement.c and Alignment.Companion.m feed the measure policy, which Updater
                // stores below together with the local map, the key hash and the modifier.
                val measurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
                val compositeKeyHash = java.lang.Long.hashCode(composer.d())
                val localMap = composer.e()
                val baseModifier = Modifier.Companion.b
                val modifier = ComposedModifierKt.c(composer, baseModifier)
                val constructor = ComposeUiNode.Companion.b
                if (composer.w() == null) ComposablesKt.a()
                composer.j()
                // The bullet calls sit between composer.j() above and composer.g() at the end of
                // this branch; keep new content inside that span.
                if (composer.u()) composer.J(constructor) else composer.f()
                Updater.d(composer, measurePolicy, ComposeUiNode.Companion.f)
                Updater.d(composer, localMap, ComposeUiNode.Companion.e)
                Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
                Updater.c(composer, ComposeUiNode.Companion.h)
                Updater.d(composer, modifier, ComposeUiNode.Companion.d)
                composer.p(550249979)
                // Exactly five bullet fields are read, bullet1 to bullet5 in that order; a sixth
                // would have to be added to the list below.
                val texts = state.texts
                // One text line per bullet, each passed through the formatter first.
                listOf(texts.bullet1, texts.bullet2, texts.bullet3, texts.bullet4, texts.bullet5).forEachIndexed { _, bullet ->
                    TextKt.b(TextFormatter.format(bullet).toString(), PaddingKt.h(baseModifier, 0.0f, 4, 1), AppColors.bodyText, TextUnitKt.d(14), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 25008, 0, 262120)
                }
                composer.m()
                composer.g()
            } else {
                composer.k()
            }
            Unit
        }
    }
}
