/*
 * The answer to the referrals call; each field is optional and defaults to null.
 */
package com.teldetro.aresx.network.data.response

import com.squareup.moshi.Json

data class ReferralsResponse(
    val channel: String? = null,
    @Json(name = "show_native_rate_us_on_landing")
    val showNativeRateUsOnLanding: Boolean? = null,
)
