/*
 * Holds in-app update availability and the allowed update modes, each null until set.
 */
package com.teldetro.aresx.splash

data class GoogleInAppUpdate(
    val inAppUpdateAvailable: Boolean? = null,
    val isImmediateAllowed: Boolean? = null,
    val isFlexibleAllowed: Boolean? = null
)
