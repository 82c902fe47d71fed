package com.teldetro.aresx.network.data.request

import com.squareup.moshi.JsonClass

/**
 * Body of the referrals call; ReferralsRequestJsonAdapter writes it.
 */
@JsonClass(generateAdapter = true)
data class ReferralsRequest(
    val attributions: Map<String, String>,
    val gps_adid: String?,
)
