// Stand-in for the BytePlus video SDK's video-model source (com.ss.ttvideoengine.source.
// VideoModelSource); the SDK is not served by the registry. Plays the model's stream for the
// chosen resolution (for a downloaded episode, its local file).
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public class VideoModelSource extends StrategySource {

    private final VideoModel videoModel;
    private final Resolution resolution;

    private VideoModelSource(String vid, VideoModel videoModel, Resolution resolution) {
        this.vid = vid;
        this.videoModel = videoModel;
        this.resolution = resolution;
    }

    public VideoModel videoModel() {
        return videoModel;
    }

    public Resolution resolution() {
        return resolution;
    }

    @Override
    public String playUrl(Resolution resolution) {
        VideoModel.Stream stream = videoModel == null ? null : videoModel.getStream(resolution != null ? resolution : this.resolution);
        return stream == null ? null : stream.url;
    }

    public static class Builder {
        private String vid;
        private VideoModel videoModel;
        private Resolution resolution;

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setVideoModel(VideoModel videoModel) {
            this.videoModel = videoModel;
            return this;
        }

        public Builder setResolution(Resolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public VideoModelSource build() {
            return new VideoModelSource(vid, videoModel, resolution);
        }
    }
}
