/*
 * Immutable uuid, attribution map and country code, compared by value.
 */
package com.teldetro.momus.data.model

data class MomusUserProperties(
    val uuid: String,
    val advertiseAttributions: Map<String, String>,
    val countryCode: String
)
