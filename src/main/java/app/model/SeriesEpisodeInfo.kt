package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Информация о текущей серии.
 *
 * Всегда:
 * - total, coin, hash, number, duration, watching_duration, type
 * Может отсутствовать:
 * - session_id, session_number
 */
data class SeriesEpisodeInfo(
    // Основные поля
    @SerializedName("total") val total: Int,
    @SerializedName("coin") val coin: Int,
    @SerializedName("hash") val hash: String,
    @SerializedName("number") val number: Int,
    @SerializedName("duration") val duration: Int,
    @SerializedName("watching_duration") val watchingDuration: Int,
    @SerializedName("type") val type: String,

    @SerializedName("session_id") val sessionId: Int?,          // ID сессии
    @SerializedName("session_number") val sessionNumber: Int? = null // номер сессии
) : Serializable
