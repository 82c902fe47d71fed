/*
 * Gives implementers a payWallClient that reads the shared client from AresXConfigObject on every
 * access.
 */
package com.teldetro.aresx.plugins.paywall

import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.paywall.PayWall

interface PaywallShowing {

    val payWallClient: PayWall.Client?
        get() = AresXConfigObject.payWallClient

}
