// Stand-in for the BytePlus video SDK's download task (com.ss.ttvideoengine.download.DownloadTask);
// the SDK is not served by the registry. A task fetches one media address over HTTP (or copies a
// file: address) into the download folder, resuming a partial file with a Range request, and keeps
// a small record beside it so that Downloader.loadAllTasks finds it again after a restart.
package com.ss.ttvideoengine.download;

import android.net.Uri;

import com.ss.ttvideoengine.utils.Error;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class DownloadTask {

    public static final int STATE_INIT = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_SUSPENDED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_COMPLETED = 5;

    /** Error codes the stand-in reports. */
    public static final int ERROR_NO_MEDIA_ADDRESS = -1;
    public static final int ERROR_IO = -2;
    public static final int ERROR_HTTP = -3;
    public static final int ERROR_DISK_FULL = -4;

    private static final long PROGRESS_INTERVAL_MS = 200;

    final Downloader downloader;
    final String key;
    final File directory;
    protected final String videoId;
    protected final String source;

    private volatile int state = STATE_INIT;
    private volatile long bytesReceived;
    private volatile long bytesExpectedToReceive = -1;
    private volatile Error error;
    private volatile String localFilePath;
    private volatile boolean suspendRequested;
    private volatile boolean cancelled;

    DownloadTask(Downloader downloader, String key, File directory, String videoId, String source) {
        this.downloader = downloader;
        this.key = key;
        this.directory = directory;
        this.videoId = videoId;
        this.source = source;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getState() {
        return state;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    /** -1 while the size is unknown. */
    public long getBytesExpectedToReceive() {
        return bytesExpectedToReceive;
    }

    /** 0 to 1; 0 while the size is unknown. */
    public float getProgress() {
        if (state == STATE_COMPLETED) return 1f;
        long total = bytesExpectedToReceive;
        return total > 0 ? Math.min(1f, (float) bytesReceived / total) : 0f;
    }

    public Error getError() {
        return error;
    }

    /** The finished file's path, or null until the task is complete. */
    public String getAvailableLocalFilePath() {
        return state == STATE_COMPLETED ? localFilePath : null;
    }

    /** Queues the task (or a suspended or failed one again); the downloader starts it when a slot is free. */
    public void resume() {
        if (cancelled || state == STATE_WAITING || state == STATE_RUNNING || state == STATE_COMPLETED) return;
        suspendRequested = false;
        error = null;
        downloader.enqueue(this);
    }

    /** Stops the task, keeping what is on disk for a later resume. */
    public void suspend() {
        if (state == STATE_WAITING) {
            downloader.dequeue(this);
            moveTo(STATE_SUSPENDED);
        } else if (state == STATE_RUNNING) {
            suspendRequested = true;
        }
    }

    /** Stops the task and deletes its file and record; the downloader forgets it. */
    public void invalidateAndCancel() {
        cancelled = true;
        downloader.forget(this);
        if (state != STATE_RUNNING) deleteFiles();
    }

    // ---- work, on the downloader's thread ----

    boolean isCancelled() {
        return cancelled;
    }

    void moveTo(int newState) {
        state = newState;
        if (newState != STATE_RUNNING && !cancelled) saveRecord();
        downloader.reportState(this, newState);
    }

    void run() {
        try {
            if (source == null || !(source.startsWith("http://") || source.startsWith("https://") || source.startsWith("file:"))) {
                fail(new Error(ERROR_NO_MEDIA_ADDRESS, "no media address for vid " + videoId));
                return;
            }
            if (directory.getUsableSpace() < downloader.limitFreeDiskSize()) {
                fail(new Error(ERROR_DISK_FULL, "less free disk space than the set limit"));
                return;
            }
            fetch();
        } catch (IOException e) {
            if (cancelled) deleteFiles();
            else fail(new Error(ERROR_IO, String.valueOf(e.getMessage())));
        } finally {
            downloader.finished(this);
        }
    }

    private void fetch() throws IOException {
        File part = partFile();
        long have = part.length();
        URLConnection connection = new URL(source).openConnection();
        HttpURLConnection http = connection instanceof HttpURLConnection ? (HttpURLConnection) connection : null;
        if (http != null && have > 0) http.setRequestProperty("Range", "bytes=" + have + "-");
        boolean append = false;
        if (http != null) {
            int code = http.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                append = true;
            } else if (code != HttpURLConnection.HTTP_OK) {
                http.disconnect();
                fail(new Error(ERROR_HTTP, "HTTP " + code + " for " + source));
                return;
            }
        }
        if (!append) have = 0;
        long length = connection.getContentLengthLong();
        bytesExpectedToReceive = length >= 0 ? have + length : -1;
        bytesReceived = have;
        if (append) downloader.reportResume(this, have, bytesExpectedToReceive);
        long lastReport = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (cancelled || suspendRequested) break;
                out.write(buffer, 0, read);
                bytesReceived += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    downloader.reportProgress(this, bytesReceived, bytesExpectedToReceive);
                }
            }
        } finally {
            if (http != null) http.disconnect();
        }
        if (cancelled) {
            deleteFiles();
        } else if (suspendRequested) {
            suspendRequested = false;
            moveTo(STATE_SUSPENDED);
        } else {
            File done = finalFile();
            if (!part.renameTo(done)) throw new IOException("cannot move " + part + " to " + done);
            if (bytesExpectedToReceive < 0) bytesExpectedToReceive = bytesReceived;
            localFilePath = done.getAbsolutePath();
            downloader.reportProgress(this, bytesReceived, bytesExpectedToReceive);
            onCompleted(Uri.fromFile(done).toString());
            moveTo(STATE_COMPLETED);
            downloader.reportComplete(this, null);
        }
    }

    private void fail(Error error) {
        this.error = error;
        moveTo(STATE_FAILED);
        downloader.reportComplete(this, error);
    }

    /** The finished file's address, for subclasses that describe it. */
    abstract void onCompleted(String fileUrl);

    // ---- files ----

    private String extension() {
        String path = Uri.parse(source == null ? "" : source).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot > 0 && path.length() - dot <= 6 ? path.substring(dot) : ".mp4";
    }

    File finalFile() {
        return new File(directory, key + extension());
    }

    private File partFile() {
        return new File(directory, key + extension() + ".part");
    }

    static File recordFile(File directory, String key) {
        return new File(directory, key + ".task");
    }

    private void deleteFiles() {
        partFile().delete();
        finalFile().delete();
        recordFile(directory, key).delete();
    }

    JSONObject toRecord() throws JSONException {
        JSONObject record = new JSONObject();
        record.put("vid", videoId);
        record.put("source", source);
        record.put("state", state);
        record.put("bytes", bytesReceived);
        record.put("total", bytesExpectedToReceive);
        if (localFilePath != null) record.put("path", localFilePath);
        return record;
    }

    /** Restores what a record kept; a task that was queued or running when the app ended is suspended. */
    void restore(JSONObject record) {
        int saved = record.optInt("state", STATE_INIT);
        state = saved == STATE_WAITING || saved == STATE_RUNNING ? STATE_SUSPENDED : saved;
        bytesReceived = record.optLong("bytes", 0);
        bytesExpectedToReceive = record.optLong("total", -1);
        localFilePath = record.optString("path", null);
        if (state == STATE_COMPLETED) {
            File done = localFilePath == null ? null : new File(localFilePath);
            if (done != null && done.isFile()) onCompleted(Uri.fromFile(done).toString());
            else state = STATE_SUSPENDED;
        }
    }

    void saveRecord() {
        try {
            JSONObject record = toRecord();
            Files.write(recordFile(directory, key).toPath(), record.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // The record only helps a later loadAllTasks; the download itself goes on.
        }
    }
}
