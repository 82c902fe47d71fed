// Stand-in for the BytePlus video SDK's video-info listener (com.ss.ttvideoengine.
// VideoInfoListener); the SDK is not served by the registry. The player stand-in calls it once it
// has a video model for its source.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public interface VideoInfoListener {

    boolean onFetchedVideoInfo(VideoModel videoModel);
}
