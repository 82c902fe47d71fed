/*
 * Turns a send error into a listener onFailed call. The message is built from a decrypted prefix,
 * the numeric code, a decrypted separator and the error text. The callback, request, code and
 * message are captured at construction and used once in execute. decryptText reads its input from
 * the end backwards, maps each unit through charTable and subtracts charOffset.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

final class ErrorReportTask extends SdkTask {

    private final EventSendCallback outerTask;
    private final EventRequest event;
    private final int code;
    private final String message;

    public ErrorReportTask(EventSendCallback callback, EventRequest request, int code, String message) {
        super();
        this.outerTask = callback;
        this.event = request;
        this.code = code;
        this.message = message;
    }

    private static int sequenceSeedA = 0;
    private static int sequenceSeedB = 1;

    /**
     * While useBytes is true, only the byte branch of decryptText runs.
     */
    private static boolean useBytes = true;
    private static boolean useStrings = true;
    private static char[] charTable = {  };
    private static int charOffset = 87;

    /**
     * data is encoded as ISO-8859-1, so each char becomes one byte. Bytes above 127 are negative
     * in Java, and adding shift must still give a valid charTable index.
     */
    private static String decryptText(String s, int shift, int[] intData, String data) throws UnsupportedEncodingException {
        byte[] byteData = null;
        if (data != null) {
            byteData = data.getBytes("ISO-8859-1");
        }
        char[] charData = null;
        if (s != null) {
            charData = s.toCharArray();
        }

        // ComposableBlock keeps index and length in static fields, so concurrent callers are
        // serialized on its lock.
        synchronized(ComposableBlock.lock) {
            char[] result = new char[0];
            if (useBytes) {
                ComposableBlock.length = byteData.length;
                result = new char[ComposableBlock.length];
                ComposableBlock.index = 0;
                while (ComposableBlock.index < ComposableBlock.length) {
                    // Output position i takes input position length-1-i, so the text comes out
                    // reversed; for three bytes, result[0] comes from byteData[2].
                    result[ComposableBlock.index] = (char) (charTable[byteData[ComposableBlock.length - 1 - ComposableBlock.index] + shift] - charOffset);
                    ComposableBlock.index++;
                }
            } else if (useStrings) {
                ComposableBlock.length = charData.length;
                result = new char[ComposableBlock.length];
                ComposableBlock.index = 0;
                while (ComposableBlock.index < ComposableBlock.length) {
                    // The string and int branches subtract shift instead of adding it.
                    result[ComposableBlock.index] = (char) (charTable[charData[ComposableBlock.length - 1 - ComposableBlock.index] - shift] - charOffset);
                    ComposableBlock.index++;
                }
            } else {
                ComposableBlock.length = intData.length;
                result = new char[ComposableBlock.length];
                ComposableBlock.index = 0;
                while (ComposableBlock.index < ComposableBlock.length) {
                    result[ComposableBlock.index] = (char) (charTable[intData[ComposableBlock.length - 1 - ComposableBlock.index] - shift] - charOffset);
                    ComposableBlock.index++;
                }
            }
            return new String(result);
        }
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.SdkTask
    public final void execute() throws UnsupportedEncodingException {
        // The message is prefix + code + separator + message; for example, code 404 and text
        // "timeout" give prefix, then 404, then separator, then timeout.
        this.outerTask.outer.listener.onFailed(this.event, new StringBuilder().append(decryptText(null, 127 + TextUtils.indexOf((CharSequence)"", (CharSequence)"", 0, 0), null, "").intern()).append(this.code).append(decryptText(null, 127 - ((ViewConfiguration.getKeyRepeatTimeout() >> 16)), null, "").intern()).append(this.message).toString());
        sequenceSeedB = (sequenceSeedA + 15) % 128;
    }
}
