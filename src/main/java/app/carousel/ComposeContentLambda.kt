/*
 * One Function2 class carries five separate bodies, and id picks which one invoke runs, so each
 * instance acts as a single callback fixed at construction. Id 0 is a lifecycle observer that
 * counts resumes. Id 1 draws a small text label. Ids 2 and 3 forward to composables. Every other
 * id hands state2 as nested content to NavComposeUtils_androidKt.a. The meaning of invoke's two
 * arguments depends on id: for 0 the second is a Lifecycle.Event, and for the rest the first is a
 * Composer.
 */
package app.carousel

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.internal.NavComposeUtils_androidKt
import home.HomeAction
import sections.HomeSection
import app.theme.AppColors
import app.theme.AppTypography
import ui.ContentCallback

// Shared lambda class; id selects which body runs
class ComposeContentLambda : Function2<Any?, Any?, Any?> {
    val id: Int
    val enabled: Boolean
    /**
     * Cast inside invoke to a different type per id (MutableState<Int>, String,
     * TextFieldSelectionManager, HomeAction or Function2), so it must match the id chosen at
     * construction or invoke throws ClassCastException.
     */
    val state2: Any?

    constructor(id: Int, state2: Any?, enabled: Boolean) {
        this.id = id
        this.enabled = enabled
        this.state2 = state2
    }

    /**
     * Always yields id 2, the text-field branch.
     */
    constructor(state2: TextFieldSelectionManager, enabled: Boolean, flags: Int) {
        id = 2
        this.state2 = state2
        this.enabled = enabled
    }

    constructor(enabled: Boolean, state2: ContentCallback, flags: Int, id: Int) {
        this.id = id
        this.enabled = enabled
        this.state2 = state2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (id) {
            0 -> {
                val resumeCount = state2 as MutableState<Int>
                val event = o1 as Lifecycle.Event
                if (event == Lifecycle.Event.ON_RESUME && enabled) {
                    // Read through Number and written back one higher, e.g. 4 becomes 5; nothing
                    // changes on other events or when enabled is false.
                    resumeCount.value = (resumeCount.value as Number).toInt() + 1
                }
            }

            1 -> {
                val text = state2 as String
                val composer = o as Composer
                val changed = o1 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    val baseStyle = AppTypography.typography.bodyMedium
                    val fontSize = TextUnitKt.d(10)
                    // enabled decides both the font weight in the style and the colour below:
                    // accent when true, muted when false.
                    val selected = enabled
                    val style = TextStyle.a(
                        baseStyle, 0L, fontSize, if (selected) FontWeight.f else FontWeight.c, null, 0L, 0, 0L, null,
                        null, 16777209
                    )
                    TextKt.b(
                        text, null, if (selected) AppColors.accent else AppColors.muted, 0L, null, 0L, TextAlign(3),
                        0L, 0, false, 1, 0, null, style, composer, 0, 24576, 113658
                    )
                } else {
                    composer.k()
                }
            }

            2 -> {
                val manager = state2 as TextFieldSelectionManager
                val composer = o as Composer
                CoreTextFieldKt.c(manager, enabled, composer, RecomposeScopeImplKt.a(1))
            }

            3 -> {
                val action = state2 as HomeAction
                val composer = o as Composer
                HomeSection.Content(enabled, action, composer, RecomposeScopeImplKt.a(7))
            }

            else -> {
                // Any id other than 0 to 3 lands here, which the first and third constructors
                // allow since they take id as given.
                val content = state2 as Function2<Any?, Any?, Any?>
                val composer = o as Composer
                NavComposeUtils_androidKt.a(enabled, content, composer, RecomposeScopeImplKt.a(1))
            }
        }
        // Every branch ends here, so invoke returns Unit for all ids.
        return Unit
    }
}
