// Stand-in for the BytePlus video SDK's playable source (com.ss.ttvideoengine.strategy.source.
// StrategySource); the SDK is not served by the registry. Each source says where its media is:
// playUrl() gives the address the player stand-in plays, or null when the source can't be
// resolved on this machine.
package com.ss.ttvideoengine.strategy.source;

import com.ss.ttvideoengine.Resolution;

public abstract class StrategySource {

    protected String vid;

    public String vid() {
        return vid;
    }

    public abstract String playUrl(Resolution resolution);
}
