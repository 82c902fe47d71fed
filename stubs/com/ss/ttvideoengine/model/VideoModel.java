// Stand-in for the BytePlus video SDK's video model (com.ss.ttvideoengine.model.VideoModel); the
// SDK is not served by the registry. It holds a video's id, duration and one stream per
// resolution (url, size in pixels, bitrate), read from JSON of the form
// {"vid", "duration" (seconds), "video_list": [{"definition": "720p", "main_url", "vwidth",
// "vheight", "bitrate"}]}, or filled by the downloader stand-in for a downloaded file.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

public class VideoModel {

    public static final class Stream {
        public final String url;
        public final int width;
        public final int height;
        public final int bitrate;

        public Stream(String url, int width, int height, int bitrate) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }
    }

    private String vid;
    private double duration;
    private final Map<Resolution, Stream> streams = new EnumMap<>(Resolution.class);

    public void extractFields(JSONObject json) {
        if (json == null) return;
        vid = json.optString("vid", json.optString("video_id", vid));
        duration = json.optDouble("duration", duration);
        JSONArray list = json.optJSONArray("video_list");
        if (list == null) return;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) continue;
            Resolution resolution = Resolution.forDefinition(item.optString("definition"));
            String url = item.optString("main_url", item.optString("url", ""));
            if (resolution == null || url.isEmpty()) continue;
            streams.put(resolution, new Stream(url, item.optInt("vwidth"), item.optInt("vheight"), item.optInt("bitrate")));
        }
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    /** Seconds; 0 when unknown. */
    public double getDuration() {
        return duration;
    }

    public void putStream(Resolution resolution, Stream stream) {
        streams.put(resolution, stream);
    }

    /** The stream for the resolution, else the nearest lower one, else the lowest there is. */
    public Stream getStream(Resolution resolution) {
        if (streams.isEmpty()) return null;
        if (resolution != null) {
            for (int i = resolution.ordinal(); i >= 0; i--) {
                Stream stream = streams.get(Resolution.values()[i]);
                if (stream != null) return stream;
            }
        }
        return streams.values().iterator().next();
    }

    /** The resolutions this model has a stream for, lowest first. */
    public Resolution[] getSupportResolutions() {
        return streams.keySet().toArray(new Resolution[0]);
    }
}
