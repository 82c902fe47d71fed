package app.compose

import app.series.ui.ComposeContentLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

object ExpandableDescription {

    fun draw(visible: Boolean, description: String, txtSeeLess: String, txtSeeMore: String, isExpanded: Boolean, onSeeMoreClick: () -> Unit, composer: Composer, index: Int) {
        val layout = ColumnScopeInstance.a

        val impl = composer.v(1613364058)
        var changed = index
        // Slots run from 4/2 for layout up to 1048576/524288 for onSeeMoreClick.
        changed = changed or (if (impl.o(layout)) 4 else 2)
        changed = changed or (if (impl.q(visible)) 32 else 16)
        changed = changed or (if (impl.o(description)) 256 else 128)
        changed = changed or (if (impl.o(txtSeeLess)) 2048 else 1024)
        changed = changed or (if (impl.o(txtSeeMore)) 16384 else 8192)
        changed = changed or (if (impl.q(isExpanded)) 131072 else 65536)
        changed = changed or (if (impl.H(onSeeMoreClick)) 1048576 else 524288)

        // 599186 = 2+16+128+1024+8192+65536+524288, which is all seven slots at their lower
        // values.
        if (impl.z(changed and 1, (changed and 0x92493) != 599186)) {
            if (visible) {
                impl.p(-1250132224)
                // Text longer than 120 characters goes to ReadMoreText, which cuts at the same
                // 120. Exactly 120 characters is drawn as plain text.
                if (description.length > 120) {
                    impl.p(-40325429)
                    // The shift by 6 moves description's slot (bits 7-9) to bits 1-3, and the next
                    // four slots follow it. 0xfffe clears bit 0. 992 (0x3E0) includes the 0x20,
                    // 0x80, 0x100 and 0x200 flags, so ReadMoreText replaces the null and 0
                    // arguments with its own values.
                    ReadMoreText.draw(description, txtSeeLess, txtSeeMore, isExpanded, onSeeMoreClick, null, 0, 0L, null, 0L, impl, (changed shr 6) and 0xfffe, 992)
                    impl.U(false)
                } else {
                    impl.p(-40318947)
                    // Text
                    TextKt.b(description, null, 0L, TextUnitKt.d(12), FontWeight.c, 0L, null, TextUnitKt.d(16), 0, false, 0, 0, null, null, impl, ((changed shr 6) and 0xe) or 0x186000, 48, 260014)
                    impl.U(false)
                }
                impl.U(false)
            } else {
                impl.p(-1249717475)
                SpacerKt.a(impl, ColumnScope.a())
                impl.U(false)
            }
        } else {
            impl.k()
        }

        val scopeUpdate = impl.W()
        if (scopeUpdate != null) {
            scopeUpdate.d = ComposeContentLambda(visible, description, txtSeeLess, txtSeeMore, isExpanded, onSeeMoreClick, index)
        }
    }
}
