/*
 * Immutable registration fields; only advertise_attribution and applicationId accept null, and
 * applicationId can be left out because it defaults to null.
 */
package com.teldetro.hermes.core.models

data class RegisterRequest(
    val bundleId: String,
    val platform: String,
    val uuid: String,
    val languageCode: String,
    val country_code: String,
    val token: String,
    val app_version: String,
    val os_version: String,
    val time_zone: String,
    val advertise_attribution: Map<String, String>?,
    val applicationId: String? = null,
)
