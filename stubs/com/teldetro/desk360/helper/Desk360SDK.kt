// Stand-in for the support-desk SDK's facade (com.teldetro.desk360.helper.Desk360SDK); the SDK
// and its ticket server are not served. It keeps what initialize gave it, answers a config
// request by whether it has been set up, and start opens no ticket screens: it only records the
// request, and refuses it before set-up, as the app's callers expect.
package com.teldetro.desk360.helper

import android.util.Log

object Desk360SDK {

    @Volatile
    var manager: Desk360SDKManager? = null
        private set

    /** The theme config the ticket server would send; there is none to be had, so it stays null. */
    @Volatile
    var config: Desk360Config? = null
        private set

    @Volatile
    var deviceToken: String = ""
        private set

    @Volatile
    var deviceId: String = ""
        private set

    internal fun setUp(manager: Desk360SDKManager, deviceToken: String, deviceId: String) {
        this.deviceToken = deviceToken
        this.deviceId = deviceId
        this.manager = manager
    }

    /** Calls back with true once the SDK is set up, false before. */
    fun desk360Config(callback: (Boolean) -> Any?) {
        callback(manager != null)
    }

    fun start() {
        val manager = checkNotNull(manager) { "Desk360SDK is not initialized" }
        Log.i("Desk360SDK", "support requested: language=${manager.languageCode} country=${manager.countryCode}")
    }
}
