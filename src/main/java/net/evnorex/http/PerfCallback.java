/*
 * Wraps an OkHttp Callback so each asynchronous call records performance metrics before the
 * caller's callback runs. On failure the metrics get the request URL, method and start time and
 * are finished through MiscUtils.applyAndRelease. On a response, the elapsed time, metrics and
 * start time go to FirebasePerfOkHttpClient.a. In both cases the wrapped callback is called last,
 * with the original arguments.
 */
package net.evnorex.http;

import app.ui.node.MiscUtils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import perfevents.EventDispatcher;
import perfmetrics.BufferWriter;
import perftiming.DataSource;

public final class PerfCallback implements Callback {
    public final Callback callback;
    public final BufferWriter metrics;
    /**
     * The caller supplies this call start time rather than reading it from timer. The failure path
     * writes it into the metrics.
     */
    public final long startTime;
    public final DataSource timer;

    public PerfCallback(Callback callback, EventDispatcher dispatcher, DataSource timer, long startTime) {
        this.callback = callback;
        this.metrics = new BufferWriter(dispatcher);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        Request request = call.request();
        BufferWriter metrics = this.metrics;
        // The null checks let a call with no request, URL or method still be reported with
        // whatever fields are known.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metrics.setUrl(url.url().toString());
            }
            if (request.method() != null) {
                metrics.setMethod(request.method());
            }
        }
        metrics.setStartTime(this.startTime);
        MiscUtils.applyAndRelease(this.timer, metrics, metrics);
        this.callback.onFailure(call, exception);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Elapsed time is read before the wrapped callback runs, so that callback's own work is
        // not counted.
        long elapsed = this.timer.elapsed();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTime, elapsed);
        this.callback.onResponse(call, response);
    }
}
