// Stand-in for the BytePlus video SDK's vid + play-auth-token source (com.ss.ttvideoengine.source.
// VidPlayAuthTokenSource); the SDK and its play-info server are not served. The vendor's play-info
// lookup can't be had here, so a token that is itself a media address (http, https or file) is
// played as is, and any other token resolves to nothing (the player then reports an error).
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public class VidPlayAuthTokenSource extends StrategySource {

    private final String playAuthToken;

    private VidPlayAuthTokenSource(String vid, String playAuthToken) {
        this.vid = vid;
        this.playAuthToken = playAuthToken;
    }

    public String playAuthToken() {
        return playAuthToken;
    }

    @Override
    public String playUrl(Resolution resolution) {
        return isMediaAddress(playAuthToken) ? playAuthToken : null;
    }

    public static boolean isMediaAddress(String token) {
        return token != null && (token.startsWith("http://") || token.startsWith("https://") || token.startsWith("file:"));
    }

    public static class Builder {
        private String vid;
        private String playAuthToken;

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setPlayAuthToken(String playAuthToken) {
            this.playAuthToken = playAuthToken;
            return this;
        }

        public VidPlayAuthTokenSource build() {
            return new VidPlayAuthTokenSource(vid, playAuthToken);
        }
    }
}
