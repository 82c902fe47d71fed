package app.compose.lambda

import app.config.ClickModifierKt
import app.ui.compose.SearchScreenRenderer
import app.theme.AppColors
import app.lambda.n_2
import app.paywall.sheet.ShadowedTextRecompose

import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnitKt

import kotlin.jvm.internal.Ref

/**
 * Sheet body with a title row and a dismiss icon, the description, a bordered text field and a
 * confirm button. state holds the MutableState<TextFieldValue> that the field and the button
 * share.
 */
class ModalBottomSheetContent(
    @JvmField val description: String,
    @JvmField val state: Ref.ObjectRef<Any?>,
    @JvmField val title: String,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val hintText: String,
    @JvmField val optionIndex: Int,
    @JvmField val callback: Function1<*, *>,
    @JvmField val confirmLabel: String
) : n_2<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The body runs only when z allows it, with (changed and 0x11) != 16 marking possible
        // input changes. Otherwise k skips the whole group.
        if (composer.z(changed and 1, (changed and 0x11) != 16)) {
            val base = Modifier.Companion.b
            val modifier = SizeKt.e(base, 1.0f)
            val spacing = 16f
            val modifier1 = PaddingKt.j(modifier, spacing, 0.0f, spacing, 0.0f, 10)

            // column node
            val columnPolicy = ColumnKt.a(Arrangement.Top, Alignment.Start, composer, 0)
            val columnHash = composer.d().hashCode()
            val columnMap = composer.e()
            val modifier2 = ComposedModifierKt.c(composer, modifier1)
            val constructor = ComposeUiNode.Companion.b
            // A layout node is emitted only when w() is non-null; otherwise the call fails here.
            if (composer.w() == null) {
                ComposablesKt.a()
                throw NullPointerException()
            }
            composer.j()
            // While inserting, a new node is built with constructor; otherwise the existing node
            // is reused.
            if (composer.u()) {
                composer.J(constructor)
            } else {
                composer.f()
            }
            // Each of the three nodes gets its updates in the same order: measure policy, local
            // map, key hash, init, then modifier.
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.d(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.d(composer, columnMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.g
            Updater.a(composer, columnHash, setKeyHash)
            val initNode = ComposeUiNode.Companion.h
            Updater.c(composer, initNode)
            val setModifier = ComposeUiNode.Companion.d
            Updater.d(composer, modifier2, setModifier)

            // header row
            val modifier3 = SizeKt.e(base, 1.0f)
            val rowPolicy = RowKt.a(Arrangement.Start, Alignment.Top, composer, 0)
            val rowHash = composer.d().hashCode()
            val rowMap = composer.e()
            val modifier4 = ComposedModifierKt.c(composer, modifier3)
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
            Updater.d(composer, rowPolicy, setMeasurePolicy)
            Updater.d(composer, rowMap, setLocalMap)
            Updater.a(composer, rowHash, setKeyHash)
            Updater.c(composer, initNode)
            Updater.d(composer, modifier4, setModifier)
            val titleSize = TextUnitKt.d(16)
            val weight = FontWeight.W600
            val textColor = AppColors.textColor
            TextKt.b(title, null, textColor, titleSize, weight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 262058)
            // The weighted spacer takes the leftover width, pushing the icon to the end of the
            // row.
            SpacerKt.a(composer, RowScopeInstance.a.a(base, 1.0f))
            // Tapping the icon calls onDismiss.
            IconKt.a(
                PainterResources_androidKt.a(2131234575, 0, composer), null,
                ClickModifierKt.clickable(14, base, onDismiss, false),
                AppColors.iconTint, composer, 3128, 0
            )
            // Closes the row node. Each opened node needs exactly one g, and 545 and 558 close the
            // box and the column.
            composer.g()

            SpacerKt.a(composer, SizeKt.g(base, 12f))
            val bodySize = TextUnitKt.d(14)
            val lineHeight = TextUnitKt.d(16)
            TextKt.b(description, null, textColor, bodySize, weight, 0L, null, lineHeight, 0, false, 0, 0, null, null, composer, 1597824, 48, 260010)
            SpacerKt.a(composer, SizeKt.g(base, spacing))

            // bordered box around the text field
            val modifier5 = SizeKt.e(base, 1.0f)
            val stroke = BorderStrokeKt.a(1f, AppColors.borderColor)
            val corner = 8f
            val shape = RoundedCornerShapeKt.a(corner)
            // The border and the clip use the same 8 corner radius, so the field's content stays
            // inside the rounded border.
            val modifier6 = ClipKt.a(BorderKt.b(modifier5, stroke.a, stroke.b, shape), RoundedCornerShapeKt.a(corner))
            val boxPolicy = BoxKt.d(Alignment.TopStart, false)
            val boxHash = composer.d().hashCode()
            val boxMap = composer.e()
            val modifier7 = ComposedModifierKt.c(composer, modifier6)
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
            Updater.d(composer, boxPolicy, setMeasurePolicy)
            Updater.d(composer, boxMap, setLocalMap)
            Updater.a(composer, boxHash, setKeyHash)
            Updater.c(composer, initNode)
            Updater.d(composer, modifier7, setModifier)
            // Read from state on every composition, so the field shows the latest edit.
            val value = (state.element as MutableState<*>).value as TextFieldValue
            val modifier8 = SizeKt.e(base, 1.0f)
            val fieldBackground = AppColors.fieldBackground
            val secondaryColor = Color.Transparent
            val colors = TextFieldDefaults.c(
                0L, 0L, fieldBackground, fieldBackground, 0L, 0L, secondaryColor, secondaryColor,
                0L, 0L, 0L, 0L, composer, 2147477455
            )
            // StateUpdater kind 0 writes each edit back into state. The button's enabled check
            // reads that state too.
            TextFieldKt.a(
                value, StateUpdater(state, 0), modifier8, false, null,
                ComposableLambdaKt.b(746773037, ShadowedTextRecompose(hintText, 1), composer), null, null, null, 4, 4, null,
                colors, composer, 12583296
            )
            composer.g()

            SpacerKt.a(composer, SizeKt.g(base, spacing))
            val buttonColors = ButtonDefaults.a(ColorKt.d(4294916409L), 0L, 0L, composer, 14)
            val modifier9 = SizeKt.g(SizeKt.e(base, 1.0f), 40f)
            val buttonShape = RoundedCornerShapeKt.a(corner)
            // the button is enabled once more than 9 characters were entered
            val enabled = ((state.element as MutableState<*>).value as TextFieldValue).a.c.length > 9
            // ThunkAction kind 0 tracks the option, then passes optionIndex and the current text
            // to callback.
            ButtonKt.a(
                ThunkAction(callback, optionIndex, 0, state), modifier9, enabled, buttonShape, buttonColors, null, null, null,
                ComposableLambdaKt.b(-811089444, SearchScreenRenderer(1, state, confirmLabel), composer), composer, 805306416, 480
            )
            SpacerKt.a(composer, SizeKt.g(base, 24f))
            composer.g()
        } else {
            composer.k()
        }
    }
}
