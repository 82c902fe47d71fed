/*
 * Immutable user profile; only country and language are required, theme style defaults to AUTO,
 * and the rest default to null.
 */
package com.teldetro.aresx.core.paywall

class UserProperties(
    val country: String,
    val language: String,
    val style: PayWall.Client.ThemeStyle = PayWall.Client.ThemeStyle.AUTO,
    val email: String? = null,
    val phoneNumber: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)
