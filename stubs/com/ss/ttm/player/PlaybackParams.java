// Stand-in for the BytePlus player's playback parameters (com.ss.ttm.player.PlaybackParams); the
// BytePlus video SDK is not served by the registry. Only the speed, which is what the app sets.
package com.ss.ttm.player;

public class PlaybackParams {

    private float speed = 1.0f;

    public PlaybackParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }
}
