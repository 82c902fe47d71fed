package com.teldetro.aresx.network.data.request

import com.squareup.moshi.JsonClass

/**
 * Body of the register call; RegisterRequestJsonAdapter writes it.
 */
@JsonClass(generateAdapter = true)
data class RegisterRequest(
    val serviceSecurityCode: String,
    val deviceId: String,
    val secret: String,
    val countryCode: String,
    val languageCode: String,
    val timeZone: String,
    val appPlatform: String,
)
