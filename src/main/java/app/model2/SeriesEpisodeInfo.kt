/*
 * Immutable episode summary; sessionId and sessionNumber are the only optional, nullable fields.
 */
package app.model2

data class SeriesEpisodeInfo(
val total: Int,
val coin: Int,
val hash: String,
val number: Int,
val duration:Int,
val watchingDuration:Int,
val type : String,
val sessionId: Int? = null,
val sessionNumber: Int? = null
)
