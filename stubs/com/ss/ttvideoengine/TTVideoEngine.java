// Stand-in for the BytePlus video SDK's player (com.ss.ttvideoengine.TTVideoEngine); the SDK, its
// native player and its servers are not served. It decodes nothing: it resolves the source to a
// media address, keeps the playback state (play, pause, stop, position, speed, looping,
// resolution, subtitle track, surface) on a clock that runs while playing, and calls back the
// registered VideoEngineCallback on the main thread: prepared (a moment after prepare, as the media
// loads), ready for display and first frame,
// playback state, position updates, completion (when the duration is known from a video model)
// and errors (a source with no media address). No engine is pre-rendered.
package com.ss.ttvideoengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.source.VideoModelSource;
import com.ss.ttvideoengine.strategy.EngineStrategyListener;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.utils.Error;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TTVideoEngine {

    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    /** Option: the subtitle track to show (its sub_id). */
    public static final int PLAYER_OPTION_SWITCH_SUB_ID = 530;
    /** Option: 1 shows subtitles, 0 hides them. */
    public static final int PLAYER_OPTION_ENABLE_OPEN_SUB = 533;

    /** Global string setting: the folder downloads are written to. */
    public static final int KEY_DOWNLOAD_DIRECTORY = 111;

    /** Error code of a source that resolves to no media address. */
    public static final int ERROR_NO_PLAYABLE_SOURCE = -9990;

    private static final long TIME_UPDATE_INTERVAL_MS = 500;
    /** How long the media takes to load: prepared never comes in the caller's own turn. */
    private static final long PREPARE_MS = 100;

    private static final Map<Integer, String> stringValues = Collections.synchronizedMap(new HashMap<>());
    private static final Map<Integer, Integer> intValues = Collections.synchronizedMap(new HashMap<>());
    private static final List<StrategySource> strategySources = Collections.synchronizedList(new ArrayList<>());
    private static final Map<Integer, Integer> engineStrategies = Collections.synchronizedMap(new HashMap<>());

    private final Context context;
    private final int type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> intOptions = new HashMap<>();
    private final Map<Integer, Float> floatOptions = new HashMap<>();

    private VideoEngineCallback callback;
    private VideoInfoListener videoInfoListener;
    private SubInfoSimpleCallBack subInfoCallBack;
    private SubDesInfoModel subDesInfoModel;
    private StrategySource source;
    private VideoModel videoModel;
    private String playUrl;
    private Resolution resolution;

    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private View displayView;
    private int displayMode;

    private boolean looping;
    private float speed = 1.0f;
    private int startTime;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private boolean preparing;
    private boolean prepared;
    private boolean playWhenPrepared;
    private boolean firstFrameShown;
    private boolean released;

    /** Position at clockStart; while playing the position runs on from there at speed. */
    private long basePosition;
    private long clockStart;

    private final Runnable tick = this::onTick;

    public TTVideoEngine(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    // ---- global settings and sources ----

    public static void setStringValue(int key, String value) {
        stringValues.put(key, value);
    }

    public static String getStringValue(int key) {
        return stringValues.get(key);
    }

    public static void setIntValue(int key, int value) {
        intValues.put(key, value);
    }

    public static int getIntValue(int key) {
        Integer value = intValues.get(key);
        return value == null ? 0 : value;
    }

    /** Turns a preload (1) or pre-render (2) strategy on for a scene; kept as a setting only. */
    public static void enableEngineStrategy(int strategyType, int scene) {
        engineStrategies.put(strategyType, scene);
    }

    public static void setStrategySources(List<? extends StrategySource> sources) {
        synchronized (strategySources) {
            strategySources.clear();
            strategySources.addAll(sources);
        }
    }

    public static void addStrategySources(List<? extends StrategySource> sources) {
        strategySources.addAll(sources);
    }

    private static volatile EngineStrategyListener engineStrategyListener;

    public static void setEngineStrategyListener(EngineStrategyListener listener) {
        engineStrategyListener = listener;
    }

    /** This stand-in pre-renders nothing, so there is never a pre-rendered engine for a source. */
    public static TTVideoEngine getPreRenderEngine(StrategySource source) {
        return null;
    }

    /** A random id made on the first call and kept in the app's preferences. */
    public static synchronized String getEngineUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ttvideoengine", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", id).apply();
        }
        return id;
    }

    public static String computeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- set-up ----

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.callback = callback;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
        this.videoInfoListener = listener;
        if (listener != null && prepared && videoModel != null) {
            handler.post(() -> listener.onFetchedVideoInfo(videoModel));
        }
    }

    public void setSubInfoCallBack(SubInfoSimpleCallBack callBack) {
        this.subInfoCallBack = callBack;
    }

    public void setSubDesInfoModel(SubDesInfoModel model) {
        this.subDesInfoModel = model;
    }

    public void setStrategySource(StrategySource source) {
        this.source = source;
        if (source instanceof VideoModelSource) {
            VideoModelSource modelSource = (VideoModelSource) source;
            if (modelSource.videoModel() != null) videoModel = modelSource.videoModel();
            if (modelSource.resolution() != null) resolution = modelSource.resolution();
        }
    }

    public void setVideoModel(VideoModel videoModel) {
        this.videoModel = videoModel;
        if (prepared && videoInfoListener != null) {
            handler.post(() -> videoInfoListener.onFetchedVideoInfo(videoModel));
        }
    }

    /**
     * The surface is only kept so that hasDisplay can allow the first-frame callbacks; nothing is
     * drawn on it, whereas the BytePlus engine renders the decoded video onto the surface it is
     * given.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public void setDisplayMode(View view, int mode) {
        this.displayView = view;
        this.displayMode = mode;
    }

    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
        if (key == PLAYER_OPTION_SWITCH_SUB_ID && subInfoCallBack != null) {
            SubInfoSimpleCallBack target = subInfoCallBack;
            int success = subDesInfoModel != null && subDesInfoModel.hasSubtitle(value) ? 1 : 0;
            handler.post(() -> target.onSubSwitchCompleted(success, value));
        }
    }

    public int getIntOption(int key) {
        Integer value = intOptions.get(key);
        return value == null ? 0 : value;
    }

    public void setFloatOption(int key, float value) {
        floatOptions.put(key, value);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /** Where the next start from the beginning begins, in milliseconds. */
    public void setStartTime(int startTime) {
        this.startTime = Math.max(0, startTime);
    }

    public void setPlaybackParams(PlaybackParams params) {
        if (params == null || params.getSpeed() <= 0f) return;
        long position = position();
        speed = params.getSpeed();
        rebase(position);
    }

    public float getSpeed() {
        return speed;
    }

    public void configResolution(Resolution resolution) {
        if (resolution == null || resolution == this.resolution) return;
        this.resolution = resolution;
        if (source != null) playUrl = source.playUrl(resolution);
        VideoModel.Stream stream = videoModel == null ? null : videoModel.getStream(resolution);
        int bitrate = stream == null ? 0 : stream.bitrate;
        VideoEngineCallback target = callback;
        if (target != null && prepared) handler.post(() -> target.onVideoStreamBitrateChanged(resolution, bitrate));
    }

    /**
     * The resolutions of the video model; a source without one (a single media address) plays at
     * each resolution; null while there is neither.
     */
    public Resolution[] supportedResolutionTypes() {
        if (videoModel == null) return source == null ? null : Resolution.getAllResolutions();
        return videoModel.getSupportResolutions();
    }

    /** The chosen resolution, else the highest the video model has, else the lowest there is. */
    public Resolution getCurrentResolution() {
        if (resolution != null) return resolution;
        Resolution[] supported = supportedResolutionTypes();
        if (supported != null && supported.length > 0) return supported[supported.length - 1];
        return Resolution.Standard;
    }

    public int getVideoWidth() {
        // The size comes only from the video model's stream for the current resolution, so it is 0
        // for a plain media address, where the BytePlus engine reports the size of the decoded
        // video.
        VideoModel.Stream stream = videoModel == null ? null : videoModel.getStream(getCurrentResolution());
        return stream == null ? 0 : stream.width;
    }

    public int getVideoHeight() {
        VideoModel.Stream stream = videoModel == null ? null : videoModel.getStream(getCurrentResolution());
        return stream == null ? 0 : stream.height;
    }

    // ---- playback ----

    /** Resolves the source; onPrepared or onError follows on the main thread. */
    public void prepare() {
        if (released || prepared || preparing) return;
        preparing = true;
        playUrl = source != null ? source.playUrl(resolution) : null;
        if (playUrl == null && videoModel != null) {
            VideoModel.Stream stream = videoModel.getStream(resolution);
            playUrl = stream == null ? null : stream.url;
        }
        handler.postDelayed(this::finishPrepare, PREPARE_MS);
    }

    private void finishPrepare() {
        preparing = false;
        if (released) return;
        if (playUrl == null) {
            playWhenPrepared = false;
            setPlaybackState(PLAYBACK_STATE_ERROR);
            VideoEngineCallback target = callback;
            if (target != null) {
                target.onError(new Error(ERROR_NO_PLAYABLE_SOURCE, "no playable address for vid " + (source != null ? source.vid() : null)));
            }
            return;
        }
        prepared = true;
        if (callback != null) callback.onPrepared(this);
        if (videoInfoListener != null && videoModel != null) videoInfoListener.onFetchedVideoInfo(videoModel);
        if (playWhenPrepared) {
            playWhenPrepared = false;
            startPlaying();
        }
    }

    public void play() {
        if (released) return;
        if (!prepared) {
            playWhenPrepared = true;
            prepare();
            return;
        }
        startPlaying();
    }

    private void startPlaying() {
        if (playbackState == PLAYBACK_STATE_PLAYING) return;
        if (playbackState != PLAYBACK_STATE_PAUSED && startTime > 0) {
            basePosition = startTime;
            startTime = 0;
        }
        clockStart = SystemClock.uptimeMillis();
        setPlaybackState(PLAYBACK_STATE_PLAYING);
        showFirstFrame();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TIME_UPDATE_INTERVAL_MS);
    }

    /** Shows the current frame on the attached surface; the first time, that is the first frame. */
    public void forceDraw() {
        // Nothing is drawn here: only the ready-for-display and first-frame callbacks fire, and
        // only once per engine, where the BytePlus engine redraws the current frame on the
        // surface.
        if (prepared && !released) showFirstFrame();
    }

    private void showFirstFrame() {
        if (firstFrameShown || !hasDisplay()) return;
        firstFrameShown = true;
        if (callback != null) {
            callback.onReadyForDisplay(this);
            callback.onFirstAVSyncFrame(this);
        }
    }

    private boolean hasDisplay() {
        return surface != null || surfaceHolder != null || displayView != null;
    }

    public void pause() {
        if (playbackState != PLAYBACK_STATE_PLAYING) {
            playWhenPrepared = false;
            return;
        }
        basePosition = position();
        handler.removeCallbacks(tick);
        setPlaybackState(PLAYBACK_STATE_PAUSED);
    }

    public void stop() {
        playWhenPrepared = false;
        handler.removeCallbacks(tick);
        basePosition = 0;
        if (playbackState == PLAYBACK_STATE_PLAYING || playbackState == PLAYBACK_STATE_PAUSED) {
            setPlaybackState(PLAYBACK_STATE_STOPPED);
        }
    }

    public void seekTo(int position, SeekCompletionListener listener) {
        // The seek only moves the clock, and the listener hears success whenever the engine is not
        // released; the BytePlus engine seeks in the media itself and reports how that went.
        long target = Math.max(0, position);
        long duration = durationMs();
        if (duration > 0) target = Math.min(target, duration);
        rebase(target);
        if (listener != null) handler.post(() -> listener.onCompletion(!released));
    }

    public int getCurrentPlaybackTime() {
        return (int) position();
    }

    /** Milliseconds, from the video model; 0 when unknown. */
    public int getDuration() {
        return (int) durationMs();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    public void releaseAsync() {
        handler.post(this::release);
    }

    // ---- clock ----

    private long durationMs() {
        // With no video model the duration stays 0, so a plain media address never completes and
        // seeks past its end are not clamped; the BytePlus engine takes the duration from the
        // media it loaded.
        return videoModel == null ? 0 : Math.round(videoModel.getDuration() * 1000);
    }

    private long position() {
        if (playbackState != PLAYBACK_STATE_PLAYING) return basePosition;
        return basePosition + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
    }

    private void rebase(long position) {
        basePosition = position;
        clockStart = SystemClock.uptimeMillis();
    }

    private void onTick() {
        if (released || playbackState != PLAYBACK_STATE_PLAYING) return;
        long position = position();
        long duration = durationMs();
        if (duration > 0 && position >= duration) {
            if (callback != null) callback.onCurrentPlaybackTimeUpdate(this, (int) duration);
            if (looping) {
                rebase(0);
            } else {
                basePosition = 0;
                setPlaybackState(PLAYBACK_STATE_STOPPED);
                if (callback != null) callback.onCompletion(this);
                return;
            }
        } else if (callback != null) {
            callback.onCurrentPlaybackTimeUpdate(this, (int) position);
        }
        handler.postDelayed(tick, TIME_UPDATE_INTERVAL_MS);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        if (callback != null) callback.onPlaybackStateChanged(this, state);
    }
}
