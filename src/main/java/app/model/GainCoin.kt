package app.model

import com.google.gson.annotations.SerializedName

/**
 * The answer to a rewarded-ad coin gain: the reward and the ad rights used and left.
 */
data class GainCoin(
    @SerializedName("reward") val reward: Int,
    @SerializedName("used_total_right") val usedTotalRight: Int,
    @SerializedName("used_series_right") val usedSeriesRight: Int,
    @SerializedName("total_right_to_watch_ad") val totalRightToWatchAd: Int,
    @SerializedName("series_right_to_watch_ad") val seriesRightToWatchAd: Int
)
