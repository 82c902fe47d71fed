/*
 * Holds three static singletons created once at class load; scheduler and executor are built with
 * the constant arguments 1 and 21.
 */
package app.coroutine2;

import app.logging.LogSink;
import sdk.support.SdkBridge;
import vellarex.ShortenHelper;

public abstract class DefaultServices {
    public static final LogSink cache = new LogSink();

    public static final SdkBridge scheduler = new SdkBridge(1);

    public static final ShortenHelper executor = new ShortenHelper(21);
}
