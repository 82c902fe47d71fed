package app.auth

import app.localdata.CacheRepository
import app.model.Profile
import app.model.User
import app.model2.AdSetting
import app.model2.SuccessResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import data.model.request.SocialLoginRequest
import data.model.request.UpdateProfileRequest
import data.repository.cached
import dev.shorten.data.source.remote.ShortenService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import network.safeApiCall

/**
 * The signed-in session against the backend: social login, the remote profile and the flags the
 * server hands back. The profile is kept under "current_profile" (and in the api_cache profile
 * file the screens read) and the user under "user" as JSON, the API token under "api_token", where the cache and the request headers read them.
 */
class AuthRepository(
    val service: ShortenService,
    val dataStore: AresXDataStore,
) {

    /** The stored rewarded-ad setting ("key_add_setting"); an empty one until one is stored. */
    fun flow(): Flow<AdSetting> =
        dataStore.getDataObject("key_add_setting", AdSetting(0, 0, 0, 0L), object : TypeToken<AdSetting>() {})

    /** GET profile; the stored profile is replaced. Null when the call fails. */
    suspend operator fun invoke(): Profile? = fetchRemoteProfile()

    suspend fun fetchRemoteProfile(): Profile? {
        val result = safeApiCall({ service.getProfile() }, { })
        val profile = (result as? SuccessResult)?.value as Profile? ?: return null
        dataStore.putData("current_profile", Gson().toJson(profile))
        // The screens read it from the api_cache profile file, as UserRepository.fetchUser keeps it.
        CacheRepository(dataStore.context, dataStore).updateLocalProfile(profile.cached())
        return profile
    }

    /** Pushes the stored notification setting (PUT profile), then reloads the profile. */
    suspend fun sendProfile() {
        val status = storedProfile()?.notificationStatus
        if (status != null) {
            safeApiCall({ service.updateProfile(UpdateProfileRequest(status)) }, { })
        }
        fetchRemoteProfile()
    }

    /**
     * POST social-login with the provider's token; the user and its API token are kept. The
     * result is the call's result.
     */
    suspend fun login(provider: String, token: String): Any {
        val result = safeApiCall({ service.socialLogin(SocialLoginRequest(provider = provider, socialToken = token)) }, { })
        val user = (result as? SuccessResult)?.value as User?
        if (user != null) {
            dataStore.putData("api_token", user.apiToken)
            dataStore.putData("user", Gson().toJson(user))
            fetchRemoteProfile()
        }
        return result
    }

    /** Calls back with each premium state the responses' Premium-State header stored. */
    suspend fun listenPremiumFromHeader(onChange: suspend (Boolean) -> Unit) {
        dataStore.getData("isPremium", 0).distinctUntilChanged().collect { onChange(it == 1) }
    }

    /** Calls back with each notification setting the stored profile carries. */
    suspend fun listenNotificationFromHeader(onChange: suspend (Boolean) -> Unit) {
        dataStore.getData("current_profile", "")
            .map { json -> json.takeUnless { it.isBlank() }?.let { Gson().fromJson(it, Profile::class.java) }?.notificationStatus }
            .distinctUntilChanged()
            .collect { status -> if (status != null) onChange(status == 1) }
    }

    private fun storedProfile(): Profile? =
        dataStore.getSyncData("current_profile", "").takeUnless { it.isBlank() }?.let { Gson().fromJson(it, Profile::class.java) }
}
