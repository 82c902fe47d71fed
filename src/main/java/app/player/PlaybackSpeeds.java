package app.player;

public abstract class PlaybackSpeeds {
    /**
     * Ordered from slowest to fastest. Normal speed 1.0x sits at index 2.
     */
    public static final PlaySpeed[] SPEEDS = new PlaySpeed[]{new PlaySpeed("0.5x", 0.5), new PlaySpeed("0.75x", 0.75), new PlaySpeed("1.0x", 1.0), new PlaySpeed("1.25x", 1.25), new PlaySpeed("1.50x", 1.5), new PlaySpeed("2.0x", 2.0), new PlaySpeed("3.0x", 3.0)};
}
