package app.format

import app.model2.ResolutionMapper
import com.ss.ttvideoengine.Resolution

/**
 * The texts the player controls show: a play time as minutes and seconds, and a resolution by the
 * label of the quality it maps to.
 */
object ResolutionFormatter {

    /** seconds as "mm:ss", e.g. 75 gives "01:15"; an hour or more keeps counting minutes. */
    @JvmStatic
    fun formatTime(seconds: Int): String {
        val total = seconds.coerceAtLeast(0)
        return "%02d:%02d".format(total / 60, total % 60)
    }

    /** The quality label of [resolution], e.g. "720p"; "Auto" while the engine has reported none. */
    @JvmStatic
    fun formatResolution(resolution: Resolution?): String =
        resolution?.let { format(it) } ?: "Auto"

    @JvmStatic
    fun format(resolution: Resolution): String = ResolutionMapper.toQualityLevel(resolution).label
}
