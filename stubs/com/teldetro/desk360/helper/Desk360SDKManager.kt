// Stand-in for the support-desk SDK's setup entry (com.teldetro.desk360.helper.Desk360SDKManager);
// the SDK is not served by the registry. The builder keeps the settings the app gives, and
// initialize hands them with the device token and id to Desk360SDK.
package com.teldetro.desk360.helper

import android.content.Context

class Desk360SDKManager private constructor(
    val context: Context,
    val appKey: String,
    val appVersion: String,
    val languageCode: String,
    val platform: Platform,
    val countryCode: String
) {

    fun initialize(deviceToken: String, deviceId: String) {
        Desk360SDK.setUp(this, deviceToken, deviceId)
    }

    class Builder(private val context: Context) {
        private var appKey: String? = null
        private var appVersion = ""
        private var languageCode = ""
        private var platform = Platform.GOOGLE
        private var countryCode = ""

        fun setAppKey(appKey: String) = apply { this.appKey = appKey }

        fun setAppVersion(appVersion: String) = apply { this.appVersion = appVersion }

        fun setLanguageCode(languageCode: String) = apply { this.languageCode = languageCode }

        fun setPlatform(platform: Platform) = apply { this.platform = platform }

        fun setCountryCode(countryCode: String) = apply { this.countryCode = countryCode }

        fun build(): Desk360SDKManager {
            val key = appKey
            require(!key.isNullOrBlank()) { "Desk360 app key is not set" }
            return Desk360SDKManager(context.applicationContext ?: context, key, appVersion, languageCode, platform, countryCode)
        }
    }
}
