/*
 * Implements PayWall with no client, always returning null, and hands back the tracking service
 * passed to its constructor.
 */
package app.paywall3

import com.teldetro.aresx.core.paywall.PayWall

class PayWallImpl(private val trackingService:AttributionTrackingService) : PayWall {

    override fun provideClient(): PayWall.Client? {
        return null
    }

    override fun provideTrackingService(): PayWall.TrackingService {
        return trackingService
    }
}
