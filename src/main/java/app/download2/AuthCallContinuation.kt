/*
 * Adds suspend extensions on UserRepository that each wrap one string in its request object and
 * send it through the repository's service cast to ShortenService, returning the reply untyped. A
 * service of any other type makes the cast throw.
 */
package app.download2

import dev.shorten.data.source.remote.ShortenService
import data.model.request.DubbingLanguageRequest
import data.model.request.EmailLoginRequest
import data.model.request.RedeemInviteCodeRequest
import data.repository.UserRepository

suspend fun UserRepository.emailLogin(email: String): Any? =
    (service as ShortenService).emailLogin(EmailLoginRequest(email = email))

suspend fun UserRepository.redeemInviteCode(code: String): Any? =
    (service as ShortenService).redeemInviteCode(RedeemInviteCodeRequest(code))

suspend fun UserRepository.setDubbingLanguage(language: String): Any? =
    (service as ShortenService).setDubbingLanguage(DubbingLanguageRequest(language))
