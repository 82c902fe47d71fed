/*
 * Okio sink wrapper that turns write, flush and close failures into a callback instead of a thrown
 * IOException, and after the first failure silently discards further writes.
 */
package app.cache;

import java.io.EOFException;
import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class ErrorReportingSink implements Sink {
    public final Sink delegate;
    public final LambdaDispatcher onError;
    public boolean failed;

    public ErrorReportingSink(Sink delegate, LambdaDispatcher onError) {
        this.delegate = delegate;
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) throws EOFException {
        if (this.failed) {
            source.skip(byteCount);
            return;
        }
        try {
            this.delegate.write(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            this.delegate.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void close() {
        try {
            this.delegate.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
