/*
 * Sets field A of a NotificationCompat.Builder to 1, with the lint check for wrong constants
 * suppressed.
 */
package app.notify;

import android.annotation.SuppressLint;

import androidx.annotation.DoNotInline;
import androidx.core.app.NotificationCompat;

public abstract class NotificationHelper {

    @DoNotInline
    @SuppressLint("WrongConstant")
    public static void applyFlag(NotificationCompat.Builder builder) {
        builder.A = 1;
    }

}
