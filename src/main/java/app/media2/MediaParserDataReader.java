/*
 * Adapts a platform MediaParser.InputReader to ExoPlayer's DataReader: read forwards buffer,
 * offset and length to the reader in inputReader, which has to be assigned first.
 */
package app.media2;

import android.media.MediaParser;

import androidx.media3.common.q;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class MediaParserDataReader implements DataReader {

    public MediaParser.InputReader inputReader;

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return q.f(Util.castNonNull(this.inputReader)).read(buffer, offset, length);
    }
}
