/*
 * Wraps a platform MediaParser.SeekMap as an ExoPlayer SeekMap, converting its duration and seek
 * points and passing isSeekable straight through.
 */
package app.media2;

import android.media.MediaParser;
import android.util.Pair;

import androidx.media3.common.q;
import androidx.media3.exoplayer.source.h;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

public final class MediaParserSeekMap implements SeekMap {
    public final MediaParser.SeekMap seekMap;

    public MediaParserSeekMap(MediaParser.SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override // com.google.android.exoplayer2.extractor.SeekMap
    public long getDurationUs() {
        // A real duration such as 5000000 microseconds comes back unchanged; only the single value
        // -2147483648 is swapped.
        long durationMicros = this.seekMap.getDurationMicros();
        // The sentinel duration is reported as an unset time
        return durationMicros != -2147483648L ? durationMicros : -9223372036854775807L;
    }

    @Override // com.google.android.exoplayer2.extractor.SeekMap
    public SeekPoints getSeekPoints(long timeUs) {
        Pair<MediaParser.SeekPoint, MediaParser.SeekPoint> seekPoints = this.seekMap.getSeekPoints(timeUs);
        // A reference comparison: when the platform hands back one point object for both sides, a
        // single-point SeekPoints is built; otherwise the first and second points become a pair.
        if (seekPoints.first == seekPoints.second) {
            MediaParser.SeekPoint point = h.b(seekPoints.first);
            // Each SeekPoint takes its two arguments from q.b and h.a applied to the same platform
            // point.
            return new SeekPoints(new SeekPoint(q.b(point), h.a(point)));
        }
        MediaParser.SeekPoint firstPoint = h.b(seekPoints.first);
        SeekPoint seekPoint = new SeekPoint(q.b(firstPoint), h.a(firstPoint));
        MediaParser.SeekPoint secondPoint = h.b(seekPoints.second);
        return new SeekPoints(seekPoint, new SeekPoint(q.b(secondPoint), h.a(secondPoint)));
    }

    @Override // com.google.android.exoplayer2.extractor.SeekMap
    public boolean isSeekable() {
        return this.seekMap.isSeekable();
    }
}
