/*
 * Reports a shake to shakeListener when one sensor reading's overall acceleration exceeds 2.3
 * times standard gravity. Each event's x, y and z values are divided by gravity and combined into
 * one magnitude, and CrashGuard can switch the detector off and receives any throwable instead of
 * it leaving the callback.
 */
package app.tracking

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.google.android.exoplayer2.analytics.l_2
import crash.CrashGuard
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    /**
     * While this is null, events are ignored without reading their values.
     */
    var shakeListener: l_2? = null

    override fun onSensorChanged(se: SensorEvent) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val mListener: l_2? = shakeListener
            if (mListener != null) {
                val x = se.values[0]
                val y = se.values[1]
                val z = se.values[2]
                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()
                // A reading of (0, 0, 9.81) gives about 1.0, while (15, 15, 9.81) gives sqrt(1.53²
                // + 1.53² + 1²) ≈ 2.38, which is above the limit and triggers.
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
                // Acceleration in multiples of gravity above which a shake is reported
                if (gForce > 2.3) {
                    // Fires on every event over the limit, so a long shake can call b() many
                    // times.
                    mListener.b()
                }
            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }

    /**
     * Accuracy changes have no effect beyond the CrashGuard check.
     */
    override fun onAccuracyChanged(sensor2: Sensor, accuracy: Int) {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(this, th)
        }
    }
}
