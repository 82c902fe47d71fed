/*
 * Carries the fields of an init call as an immutable value whose properties map to snake_case JSON
 * keys.
 */
package com.teldetro.aresx.network.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, so JSON that lacks any of the nine keys, or holds null for one,
 * fails to read instead of building an instance.
 */
@JsonClass(generateAdapter = true)
data class InitRequest(
    @field:Json(name = "device_id")
    val deviceId: String,
    @field:Json(name = "secret")
    val secret: String,
    @field:Json(name = "app_platform")
    val appPlatform: String,
    @field:Json(name = "app_version")
    val appVersion: String,
    @field:Json(name = "lang_file_updated_date")
    val langFileUpdateDate: String,
    @field:Json(name = "time_zone")
    val timeZone: String,
    @field:Json(name = "device_language")
    val deviceLanguage: String,
    @field:Json(name = "downloaded_from_store")
    val downloadedFromStore: Boolean,
    @field:Json(name = "device_region")
    val deviceRegion: String,
)
