package auth.credential

import androidx.credentials.GetCustomCredentialOption
import com.google.android.libraries.identity.googleid.GetGoogleIdOption

/**
 * Credential option requesting a Google ID token for a fixed server client id.
 */
class GoogleIdCredentialOption :
    GetCustomCredentialOption(
        TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
        googleIdOption.requestData,
        googleIdOption.candidateQueryData,
        true,
        true,
        emptySet(),
        2000
    ) {

    val serverClientId = SERVER_CLIENT_ID

    companion object {
        /**
         * Passed as the option's type; credential providers match requests on this exact string.
         */
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"

        private const val SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

        /** The library's own option lays out the request bundles, the server client id among them. */
        private val googleIdOption get() = GetGoogleIdOption.Builder().setServerClientId(SERVER_CLIENT_ID).build()
    }
}
