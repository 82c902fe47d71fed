/*
 * Holds nullable soft-update and force-update flags, both false by default.
 */
package com.teldetro.aresx.splash

data class AppUpdateType(
    val softUpdate: Boolean? = false,
    val forceUpdate: Boolean? = false
)
