// Stand-in for the BytePlus video SDK's vid download task (com.ss.ttvideoengine.download.
// DownloadVidTask); the SDK is not served by the registry. It downloads one video at one
// resolution from the address the app gives as its play auth token, and once complete describes
// the local file as a VideoModel, which the player stand-in plays offline.
package com.ss.ttvideoengine.download;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class DownloadVidTask extends DownloadTask {

    private final Resolution resolution;
    private volatile Resolution currentResolution;
    private volatile VideoModel videoModel;

    DownloadVidTask(Downloader downloader, String key, File directory, String videoId, Resolution resolution, String playAuthToken) {
        super(downloader, key, directory, videoId, playAuthToken);
        this.resolution = resolution;
    }

    /** The resolution asked for. */
    public Resolution getResolution() {
        return resolution;
    }

    /** The resolution of the file on disk, or null until it is complete. */
    public Resolution getCurrentResolution() {
        return currentResolution;
    }

    /** The local file as a video model, or null until it is complete. */
    public VideoModel getVideoModel() {
        return videoModel;
    }

    @Override
    void onCompleted(String fileUrl) {
        VideoModel model = new VideoModel();
        model.setVid(videoId);
        model.putStream(resolution, new VideoModel.Stream(fileUrl, 0, 0, 0));
        currentResolution = resolution;
        videoModel = model;
    }

    @Override
    JSONObject toRecord() throws JSONException {
        return super.toRecord().put("resolution", resolution.name());
    }
}
