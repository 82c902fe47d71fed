/*
 * Serializable subtitle record with language code, source url, format and two numeric ids.
 */
package app.model2

import java.io.Serializable

data class EpisodeSubtitle(
    val id: Int,
    val code: String,
    val language: String,
    val url: String,
    val format: String,
    val subId: Int
) : Serializable
