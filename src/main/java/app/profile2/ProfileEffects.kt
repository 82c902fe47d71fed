/*
 * Runs the single profile side effect chosen by the ProfileProcess given at construction, inside
 * the view model's scope. run() dispatches to one private extension per process type, and each
 * extension reads the view model's repositories or use cases and writes into its shared state or
 * user. Profile and user handling collect flows, so run suspends until those flows end.
 */
package app.profile2

import data.model.request.SocialLogoutRequest
import app.model3.ChipContent
import purchase.PurchaseCallback2
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

class ProfileEffects(
    private val viewModel: ProfileViewModel,
    private val effect: ProfileProcess
) {
    private suspend inline fun ProfileViewModel.handleProfileFlow() {
        // Each emitted profile goes back through the view model's process, so profile updates
        // follow the same path as screen events.
        dependencies.repository.getProfileFlow().collectLatest(::process)
    }

    private suspend inline fun ProfileViewModel.handleCurrentPurchase() {
        // The callback's untyped result is cast to a list of string maps. The id is the text
        // before the first colon of the first entry's purchasedProductId, so "premium:monthly"
        // gives "premium". A null anywhere in the chain yields null.
        val subscriptionId = (suspendCancellableCoroutine<Any?> { continuation ->
            Purchases.sharedInstance.getCustomerInfo(
                PurchaseCallback2<Any?>(continuation, 2)
            )
        } as List<Map<String, String>>?)
            ?.firstOrNull()
            ?.get("purchasedProductId")
            ?.split(":")
            ?.firstOrNull()
        // A null result is still written, which clears any earlier subscriptionId.
        state.update { it.copy(subscriptionId = subscriptionId) }
    }

    private suspend inline fun ProfileViewModel.handleUser() =
        profileUseCase.loggedUser().collect { user ->
            this.user = user
            state.update { current ->
                val loggedUser = this.user?.let { loggedIn ->
                    // A blank e-mail falls back to the other contact fields
                    val description = loggedIn.email?.takeUnless { it.isBlank() }
                        ?: loggedIn.identifier
                        ?: loggedIn.uuid
                    // Only the e-mail is checked for blank values; an empty identifier or uuid is
                    // kept.
                    ChipContent(
                        loggedIn.name ?: loggedIn.username,
                        description,
                        loggedIn.avatar ?: ""
                    )
                }
                // With no logged user, loggedUser becomes null, which the screen treats as logged
                // out.
                current.copy(loggedUser = loggedUser)
            }
        }

    private suspend inline fun ProfileViewModel.handleLogout() =
        userRepository.logout(
            SocialLogoutRequest(
                deviceId = dataStore.getSyncData("deviceUdID", ""),
                secret = secrets.secret()
            )
        )

    suspend fun run() {
        with(viewModel) {
            when (effect) {
                is ProfileProcess.GetProfile -> handleProfileFlow()
                is ProfileProcess.InitSubscription -> handleCurrentPurchase()
                is ProfileProcess.GetUser -> handleUser()
                is ProfileProcess.Logout -> handleLogout()
            }
        }
    }
}
