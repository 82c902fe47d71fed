/*
 * Moshi model of a configuration payload that decides whether a rating prompt shows; @Json maps
 * snake_case keys to these properties.
 */
package com.teldetro.momus.data.response

import com.squareup.moshi.Json

data class ConfigResponse(
    val show: Boolean = false,
    val type: String? = null,
    @Json(name = "showing_first")
    val showingFirst: Boolean? = null,
    @Json(name = "rate_actions")
    val rateActions: List<RateActions>? = listOf(),
    @Json(name = "showing_next")
    val showingNext: Boolean? = null
)
