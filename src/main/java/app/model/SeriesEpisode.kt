package app.model

import app.model2.Dubbing
import app.model2.EpisodeSubtitle
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are var, so an instance can be changed after parsing. Serializable, as the
 * season that holds it is. Either video ID may be null, while subtitles and dubbing are declared as
 * non-null lists.
 */
data class SeriesEpisode(
    @SerializedName("number") var number: Int,  // Номер серии
    @SerializedName("hash") var hash: String,  // Хеш серии
    @SerializedName("type") var type: String,  // Тип
    @SerializedName("video_id") var videoId: String?,  // ID видео (если есть)
    @SerializedName("hls_video_id") var hlsVideoId: String?,  // ID HLS-видео (если есть)
    @SerializedName("is_premium") var isPremium: Boolean,  // Доступно только по подписке
    @SerializedName("is_locked") var isLocked: Boolean,  // Заблокирована
    @SerializedName("show_landing") var showLanding: Boolean,  // Показывать лендинг
    @SerializedName("show_marketing_landing") var showMarketingLanding: Boolean,  // Показывать маркетинговую страницу
    @SerializedName("duration") var duration: Int,  // Продолжительность
    @SerializedName("cover_image") var coverImage: String?,  // Обложка серии
    @SerializedName("subtitles") var subtitles: List<EpisodeSubtitle>,  // Список субтитров
    @SerializedName("dubbing") var dubbing: List<Dubbing>  // Список дубляжей
) : Serializable
