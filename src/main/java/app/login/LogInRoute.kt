package app.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sign-in route.
 */
@Serializable
@SerialName("dev.shorten.ui.presentation.signin.LogIn")
data object LogInRoute
