/*
 * Immutable value holding one parsed record: a timestamp, latitude and longitude, an integer
 * accuracy, plus metadata and payload objects.
 */
package app.parsing;

import app.payload.TaskPayload;

import app.metadata.TrackMetadata;

public final class TrackPoint {
    public final long timestampMillis;
    public final TrackMetadata metadata;
    public final TaskPayload payload;
    public final double latitude;
    public final double longitude;
    public final int accuracy;

    /**
     * The constructor takes payload before metadata, the reverse of the field order, so callers
     * must match these arguments by type.
     */
    public TrackPoint(long timestampMillis, TaskPayload payload, TrackMetadata metadata, double latitude, double longitude, int accuracy) {
        this.timestampMillis = timestampMillis;
        this.payload = payload;
        this.metadata = metadata;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
