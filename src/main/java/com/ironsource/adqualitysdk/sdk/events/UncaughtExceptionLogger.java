/*
 * Handles uncaught exceptions in three steps. It logs the crash with three decrypted strings and
 * the throwable, and lets the controller react through handleCrash. It then forwards the same
 * thread and error to the handler the controller kept from before. decryptString rebuilds text by
 * moving each char by a fixed amount, rotating the array and optionally reversing it.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    /**
     * Subtracted from every char in decryptString after offset is added.
     */
    private static int keyA = 167;
    private static int sequenceSeedA = 1;
    private static int sequenceSeedB = 0;

    private final SdkController owner;

    public UncaughtExceptionLogger(SdkController owner) {
        super();
        this.owner = owner;
    }

    @Override  // java.lang.Thread$UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable error) {
        sequenceSeedA = (sequenceSeedB + 33) % 128;
        float complexValue = TypedValue.complexToFloat(0);
        String tag = decryptString("", 9 - (complexValue > 0f ? 1 : complexValue == 0f ? 0 : -1), false, 1 + ((ViewConfiguration.getScrollBarFadeDuration() >> 16)), 271 + ExpandableListView.getPackedPositionType(0L)).intern();
        int length = 19 + ImageFormat.getBitsPerPixel(0);
        int shift = 16 + TextUtils.getOffsetAfter("", 0);
        float minVolume = AudioTrack.getMinVolume();
        SdkLog.logCrash(tag, decryptString("", length, false, shift, 269 + (minVolume > 0f ? 1 : minVolume == 0f ? 0 : -1)).intern(), decryptString("", 9 - (android.os.Process.myPid() >> 22), false, -TextUtils.lastIndexOf("",'0', 0, 0), 266 - ((ViewConfiguration.getMaximumFlingVelocity() >> 16))).intern(), error);
        // The crash is logged and handled before forwarding, because the previous handler may end
        // the process and nothing after it would run.
        this.owner.handleCrash();
        // getPreviousExceptionHandler must return a non-null handler here, or this call fails.
        SdkController.getPreviousExceptionHandler(this.owner).uncaughtException(thread, error);
        int next = sequenceSeedB + 113;
        sequenceSeedA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * source must hold at least length chars, and shift must not exceed length.
     */
    private static String decryptString(String encrypted, int length, boolean reverse, int shift, int offset) {
        char[] source;
        if(encrypted != null) {
            source = encrypted.toCharArray();
        }
        else {
            source = null;
        }

        synchronized(BackAction.lock) {
            char[] result = new char[length];
            BackAction.index = 0;
            while(BackAction.index < length) {
                BackAction.currentChar = source[BackAction.index];
                // The net change per char is offset - 167; for example, offset 270 adds 103,
                // turning 1 into 104.
                result[BackAction.index] = ((char)(BackAction.currentChar + offset));
                result[BackAction.index] -= UncaughtExceptionLogger.keyA;
                ++BackAction.index;
            }

            // Rotates left by shift: with length 5 and shift 2, abcde becomes cdeab.
            if(shift > 0) {
                BackAction.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - BackAction.shift, BackAction.shift);
                System.arraycopy(copy, BackAction.shift, result, 0, length - BackAction.shift);
            }

            // Reversal is applied after rotation, so the result depends on that order when both
            // are used.
            if(reverse) {
                char[] reversed = new char[length];
                BackAction.index = 0;
                while(BackAction.index < length) {
                    reversed[BackAction.index] = result[length - BackAction.index - 1];
                    ++BackAction.index;
                }

                result = reversed;
            }

            return new String(result);
        }
    }
}
