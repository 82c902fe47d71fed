/*
 * JSON body with user identity, attributions, country code and an action; each property uses its
 * annotated snake_case key.
 */
package com.teldetro.momus.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates this adapter at build time rather than using reflection.
 */
@JsonClass(generateAdapter = true)
data class FetchConfigRequest(
    @Json(name = "uuid") val uuid : String,
    @Json(name = "advertise_attributions") val advertiseAttributions : Map<String,String>,
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "action") val action: String
)
