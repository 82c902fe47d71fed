/*
 * Passes a player's log session id on to a MediaParser, except when it equals the value from
 * s.a(); DoNotInline keeps the call in its own method.
 */
package app.media2;

import android.media.MediaParser;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;
import androidx.media3.exoplayer.s;

import com.google.android.exoplayer2.analytics.PlayerId;

public abstract class MediaParserHelper {
    @DoNotInline
    public static void setPlayerLogSession(MediaParser mediaParser, PlayerId playerId) {
        LogSessionId id = playerId.getLogSessionId();
        if (!id.equals(s.a())) {
            mediaParser.setLogSessionId(id);
        }
    }
}
