package com.teldetro.aresx.core.helper.config

/**
 * What the app hands to AresX at start through AresXImplConfig.init: the device id, the service's
 * secure code, whether a returning user may skip the splash wait, the AresX API's base url, the
 * Hera key, and the flags the splash handshake reads.
 */
data class AresXConfigData(
    val deviceId: String?,
    val serviceSecureCode: String?,
    val isFastSplash: Boolean = false,
    val baseApiUrl: String? = null,
    val heraApiKey: String? = null,
    val isDebuggable: Boolean? = null,
    val ignoreInitPremiumState: Boolean = false,
    val downloadedFromStore: Boolean = false,
)
