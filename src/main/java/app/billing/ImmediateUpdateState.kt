package app.billing

import appupdate.AnimationState2

data class ImmediateUpdateState(val appUpdateInfo: AnimationState2) : UpdateResult() {
    /**
     * Prints "Immediate(...)" rather than the generated "ImmediateUpdateState(...)".
     */
    override fun toString(): String = "Immediate(appUpdateInfo=$appUpdateInfo)"
}
