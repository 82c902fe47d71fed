/*
 * Wraps an HttpURLConnection so each network step also fills a BufferWriter with request and
 * response metrics timed by a DataSource. The constructor records the URL. The first of connect or
 * any response-side call resets the timer and stores its start as the request start, and the first
 * response code or message call stores the elapsed time as the response start. Streams come back
 * wrapped, BackAction for the request body and AdInfo2 for response bodies, sharing the same
 * metrics and timer. IOExceptions raised inside the try blocks are first passed with the metrics
 * to MiscUtils.applyAndRelease and then rethrown unchanged.
 */
package net.evnorex.http;

import app.ui.node.MiscUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import perflogging.PerfLogger;
import perfmetrics.BufferWriter;
import perftiming.DataSource;

public final class PerfHttpConnection {
    /**
     * Shared logger. Only getErrorStream uses it, when the response code cannot be read.
     */
    public static final PerfLogger LOG = PerfLogger.getInstance();
    public final HttpURLConnection connection;
    public final BufferWriter metrics;
    public final DataSource timer;
    /**
     * Holds the request start read from timer.start. -1 means not yet recorded, so the timer is
     * reset only once per wrapper.
     */
    public long endTime = -1;
    /**
     * Stays -1 until the first getResponseCode or getResponseMessage call stores the elapsed time.
     * Later calls keep that first value.
     */
    public long responseTime = -1;

    public PerfHttpConnection(HttpURLConnection httpURLConnection, DataSource dataSource, BufferWriter httpMetric) {
        this.connection = httpURLConnection;
        this.metrics = httpMetric;
        this.timer = dataSource;
        // The URL is written here, so it is in the metrics even if every later call fails.
        httpMetric.setUrl(httpURLConnection.getURL().toString());
    }

    public final OutputStream getOutputStream() throws IOException {
        DataSource timer = this.timer;
        BufferWriter metrics = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            // A null stream is returned as is, without wrapping.
            return outputStream != null ? new BackAction(outputStream, metrics, timer) : outputStream;
        } catch (IOException e) {
            MiscUtils.applyAndRelease(timer, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        // This comes first so that the request start is set before the response start is measured
        // against the same timer.
        recordRequestMethod();
        // Only the first call records the response start. For example, two getResponseCode calls
        // keep the elapsed value from the first one.
        if (this.responseTime == -1) {
            this.responseTime = this.timer.elapsed();
            this.metrics.record.setResponseStartTime(this.responseTime);
        }
        BufferWriter metrics = this.metrics;
        try {
            int responseCode = this.connection.getResponseCode();
            metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            MiscUtils.applyAndRelease(this.timer, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        recordRequestMethod();
        BufferWriter metrics = this.metrics;
        if (this.responseTime == -1) {
            this.responseTime = this.timer.elapsed();
            metrics.record.setResponseStartTime(this.responseTime);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            // The status code is read here too, so the metrics hold it even if the caller never
            // asks for the code.
            metrics.setResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            MiscUtils.applyAndRelease(this.timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Records the request start once and the HTTP method on every call. If the connection reports
     * no method, doOutput decides: true gives POST and false gives GET.
     */
    public final void recordRequestMethod() {
        BufferWriter metrics = this.metrics;
        if (this.endTime == -1) {
            DataSource timer = this.timer;
            // The reset happens only while endTime is -1, so later calls keep the first start
            // time.
            timer.reset();
            this.endTime = timer.start;
            metrics.setStartTime(this.endTime);
        }
        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod != null) {
            metrics.setMethod(requestMethod);
        } else if (httpURLConnection.getDoOutput()) {
            metrics.setMethod("POST");
        } else {
            metrics.setMethod("GET");
        }
    }

    /**
     * Uses the same one-time start recording as recordRequestMethod but does not record the
     * method.
     */
    public final void connect() throws IOException {
        BufferWriter metrics = this.metrics;
        DataSource timer = this.timer;
        if (this.endTime == -1) {
            timer.reset();
            this.endTime = timer.start;
            metrics.setStartTime(this.endTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            MiscUtils.applyAndRelease(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates with the argument unchanged, so comparing a wrapper with its own raw
        // connection returns that connection's equals result on itself.
        return this.connection.equals(obj);
    }

    public final Object getContent() throws IOException {
        DataSource timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        // The response code is read outside the try, so an IOException here propagates without
        // applyAndRelease.
        int responseCode = httpURLConnection.getResponseCode();
        BufferWriter metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent();
            // Non-stream content has already been read, so size, end time and build are done here.
            // A stream is instead wrapped in AdInfo2 with the metrics and timer.
            if (!(content instanceof InputStream)) {
                metrics.setContentType(httpURLConnection.getContentType());
                metrics.setResponseSize(httpURLConnection.getContentLength());
                metrics.setResponseEndTime(timer.elapsed());
                metrics.build();
                return content;
            }
            metrics.setContentType(httpURLConnection.getContentType());
            return new AdInfo2((InputStream) content, metrics, timer);
        } catch (IOException e) {
            MiscUtils.applyAndRelease(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Same flow as getContent, but the requested classes are passed to getContent(Class[]).
     */
    public final Object getContentOfTypes(Class[] clsArr) throws IOException {
        DataSource timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        BufferWriter metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent(clsArr);
            if (!(content instanceof InputStream)) {
                metrics.setContentType(httpURLConnection.getContentType());
                metrics.setResponseSize(httpURLConnection.getContentLength());
                metrics.setResponseEndTime(timer.elapsed());
                metrics.build();
                return content;
            }
            metrics.setContentType(httpURLConnection.getContentType());
            return new AdInfo2((InputStream) content, metrics, timer);
        } catch (IOException e) {
            MiscUtils.applyAndRelease(timer, metrics, metrics);
            throw e;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        BufferWriter metrics = this.metrics;
        recordRequestMethod();
        try {
            // A failure to read the code is only logged, so the error stream is still fetched and
            // returned.
            metrics.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            LOG.log("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        // With no error body getErrorStream gives null, and null is returned unwrapped.
        return errorStream != null ? new AdInfo2(errorStream, metrics, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        DataSource timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        BufferWriter metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        // Content type is recorded before getInputStream, so it is present even when opening the
        // stream fails.
        metrics.setContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            return inputStream != null ? new AdInfo2(inputStream, metrics, timer) : inputStream;
        } catch (IOException e) {
            MiscUtils.applyAndRelease(timer, metrics, metrics);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals by delegating to the same connection.
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
