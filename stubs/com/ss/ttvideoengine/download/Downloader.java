// Stand-in for the BytePlus video SDK's downloader (com.ss.ttvideoengine.download.Downloader); the
// SDK is not served by the registry. It keeps the download tasks, runs at most the set number at
// once (each on its own thread), keeps each task's record in the download folder (the folder set
// with TTVideoEngine.setStringValue(TTVideoEngine.KEY_DOWNLOAD_DIRECTORY, ...), else
// "ttdownload" under the app's files folder) and reports to the listener on the main thread.
package com.ss.ttvideoengine.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Downloader {

    private static final Downloader INSTANCE = new Downloader();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final ArrayDeque<DownloadTask> waiting = new ArrayDeque<>();
    private volatile IDownloaderListener listener;
    private volatile Context context;
    private long maxOperations = 1;
    private volatile long limitFreeDiskSize;
    private int running;

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public synchronized void setMaxDownloadOperationCount(long count) {
        maxOperations = Math.max(1, count);
        startWaiting();
    }

    /** Downloads stop with an error while the folder's disk has less free space than this. */
    public void setLimitFreeDiskSize(long bytes) {
        limitFreeDiskSize = bytes;
    }

    long limitFreeDiskSize() {
        return limitFreeDiskSize;
    }

    public void setListener(IDownloaderListener listener) {
        this.listener = listener;
    }

    /** Reads the tasks kept in the download folder; downloaderDidLoadAllTask follows with all tasks. */
    public void loadAllTasks(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            File directory = directory();
            Error error = null;
            File[] records = directory == null ? null : directory.listFiles((dir, name) -> name.endsWith(".task"));
            if (records != null) {
                for (File record : records) {
                    try {
                        restore(directory, record);
                    } catch (IOException | JSONException | IllegalArgumentException e) {
                        error = new Error(DownloadTask.ERROR_IO, "cannot read " + record.getName() + ": " + e.getMessage());
                    }
                }
            }
            List<DownloadTask> all;
            synchronized (this) {
                all = new ArrayList<>(tasks.values());
            }
            Error loadError = error;
            main.post(() -> {
                IDownloaderListener target = listener;
                if (target != null) target.downloaderDidLoadAllTask(this, all, loadError);
            });
        }, "Downloader-load").start();
    }

    private void restore(File directory, File recordFile) throws IOException, JSONException {
        String name = recordFile.getName();
        String key = name.substring(0, name.length() - ".task".length());
        synchronized (this) {
            if (tasks.containsKey(key)) return;
        }
        JSONObject record = new JSONObject(new String(Files.readAllBytes(recordFile.toPath()), StandardCharsets.UTF_8));
        DownloadVidTask task = new DownloadVidTask(this, key, directory, record.getString("vid"),
                Resolution.valueOf(record.getString("resolution")), record.optString("source", null));
        task.restore(record);
        synchronized (this) {
            tasks.putIfAbsent(key, task);
        }
    }

    /**
     * The task for this video at this resolution, made (not started) if there is none yet; the
     * token is the address of the file. Null while no download folder is known (no folder set
     * and loadAllTasks not called yet).
     */
    public synchronized DownloadVidTask vidTask(String videoId, Resolution resolution, String playAuthToken) {
        File directory = directory();
        if (directory == null || videoId == null || resolution == null) return null;
        if (!directory.isDirectory() && !directory.mkdirs()) return null;
        String key = TTVideoEngine.computeMD5(videoId + "_" + resolution.name());
        DownloadTask known = tasks.get(key);
        if (known instanceof DownloadVidTask) return (DownloadVidTask) known;
        DownloadVidTask task = new DownloadVidTask(this, key, directory, videoId, resolution, playAuthToken);
        tasks.put(key, task);
        return task;
    }

    private File directory() {
        String path = TTVideoEngine.getStringValue(TTVideoEngine.KEY_DOWNLOAD_DIRECTORY);
        if (path != null && !path.isEmpty()) return new File(path);
        Context known = context;
        return known == null ? null : new File(known.getFilesDir(), "ttdownload");
    }

    // ---- scheduling ----

    synchronized void enqueue(DownloadTask task) {
        waiting.add(task);
        task.moveTo(DownloadTask.STATE_WAITING);
        startWaiting();
    }

    synchronized void dequeue(DownloadTask task) {
        waiting.remove(task);
    }

    synchronized void forget(DownloadTask task) {
        waiting.remove(task);
        tasks.remove(task.key);
    }

    synchronized void finished(DownloadTask task) {
        running--;
        startWaiting();
    }

    private void startWaiting() {
        while (running < maxOperations && !waiting.isEmpty()) {
            DownloadTask task = waiting.poll();
            running++;
            task.moveTo(DownloadTask.STATE_RUNNING);
            new Thread(task::run, "Downloader-" + task.getVideoId()).start();
        }
    }

    // ---- reports, on the main thread ----

    void reportState(DownloadTask task, int state) {
        post(task, target -> target.downloaderStateChanged(this, task, state));
    }

    void reportResume(DownloadTask task, long writeLen, long totalLen) {
        post(task, target -> target.downloaderDidResume(this, task, writeLen, totalLen));
    }

    void reportProgress(DownloadTask task, long writeLen, long totalLen) {
        post(task, target -> {
            target.downloaderWriteData(this, task, writeLen, totalLen);
            target.downloaderOnProgress(this, task, writeLen, totalLen);
        });
    }

    void reportComplete(DownloadTask task, Error error) {
        post(task, target -> target.downloaderDidComplete(this, task, error));
    }

    private interface Report {
        void send(IDownloaderListener target);
    }

    private void post(DownloadTask task, Report report) {
        main.post(() -> {
            IDownloaderListener target = listener;
            if (target != null && !task.isCancelled()) report.send(target);
        });
    }
}
