package app.compose

import app.paywall.sheet.ShadowedTextRecompose
import app.text.TextUtils2
import app.theme.AppColors
import app.widgets.AnnotatedText
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shadow

object ShadowedText {

    fun drawTitle(text: String?, composer: Composer, bits: Int) {
        val layout = BoxScopeInstance.a

        val impl = composer.v(1438145923)
        // Only text gets a slot (32/16). Bit 1 comes from the caller's bits alone.
        val changed = (if (impl.o(text)) 32 else 16) or bits

        if (impl.z(changed and 1, (changed and 0x13) != 18)) {
            // Null or empty text draws nothing.
            if (text != null && text.length != 0) {
                impl.p(1506503124)
                val horizontalPadding = 32f
                AnnotatedText.draw(
                    TextUtils2.toAnnotated(text),
                    SizeKt.g(PaddingKt.j(layout.a(Modifier.Companion.b, Alignment.Companion.h), horizontalPadding, 0.0f, horizontalPadding, 125f, 2), 120f),
                    0L,
                    0L,
                    Shadow(AppColors.shadowColor, ((-4.0f).toRawBits().toLong() shl 32) or (0xffffffffL and (4.0f).toRawBits().toLong()), 4f),
                    impl,
                    0
                )
            } else {
                impl.p(1505818303)
            }

            impl.U(false)
        } else {
            impl.k()
        }

        val scopeUpdate = impl.W()
        if (scopeUpdate != null) {
            // This stores the original bits, not changed.
            scopeUpdate.d = ShadowedTextRecompose(text, bits, 7)
        }
    }

    fun drawSubtitle(text: String?, upwards: Boolean, composer: Composer, bits: Int) {
        val impl = composer.v(-1655213640)
        var changed = bits
        // A slot is checked only when the caller left it zero. Nonzero slot bits from the caller
        // are kept as given.
        if ((bits and 6) == 0) {
            changed = (if (impl.o(text)) 4 else 2) or bits
        }
        if ((bits and 0x30) == 0) {
            changed = changed or (if (impl.q(upwards)) 32 else 16)
        }

        if (impl.z(changed and 1, (changed and 0x13) != 18)) {
            if (text != null && text.length != 0) {
                impl.p(50078934)
                // When upwards is true, the bottom padding drops from 125 to 0.
                val bottomPadding = if (upwards) 0f else 125f
                val annotated = TextUtils2.toAnnotated(text)
                val horizontalPadding = 32f
                AnnotatedText.draw(
                    annotated,
                    SizeKt.g(PaddingKt.j(Modifier.Companion.b, horizontalPadding, 0.0f, horizontalPadding, bottomPadding, 2), 120f),
                    0L,
                    0L,
                    Shadow(AppColors.shadowColor, ((-4.0f).toRawBits().toLong() shl 32) or ((4.0f).toRawBits().toLong() and 0xffffffffL), 4f),
                    impl,
                    0
                )
            } else {
                impl.p(48926602)
            }

            impl.U(false)
        } else {
            impl.k()
        }

        val scopeUpdate = impl.W()
        if (scopeUpdate != null) {
            scopeUpdate.d = SwitchableComposableLambda(bits, text, upwards)
        }
    }
}
