/*
 * Sends one OTP code request through the user repository's primary service, which must be a
 * ShortenService or the cast throws.
 */
package app.download2

import data.model.request.OtpCodeRequest
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService

class OtpRequestCall(
    private val episodeId: Int,
    private val holder: UserRepository,
    private val code: String,
) {

    suspend fun call(): Any? {
        return (holder.primary as ShortenService).otpCode(
            request = OtpCodeRequest(
                email = code,
                activationCode = episodeId
            )
        )
    }
}
