/*
 * Maps ttvideoengine Resolution values onto the VideoQuality scale.
 */
package app.model2

import com.ss.ttvideoengine.Resolution

object ResolutionMapper {
    fun toQualityLevel(resolution: Resolution): VideoQuality {
        // The four named resolutions map in order from LOW to ULTRA, and any other value falls
        // back to HIGH.
        return when (resolution) {
            Resolution.Standard -> VideoQuality.LOW
            Resolution.High -> VideoQuality.MEDIUM
            Resolution.SuperHigh -> VideoQuality.HIGH
            Resolution.ExtremelyHigh -> VideoQuality.ULTRA
            else -> VideoQuality.HIGH
        }
    }
}
