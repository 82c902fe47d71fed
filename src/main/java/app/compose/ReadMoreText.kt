package app.compose

import app.theme.AppColors
import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnitKt

object ReadMoreText {

    fun draw(text: String, txtSeeLess: String, txtSeeMore: String, expanded: Boolean, onSeeMoreClick: () -> Unit, modifier: Modifier?, maxLen: Int, fontSize: Long, fontWeight: FontWeight?, lineHeight: Long, composer: Composer, bits: Int, defaultFlags: Int) {
        var mod = modifier
        var maxLength = maxLen
        var textSize = fontSize
        var lineHeightValue = lineHeight

        val impl = composer.v(1621629891)
        var changed = bits
        // As in ShadowedText, each check runs only if the caller's slot for that parameter is
        // zero.
        if ((bits and 6) == 0) changed = (if (impl.o(text)) 4 else 2) or bits
        if ((bits and 0x30) == 0) changed = changed or (if (impl.o(txtSeeLess)) 32 else 16)
        if ((bits and 0x180) == 0) changed = changed or (if (impl.o(txtSeeMore)) 256 else 128)
        if ((bits and 0xc00) == 0) changed = changed or (if (impl.q(expanded)) 2048 else 1024)
        if ((bits and 0x6000) == 0) changed = changed or (if (impl.H(onSeeMoreClick)) 16384 else 8192)

        val modifierDefault = defaultFlags and 0x20
        if (modifierDefault != 0) {
            // With 0x20 set, modifier's slot is filled with 0x30000 and no check runs.
            changed = changed or 0x30000
        } else if ((bits and 0x30000) == 0) {
            changed = changed or (if (impl.o(modifier)) 131072 else 65536)
        }

        // maxLen's slot (bits 19-20) is always set to 0x180000, and maxLen is never checked.
        var withDefaults = 0x180000 or changed
        val fontSizeDefault = defaultFlags and 0x80
        if (fontSizeDefault != 0) {
            // 0xd80000 is 0x180000 combined with the fontSize slot 0xc00000.
            withDefaults = 0xd80000 or changed
        } else if ((bits and 0xc00000) == 0) {
            withDefaults = withDefaults or (if (impl.t(textSize)) 8388608 else 4194304)
        }

        val weightDefault = defaultFlags and 0x100
        if (weightDefault != 0) {
            withDefaults = withDefaults or 0x6000000
        } else if ((bits and 0x6000000) == 0) {
            withDefaults = withDefaults or (if (impl.o(fontWeight)) 67108864 else 33554432)
        }

        val lineHeightDefault = defaultFlags and 0x200
        if (lineHeightDefault != 0) {
            withDefaults = withDefaults or 0x30000000
        } else if ((bits and 0x30000000) == 0) {
            withDefaults = withDefaults or (if (impl.t(lineHeightValue)) 536870912 else 268435456)
        }

        val fontWeightFinal: FontWeight?
        if (impl.z(withDefaults and 1, (withDefaults and 0x12492493) != 306783378)) {
            val companion = Modifier.Companion.b
            // Default values: the plain Modifier, size 12, FontWeight.c and line height 16.
            if (modifierDefault != 0) mod = companion
            if (fontSizeDefault != 0) textSize = TextUnitKt.d(12)
            fontWeightFinal = if (weightDefault != 0) FontWeight.c else fontWeight
            if (lineHeightDefault != 0) lineHeightValue = TextUnitKt.d(16)

            // When collapsed, "..." is appended even to text of 120 characters or fewer.
            // ExpandableDescription only calls this for longer text.
            val seeLessTexts = if (expanded) text else text.take(120) + "..."
            // The leading space separates the action word from the body text.
            val actionText = if (expanded) " " + txtSeeLess else " " + txtSeeMore
            val color = AppColors.linkColor

            val builder = AnnotatedString.Builder()
            builder.c(seeLessTexts)
            // The span style covers only actionText, not the body.
            val base = builder.g(SpanStyle(color, 0L, FontWeight.e, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.c, null, 61434))
            try {
                builder.c(actionText)
            } finally {
                // base is handed back to builder.e in finally, so that call runs even if appending
                // actionText throws.
                builder.e(base)
            }
            val annotatedString = builder.h()

            var rememberedLambda = impl.F()
            // 0xe000 selects onSeeMoreClick's slot (bits 13-15), and 16384 means its check
            // returned true.
            if ((withDefaults and 0xe000) == 16384 || rememberedLambda === Composer.Companion.a) {
                rememberedLambda = AnalyticsClickHandler(0, onSeeMoreClick)
                impl.A(rememberedLambda)
            }

            // The click handler covers the whole text, not just the action span.
            val finalModifier = AnimationModifierKt.a(ClickableKt.b(companion, null, null, false, null, rememberedLambda as () -> Unit, 28)).v0(mod)

            // Shifting right by 9 moves textSize's slot (bits 22-24) to bits 13-15. Shifting right
            // by 6 moves fontWeight's slot (bits 25-27) to bits 19-21. Shifting right by 24 moves
            // lineHeight's slot (bits 28-30) to bits 4-6.
            TextKt.c(annotatedString, finalModifier, 0L, textSize, fontWeightFinal, 0L, null, lineHeightValue, 0, false, 0, 0, null, null, null, impl, ((withDefaults shr 9) and 0xe000) or (0x380000 and (withDefaults shr 6)), (withDefaults shr 24) and 0x70, 522156)
            maxLength = 120
        } else {
            impl.k()
            // On this path mod, textSize and lineHeightValue keep the caller's raw values,
            // possibly null or 0, and those values go to ButtonContent.
            fontWeightFinal = fontWeight
        }

        val scopeUpdate = impl.W()
        if (scopeUpdate != null) {
            scopeUpdate.d = ButtonContent(text, txtSeeLess, txtSeeMore, expanded, onSeeMoreClick, mod, maxLength, textSize, fontWeightFinal, lineHeightValue, bits, defaultFlags)
        }
    }
}
