/*
 * Process-wide mutable holder for config data and a paywall client; both start null until
 * assigned.
 */
package com.teldetro.aresx.core.helper.config

import com.teldetro.aresx.core.paywall.PayWall

object AresXConfigObject {
    var configData: AresXConfigData? = null
    var payWallClient: PayWall.Client? = null
}
