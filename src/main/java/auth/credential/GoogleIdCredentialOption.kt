package auth.credential

import androidx.credentials.GetCustomCredentialOption
import android.os.Bundle

/**
 * Credential option requesting a Google ID token for a fixed server client id.
 */
class GoogleIdCredentialOption :
    GetCustomCredentialOption(
        TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
        Bundle(),
        Bundle(),
        true,
        true,
        emptySet(),
        2000
    ) {

    val serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

    companion object {
        /**
         * Passed as the option's type; credential providers match requests on this exact string.
         */
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
    }
}
