package app.purchase

import abbasi.android.filelogger.FileLogger
import android.util.Log
import network.safeApiCall
import com.teldetro.aresx.core.helper.AresXUtils
import app.billing.CoinProductType
import app.billing.ProfileUseCase
import app.billing.PurchaseParam
import app.events.Analytics
import app.events.EventsLocalization
import kotlinx.coroutines.flow.first
import app.model3.InAppNotification
import app.download2.ShortenApiCall
import app.download2.confirmPurchase
import data.repository.UserRepository
import data.model.request.PurchaseConfirmationRequest
import app.model.ErrorResult
import app.model.GenericError
import app.model.PurchaseResult
import app.model.PurchaseSuccess

/**
 * Confirms a store purchase with the backend and applies it locally. The five untyped slots hold
 * the constructor's dependencies; the library classes R8 merged into this class are left out.
 */
class PurchaseConfirmation {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        repository: UserRepository,
        aresXUtils: AresXUtils,
        updateCoinUseCase: ProfileUseCase,
        getProfileUseCase: ProfileUseCase,
        getPaywallType: ProfileUseCase,
        localization: EventsLocalization
    ) {
        first = repository
        second = aresXUtils
        third = updateCoinUseCase
        fourth = getProfileUseCase
        fifth = getPaywallType
    }

    suspend fun confirmPurchase(param: PurchaseParam): PurchaseResult {
        FileLogger.e("PurchaseConfirmation", "purchase $param")

        // Fetch the paywall type; failures fall back to the default one
        val paywallResult: PurchaseResult = safeApiCall(
            { ShortenApiCall((fifth as ProfileUseCase).repository, 5).call() },
            {}
        )
        // Only these three result types set PaywallType.current; any other result leaves the
        // previous value in place. The paywall outcome never affects the confirmation below.
        when (paywallResult) {
            is GenericError -> {
                PaywallType.current = PaywallType.DEFAULT
            }
            is ErrorResult -> {
                PaywallType.current = PaywallType.DEFAULT
            }
            is PurchaseSuccess -> {
                val paywallType = paywallResult.value
                Log.d("PurchaseConfirmation", "onPurchaseComplete: paywall type: $paywallType")
                // paywallType must be a non-null String, or this cast throws before the purchase
                // is confirmed.
                PaywallType.current = PaywallType.getPaywallAsync(paywallType as String)
            }
        }

        val params = PurchaseConfirmationRequest(param.orderId, param.sku)
        val confirmation: PurchaseResult = safeApiCall(
            { (first as UserRepository).confirmPurchase(params) },
            {}
        )

        // Local premium or coin state changes only after the server confirms; any failure leaves
        // it untouched.
        if (confirmation is PurchaseSuccess) {
            // Update local user data based on product type
            when (param.type) {
                CoinProductType.MEMBERSHIP -> {
                    (second as AresXUtils).storeIsPremium(1)
                }
                CoinProductType.COIN -> {
                    // Get current coin balance and add the purchased coins
                    val currentProfile = (fourth as ProfileUseCase).repository.getProfileFlow().first()
                    currentProfile?.let { profile ->
                        val newCoinBalance = profile.coin + param.coinToPurchase
                        (third as ProfileUseCase).updateBalance(newCoinBalance)
                    }
                }
                else -> {}
            }
        }

        val shortenStatus = if (confirmation is PurchaseSuccess) {
            "SHORTEN_PAYMENT_SUCCESS_NOTIFY"
        } else {
            "SHORTEN_PAYMENT_FAIL_NOTIFY"
        }

        // The event is sent on both success and failure, after local state has been updated.
        Analytics.sendEvent(Analytics.instance, InAppNotification(message = shortenStatus))

        return confirmation
    }
}
