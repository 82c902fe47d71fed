/*
 * Forwards ready-built request objects to ShortenService endpoints as suspend extensions on the
 * classes that hold the service, passing each reply back untyped. Each function is a single call
 * with no retry, mapping or error handling, so exceptions from the service reach the caller
 * unchanged. gainCoin alone calls AuthRepository's service directly without a cast.
 */
package app.download2

import app.auth.AuthRepository
import app.ui.bridge.TypedWrapper
import dev.shorten.data.source.remote.ShortenService
import data.model.request.AppsflyerAttributionRequest
import data.model.request.BindRequest
import data.model.request.ClaimRequest
import data.model.request.DeleteProfileRequest
import data.model.request.GainCoinRequest
import data.model.request.PurchaseConfirmationRequest
import data.model.request.ReferralsRequest
import data.model.request.SavePushTokenRequest
import request.SetLanguageRequest
import data.model.request.SocialLogoutRequest
import data.model.request.UpdateProfileRequest
import data.repository.UserRepository

// The owners keep the service in an untyped field, so each call casts it back to ShortenService.

suspend fun AuthRepository.gainCoin(request: GainCoinRequest): Any? =
    service.gainCoin(request)

/**
 * Sits on TypedWrapper rather than UserRepository; the cast throws ClassCastException if the
 * wrapped service is of another type.
 */
suspend fun TypedWrapper.sendPushToken(request: SavePushTokenRequest): Any? =
    (service as ShortenService).sendPushToken(request)

suspend fun UserRepository.confirmPurchase(request: PurchaseConfirmationRequest): Any? =
    (service as ShortenService).confirmPurchase(request)

suspend fun UserRepository.deleteProfile(request: DeleteProfileRequest): Any? =
    (service as ShortenService).deleteProfile(request)

suspend fun UserRepository.sendAppsflyerAttributionData(request: AppsflyerAttributionRequest): Any? =
    (service as ShortenService).sendAppsflyerAttributionData(request)

suspend fun UserRepository.sendReferralsData(request: ReferralsRequest): Any? =
    (service as ShortenService).sendReferralsData(request)

suspend fun UserRepository.socialLogout(request: SocialLogoutRequest): Any? =
    (service as ShortenService).socialLogout(request)

/**
 * Bind and claim take separate request types, so each mission step goes to its own endpoint.
 */
suspend fun UserRepository.missionBind(request: BindRequest): Any? =
    (service as ShortenService).missionBind(request)

suspend fun UserRepository.missionClaim(request: ClaimRequest): Any? =
    (service as ShortenService).missionClaim(request)

suspend fun UserRepository.updateProfile(request: UpdateProfileRequest): Any? =
    (service as ShortenService).updateProfile(request)

/**
 * SetLanguageRequest is imported from the request package, unlike the other request types, which
 * come from data.model.request.
 */
suspend fun UserRepository.setLanguage(request: SetLanguageRequest): Any? =
    (service as ShortenService).setLanguage(request)
