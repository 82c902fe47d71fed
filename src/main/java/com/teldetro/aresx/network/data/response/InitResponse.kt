package com.teldetro.aresx.network.data.response

/**
 * Body of the init call. meta is kept as parsed JSON: the splash manager reads it both as
 * InitAppResponseMeta and as a raw object for app-specific keys.
 */
data class InitResponse(
    val data: InitResponseData? = null,
    val meta: Map<String, Any?>? = null,
)

data class InitResponseData(
    val is_premium: Int? = null,
)
