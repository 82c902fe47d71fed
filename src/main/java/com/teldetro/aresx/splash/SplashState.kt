/*
 * Immutable splash state whose fields all default to false or null, so SplashState() needs no
 * arguments.
 */
package com.teldetro.aresx.splash

data class SplashState(
    val init: Boolean = false,
    val aresUpdate: AppUpdateType? = null,
    val googleInAppUpdate: GoogleInAppUpdate? = null,
    val referrals: Boolean = false,
    val serviceException: String? = null

)
