/*
 * Casts the repository's primary source to ShortenService and forwards either a dubbed-series page
 * request or a social login to it. The cast throws when primary holds any other type.
 */
package app.download2

import dev.shorten.data.source.remote.ShortenService
import data.model.request.PaginationRequest
import data.model.request.SocialLoginRequest
import data.repository.UserRepository

/**
 * Only perPage and page are read from params, and they are passed after lang in that order.
 */
suspend fun shortenSeriesDubbed(lang: String, repository: UserRepository, params: PaginationRequest) = (repository.primary as ShortenService).getSeriesDubbed(lang, params.perPage, params.page)
/**
 * The token goes to social_token and the name to provider.
 */
suspend fun shortenSocialLogin(token: String, name: String, repository: UserRepository) = (repository.primary as ShortenService).socialLogin(SocialLoginRequest(provider = name, socialToken = token))
