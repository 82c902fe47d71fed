package app.player;

public abstract class PlaybackSpeeds {
    /**
     * Ordered from slowest to fastest. Normal speed 1.0x sits at index 2.
     */
    public static final VideoSpeed[] SPEEDS = new VideoSpeed[]{new VideoSpeed("0.5x", 0.5), new VideoSpeed("0.75x", 0.75), new VideoSpeed("1.0x", 1.0), new VideoSpeed("1.25x", 1.25), new VideoSpeed("1.50x", 1.5), new VideoSpeed("2.0x", 2.0), new VideoSpeed("3.0x", 3.0)};
}
