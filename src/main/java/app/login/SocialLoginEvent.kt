package app.login

/** One-off effects of the sign-in screen, read by SignInScreen from SocialLoginViewModel.uiEffect. */
sealed interface SocialLoginEvent

/**
 * The login and the profile fetch after it are done; destination tells where the screen goes on:
 * SUBSCRIPTION_ROUTE back past the paywall, HOME_ROUTE where it came from, else the player.
 */
data class FetchCompleted(val destination: String) : SocialLoginEvent

const val SUBSCRIPTION_ROUTE = "subscription"
const val HOME_ROUTE = "home"
