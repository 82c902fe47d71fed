/*
 * JSON body sending an integer rate with identity, attributions, action, country and client
 * strings through Moshi.
 */
package com.teldetro.momus.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Field names in JSON come from each Json annotation, so renaming properties keeps the wire keys.
 */
@JsonClass(generateAdapter = true)
data class RateRequest(
    @Json(name = "uuid") val uuid : String,
    @Json(name = "rate") val rate : Int,
    @Json(name = "advertise_attributions") val advertiseAttributions : Map<String,String>,
    @Json(name = "action") val action: String,
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "client") val client: String,
)
