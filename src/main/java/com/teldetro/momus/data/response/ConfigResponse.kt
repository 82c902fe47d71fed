package com.teldetro.momus.data.response

import c5.i

/**
 * show defaults to false. rateActions defaults to an empty list but is nullable, so callers must
 * still handle null.
 */
internal data class ConfigResponse(
    val show: Boolean = false,
    val type: String? = null,
    @i(name = "showing_first")
    val showingFirst: Boolean? = null,
    @i(name = "rate_actions")
    val rateActions: List<RateActions>? = listOf(),
    @i(name = "showing_next")
    val showingNext: Boolean? = null
)
