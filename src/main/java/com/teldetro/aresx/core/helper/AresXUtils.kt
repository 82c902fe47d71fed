package com.teldetro.aresx.core.helper

import android.content.Context
import com.teldetro.aresx.core.data.AresXConstant
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.datamanger.PreferencesKey
import com.teldetro.hermes.common.mobileCountryCode
import java.security.MessageDigest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale
import java.util.TimeZone

/**
 * The device and session values AresX and the app share: language, app version, country, the
 * premium flag, the API token, the device id, and what the splash handshake keeps between starts.
 * Everything it stores goes to the AresX data store.
 */
class AresXUtils(private val context: Context, private val aresXDataStore: AresXDataStore) {

    /**
     * The language the user chose or init set, else the device's.
     */
    fun getLanguage(): String = aresXDataStore.getSyncData(KEY_LANGUAGE, "").ifBlank { getDeviceLanguage() }

    val language: String
        @JvmName("language") get() = getLanguage()

    fun getLanguageCode(): String = getLanguage()

    /** The language as it changes: the stored one, else the device's. */
    fun languageFlow(): Flow<String> = aresXDataStore.languageCodeFlow.map { it.ifBlank { getDeviceLanguage() } }

    /** The store these values live in. */
    val dataSource: AresXDataStore get() = aresXDataStore

    fun setLanguage(code: String) {
        aresXDataStore.putSyncData(KEY_LANGUAGE, code)
    }

    fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    val appVersion: String
        @JvmName("appVersion") get() = getAppVersion()

    fun mobileCountryCode(): String = context.mobileCountryCode()

    fun getTimeZone(): String = TimeZone.getDefault().id

    fun getDeviceLanguage(): String = Locale.getDefault().language

    fun getDeviceRegion(): String = Locale.getDefault().country

    /**
     * The premium state as the server sends it: 1 premium, 0 not.
     */
    fun storeIsPremium(isPremium: Int) {
        aresXDataStore.putSyncData(KEY_IS_PREMIUM, isPremium)
    }

    fun readIsPremium(): Int = aresXDataStore.getSyncData(KEY_IS_PREMIUM, 0)

    fun storeUserToken(token: String?) {
        aresXDataStore.putSyncData(KEY_API_TOKEN, token.orEmpty())
    }

    /**
     * The token the Authorization header carries; empty before init or login gave one.
     */
    fun readTokenHeader(): String = aresXDataStore.getSyncData(KEY_API_TOKEN, "")

    fun storeDeviceUDID(deviceId: String?) {
        deviceId?.let { aresXDataStore.putSyncData(PreferencesKey.DEVICE_ID, it) }
    }

    fun readDeviceUDID(): String = aresXDataStore.getSyncData(PreferencesKey.DEVICE_ID, "")

    fun getServiceSecureCode(): String? = AresXConfigObject.configData?.serviceSecureCode

    /**
     * The device's proof for register and init: SHA-256 of the device id and the service's secure
     * code, in hex.
     */
    fun secret(): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest((readDeviceUDID() + getServiceSecureCode().orEmpty()).toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun getLangFileLastUpdate(): String = aresXDataStore.getSyncData(KEY_LANG_FILE_UPDATED_DATE, "")

    fun storeLangFileLastUpdate(date: String) {
        aresXDataStore.putSyncData(KEY_LANG_FILE_UPDATED_DATE, date)
    }

    fun storeInitResponseAsString(meta: String) {
        aresXDataStore.putSyncData(KEY_INIT_RESPONSE, meta)
    }

    /**
     * The last init meta as JSON; blank until the first init succeeded.
     */
    fun readInitResponse(): String = aresXDataStore.getSyncData(KEY_INIT_RESPONSE, "")

    /**
     * True until a register went through, and again after a logout.
     */
    fun readIsFirst(): Boolean = aresXDataStore.getSyncData(KEY_IS_FIRST, true)

    fun storeIsFirst(isFirst: Boolean) {
        aresXDataStore.putSyncData(KEY_IS_FIRST, isFirst)
    }

    fun storeReferralsChannel(channel: String) {
        aresXDataStore.putSyncData(KEY_REFERRALS_CHANNEL, channel)
    }

    fun storeShowRateUs(show: Boolean) {
        aresXDataStore.putSyncData(KEY_SHOW_RATE_US, show)
    }

    fun readPayWallOpenCount(): Int = aresXDataStore.getSyncData(AresXConstant.LANDING_LOADING_COUNT, 0)

    /**
     * Forgets the stored init, so the next start runs a full init (texts of the new language
     * included) instead of a fast splash.
     */
    fun initApp() {
        storeLangFileLastUpdate("")
        storeInitResponseAsString("")
    }

    private companion object {
        const val KEY_LANGUAGE = "language"
        const val KEY_IS_PREMIUM = "isPremium"
        const val KEY_API_TOKEN = "api_token"
        const val KEY_LANG_FILE_UPDATED_DATE = "lang_file_updated_date"
        const val KEY_INIT_RESPONSE = "init_response"
        const val KEY_IS_FIRST = "is_first"
        const val KEY_REFERRALS_CHANNEL = "referrals_channel"
        const val KEY_SHOW_RATE_US = "show_rate_us"
    }
}
