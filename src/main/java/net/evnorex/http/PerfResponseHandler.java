/*
 * Wraps an Apache ResponseHandler. Before the wrapped handler sees the response, it writes the end
 * time and status code to the metrics, adds content length and type when DiskCache reads them, and
 * calls build. The wrapped handler's own processing time is therefore not in the metrics.
 */
package net.evnorex.http;

import java.io.IOException;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import perfmetrics.BufferWriter;
import perftiming.DataSource;

public final class PerfResponseHandler implements ResponseHandler {
    public final BufferWriter metrics;
    public final ResponseHandler handler;
    public final DataSource timer;

    public PerfResponseHandler(ResponseHandler responseHandler, DataSource dataSource, BufferWriter httpMetric) {
        this.handler = responseHandler;
        this.timer = dataSource;
        this.metrics = httpMetric;
    }

    @Override
    public final Object handleResponse(HttpResponse httpResponse) throws IOException {
        // End time is read first, before any header is parsed.
        this.metrics.setResponseEndTime(this.timer.elapsed());
        this.metrics.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = DiskCache.getContentLength(httpResponse);
        // A missing length or type leaves that field unset instead of writing null.
        if (contentLength != null) {
            this.metrics.setResponseSize(contentLength);
        }
        String contentType = DiskCache.getContentType(httpResponse);
        if (contentType != null) {
            this.metrics.setContentType(contentType);
        }
        this.metrics.build();
        return this.handler.handleResponse(httpResponse);
    }
}
