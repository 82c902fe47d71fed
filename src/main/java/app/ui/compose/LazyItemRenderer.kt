/*
 * Renders one item of a lazy list from a BonusUiState, with index choosing the section. Every
 * branch casts its three untyped arguments to a LazyItemScope, a Composer and an Int of change
 * flags. It emits content only when composer.z returns true for two values taken from those flags,
 * and calls composer.k otherwise. Sections go through ComposeScreens.DetailSection. Their title
 * and body come from state.localization, and a count from state.totals is put into the shared
 * description template.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import app.ui.dimens.ResponsiveDimens
import app.theme.AppColors

/**
 * state is read on every call, so the text follows whatever localization and totals it holds then;
 * index is fixed at construction, and any value from 3 upward takes the else branch.
 */
class LazyItemRenderer(val state: BonusUiState, val index: Int) :
    Function3<Any?, Any?, Any?, Unit> {

    operator override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                val scope = p0 as LazyItemScope
                val composer = (p1 as Composer)
                val changed = (p2 as Int)
                // The first argument is the low bit of changed; the second is false only when bits
                // 0x01 and 0x10 read as 0 and 1, e.g. changed = 16 gives 16 and 0x11 = 16, so
                // false, while 17 or 0 give true.
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val localization = state.localization
                    val totals = state.totals
                    // Case-sensitive replace of {count}; if totals is null the safe call yields
                    // null and toString() inserts the text null, so a template such as "Get
                    // {count}" becomes "Get null".
                    val description = localization.description.replace(
                        "{count}",
                        (totals?.premiumMembership).toString(),
                        false
                    )
                    ComposeScreens.DetailSection(
                        localization.checkIn30DaysTitle, arrayOf(description), null,
                        composer, 0, 4
                    )
                    // Below the section, newUsersTaskExplanation is shown with TextUnitKt.d(14) as
                    // font size, weight W400 and the AppColors.textMuted color.
                    val explanation = state.localization.newUsersTaskExplanation
                    val fontSize = TextUnitKt.d(14)
                    val fontWeight = FontWeight.W400
                    val color = AppColors.textMuted
                    // startPadding comes from ResponsiveDimens.scaled with 16f and 32f and is
                    // passed as the first float to PaddingKt.j, with the other three as 0f.
                    val startPadding = ResponsiveDimens.scaled(16f, 32f, composer)
                    val modifier = Modifier
                    TextKt.b(
                        explanation, PaddingKt.j(modifier, startPadding, 0.0f, 0.0f, 0.0f, 14), color,
                        fontSize, fontWeight, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 1597824, 0, 262056
                    )
                    SpacerKt.a(composer, SizeKt.g(modifier, 16f))
                } else {
                    composer.k()
                }
            }
            1 -> {
                val scope = p0 as LazyItemScope
                val composer = (p1 as Composer)
                val changed = (p2 as Int)
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val localization = state.localization
                    // The rules section uses localization.rules as its single body string, with no
                    // placeholder substitution.
                    ComposeScreens.DetailSection(
                        localization.rulesList, arrayOf(localization.rules), null,
                        composer, 0, 4
                    )
                    SpacerKt.a(composer, SizeKt.g(Modifier, 24f))
                } else {
                    composer.k()
                }
            }
            2 -> {
                val scope = p0 as LazyItemScope
                val composer = (p1 as Composer)
                val changed = (p2 as Int)
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val localization = state.localization
                    val totals = state.totals
                    // Uses totals.dailyTasks, the same count as the else branch; only the title
                    // differs, dramaWatch10Title here.
                    val description = localization.description.replace(
                        "{count}",
                        (totals?.dailyTasks).toString(),
                        false
                    )
                    ComposeScreens.DetailSection(
                        localization.dramaWatch10Title, arrayOf(description), null,
                        composer, 0, 4
                    )
                    SpacerKt.a(composer, SizeKt.g(Modifier, 24f))
                } else {
                    composer.k()
                }
            }
            else -> {
                val scope = p0 as LazyItemScope
                val composer = (p1 as Composer)
                val changed = (p2 as Int)
                if (composer.z(changed and 1, (changed and 0x11) != 16)) {
                    val localization = state.localization
                    val totals = state.totals
                    val description = localization.description.replace(
                        "{count}",
                        (totals?.dailyTasks).toString(),
                        false
                    )
                    ComposeScreens.DetailSection(
                        localization.dailyTasks, arrayOf(description), null,
                        composer, 0, 4
                    )
                    SpacerKt.a(composer, SizeKt.g(Modifier, 24f))
                } else {
                    composer.k()
                }
            }
        }
    }
}
