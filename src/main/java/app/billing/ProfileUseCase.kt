/*
 * Gathers login, profile and account operations over one UserRepository. Each operation either
 * reads the repository's cache data store as a Flow or wraps a network call in safeApiCall. The
 * constructor's type code picks the branch that load() and setPremium() take. Both secondary
 * constructors fix a code neither method names, so load() returns the stored user JSON and
 * setPremium() sends the server update. The OTP login writes Gson JSON under "user", and
 * loggedUser() parses that same key back.
 */
package app.billing

import abbasi.android.filelogger.FileLogger
import app.events.Analytics
import app.events.EventsLocalization
import app.download2.OtpRequestCall
import app.download2.emailLogin
import app.model.InviteStatsResponse
import app.model.PurchaseResult
import app.model.User
import app.model2.NullInvoker
import app.model2.SuccessResult
import com.google.gson.Gson
import app.model3.InAppNotification
import app.model2.foldResult
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import data.model.request.BindRequest
import data.model.request.ClaimRequest
import data.model.request.ListRequest
import data.model.request.UpdateProfileRequest
import data.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import network.safeApiCall

class ProfileUseCase(
    val repository: UserRepository,
    // Selects the operation performed by load() and setPremium().
    val type: Int,
) {
    /**
     * Fixes type at 21, which neither when names, so load() and setPremium() take their else
     * branches.
     */
    constructor(repository: UserRepository, eventsLocalization: EventsLocalization) : this(repository, 21)

    /**
     * Fixes type at 12, which likewise falls to the else branches of load() and setPremium().
     */
    constructor(repository: UserRepository, aresXDataStore: AresXDataStore) : this(repository, 12)

    /** The premium flag the responses' Premium-State header stored, as For You observes it. */
    val getObservePremiumStatus: Flow<Boolean>
        get() = repository.cacheRepository.dataStore.getData("isPremium", 0).map { it == 1 }

    /** Kind 9: the cached profile; nothing while none is cached. */
    operator fun invoke(): Flow<app.model2.Profile> = repository.getProfileFlow().filterNotNull()

    /** Kind 1: POST email with the address; the answer may carry no user. */
    suspend operator fun invoke(email: String): PurchaseResult =
        safeApiCall({ repository.emailLogin(email) }, { })

    /** Kind 14: POST otp-code; on success the user and its API token are kept, as a social login keeps them. */
    suspend operator fun invoke(email: String, code: Int): PurchaseResult {
        val result = safeApiCall({ OtpRequestCall(code, repository, email).call() }, { })
        // A result that is not a SuccessResult yields a null user, so the data store is left
        // untouched.
        val user = (result as? SuccessResult)?.value as User?
        if (user != null) {
            // The token is written before the user JSON that loggedUser() later reads back and
            // maps, apiToken included.
            repository.cacheRepository.dataStore.putData("api_token", user.apiToken)
            repository.cacheRepository.dataStore.putData("user", Gson().toJson(user))
        }
        return result
    }

    /** Kind 6: GET the invitation code; a code that comes back is kept in the data store. */
    suspend fun getUser(): PurchaseResult = repository.putInvitationCode()

    /** Kind 7: the number of invited users, once the stats call succeeds. */
    fun inviteStats(): Flow<Int> = flow {
        val result = safeApiCall({ repository.primary.getInviteStats() }, { })
        val stats = (result as? SuccessResult)?.value as InviteStatsResponse?
        if (stats != null) emit(stats.invitedCount)
    }

    /** Keeps the AppsFlyer id the attribution reported; without one nothing is stored. */
    suspend fun setAttributionId(attributionId: String?) {
        attributionId?.let { repository.cacheRepository.dataStore.putData("appsflyer_id", it) }
    }

    suspend fun fetchByName(name: String) =
        safeApiCall({ repository.getUserByName(name) }, { })

    suspend fun updateBalance(score: Int) {
        // Reads only the first profile the flow gives; firstOrNull yields null if the flow
        // completes without one.
        val current = repository.getProfileFlow().firstOrNull()
        if (current == null) {
            FileLogger.e("UpdateBalanceUseCase", "Current profile is null")
            return
        }
        // Only the coin field changes, and it is replaced, not added to: with a cached coin of 40,
        // a score of 250 stores 250.
        val updated = current.copy(coin = score)
        repository.cacheRepository.updateLocalProfile(updated)
    }

    suspend fun fetchItems(request: BindRequest): Any? {
        val result = safeApiCall({ repository.uploadBindList(request) }, { })
        // foldResult with the identity lambda returns the success value unchanged; a failed result
        // goes to NullInvoker.
        return foldResult(result, NullInvoker.INSTANCE) { it }
    }

    suspend fun fetchDetails(request: ClaimRequest): Any? {
        val result = safeApiCall({ repository.getParticipationPost(request) }, { })
        return foldResult(result, NullInvoker.INSTANCE) { it }
    }

    suspend fun fetchList(username: String): Any? {
        // The username is wrapped in a ListRequest for the notification type setting call.
        val request = ListRequest(username)
        val result = safeApiCall({ repository.getNotificationTypeSetting(request) }, { })
        return foldResult(result, NullInvoker.INSTANCE) { it }
    }

    suspend fun load(): Any? {
        // Type 6 gives the folded fetchUser result, 7 a Flow of the user, and any other type a
        // Flow of the raw "user" string, which is empty when nothing is stored.
        when (type) {
            6 -> {
                val result = repository.fetchUser()
                return foldResult(result, NullInvoker.INSTANCE) { it }
            }
            7 -> {
                val flow = repository.getUserFlow()
                // The identity map only wraps the flow, so nothing is read until the caller
                // collects it.
                return flow.map { it }
            }
            else -> {
                val flow = repository.cacheRepository.dataStore.getData("user", "").map { it }
                return flow.map { it }
            }
        }
    }

    suspend fun setPremium(status: Boolean): Any? {
        // Type 16 stores the flag under "login_sheet_presented", and type 17 edits only the cached
        // profile's isSubscribe. Both return Unit; every other type sends the flag to the server.
        when (type) {
            16 -> {
                repository.cacheRepository.dataStore.putData("login_sheet_presented", status)
                return Unit
            }
            17 -> {
                val current = repository.getProfileFlow().firstOrNull()
                // With no cached profile the change is dropped after logging, and Unit is still
                // returned.
                if (current == null) {
                    FileLogger.e("SetProfilePremiumUseCase", "Current profile is null")
                    return Unit
                }
                val updated = current.copy(isSubscribe = status)
                repository.cacheRepository.updateLocalProfile(updated)
                return Unit
            }
            else -> {
                // true is sent as 1 and false as 0.
                val request = UpdateProfileRequest(if (status) 1 else 0)
                val result = safeApiCall({ repository.updateProfile(request) }, { })
                val response = foldResult(result, NullInvoker.INSTANCE) { it }
                // The event is logged after the call however it ended, naming ON for true and OFF
                // for false.
                Analytics.logEvent(
                    Analytics.logger,
                    InAppNotification(message = if (status) "SHORTEN_NOTIFICATION_ON_NOTIFY" else "SHORTEN_NOTIFICATION_OFF_NOTIFY"),
                )
                return response
            }
        }
    }

    /** The logged-in user the login stored under "user"; null while logged out. */
    fun loggedUser(): Flow<app.model2.UserDomainModel?> =
        repository.cacheRepository.dataStore.getData("user", "").map { json ->
            json.takeUnless { it.isBlank() }?.let { Gson().fromJson(it, User::class.java) }?.let {
                // Copies only these fields from the parsed User; a blank stored string skips
                // parsing entirely.
                app.model2.UserDomainModel(
                    apiToken = it.apiToken, avatar = it.avatar, email = it.email, guestName = it.guestName,
                    identifier = it.identifier, name = it.name, username = it.username, uuid = it.uuid,
                    resendTime = it.resendTime,
                )
            }
        }


    /** Kind 0: DELETE profile with the chosen reason and the user's words. */
    suspend fun deleteProfile(request: data.model.request.DeleteProfileRequest): PurchaseResult =
        safeApiCall({ repository.primary.deleteProfile(request) }, { })

}
