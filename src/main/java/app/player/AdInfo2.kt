/*
 * Holds one SeriesAdSetting, defaulting to SeriesAdSetting(0, 0, false).
 */
package app.player

import app.model2.SeriesAdSetting

data class AdInfo2(
    val setting: SeriesAdSetting = SeriesAdSetting(0, 0, false)
) {
    override fun toString(): String = "AdInfo(setting=$setting)"
}
