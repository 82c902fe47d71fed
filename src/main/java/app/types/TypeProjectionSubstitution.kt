package app.types

import app.media.b
import z9.L_2
import z9.T_2
import z9.U_2
import z9.W_2
import z9.h0_2

internal class TypeProjectionSubstitution : U_2() {
    override fun h(key: T_2): W_2? {
        // Only b keys get a result, and any other key yields null.
        if (key !is b) return null
        // A star projection is replaced by an out-projection of its type
        if (key.a().c()) {
            return L_2(key.a().b(), h0_2.OUT_VARIANCE)
        }
        // A projection that is not a star is returned unchanged.
        return key.a()
    }
}
