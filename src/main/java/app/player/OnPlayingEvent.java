/*
 * A player event carrying one playback time, with value equality on that time.
 */
package app.player;

public final class OnPlayingEvent implements PlayerEvent2 {
    public final int time;

    public OnPlayingEvent(int i) {
        this.time = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another OnPlayingEvent whose time matches, which keeps equals
            // consistent with hashCode.
            return (obj instanceof OnPlayingEvent) && this.time == ((OnPlayingEvent) obj).time;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.time);
    }

    @Override
    public final String toString() {
        return "OnPlaying(time=" + this.time + ")";
    }
}
