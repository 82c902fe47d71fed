package app.login

/**
 * What the sign-in screen sends to SocialLoginViewModel.process: GoogleLoginClicked with the
 * Google ID token, or RequestSignInWithGoogle when the credential request failed.
 */
sealed interface LoginEvent

/** The Credential Manager request failed with this message. */
data class RequestSignInWithGoogle(val webClientId: String, val message: String) : LoginEvent
