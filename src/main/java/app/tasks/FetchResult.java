/*
 * Immutable fetch outcome: a status code, the fetched config and an etag; status 0 triggers a
 * cache write.
 */
package app.tasks;

public final class FetchResult {
    public final int status;
    public final DiskCache config;
    public final String etag;
    public FetchResult(int status, DiskCache config, String etag) {
        this.status = status;
        this.config = config;
        this.etag = etag;
    }
}
