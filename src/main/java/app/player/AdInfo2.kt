package app.player

import app.model2.SeriesAdSetting

data class AdInfo2(
    val setting: SeriesAdSetting = SeriesAdSetting()
) {
    /**
     * Prints the name AdInfo rather than AdInfo2.
     */
    override fun toString(): String = "AdInfo(setting=$setting)"
}
