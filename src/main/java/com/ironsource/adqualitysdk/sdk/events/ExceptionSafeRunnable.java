/*
 * Runs after an event is sent: it tells the controller the event was processed, then runs the
 * listener's optional follow-up task. Any Exception from that task is logged and not passed on.
 * decryptText rebuilds the log text from the byteKeys or shortKeys table, adding a keyed
 * difference to the previous char for each new char. The cursor and key state live in
 * ChipContent's static fields and are guarded by its lock.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

final class ExceptionSafeRunnable extends SdkTask {

    private final EventTaskListener outerListener;

    public ExceptionSafeRunnable(EventTaskListener listener) {
        super();
        this.outerListener = listener;
    }

    private static byte[] byteKeys = {  };
    private static short[] shortKeys;
    private static int keyG = 167662927;
    private static int keyH = 27;
    private static int keyI = -284125767;
    private static int sequenceSeedA = 1;
    private static int sequenceSeedB = 0;

    /**
     * The length is lengthBase + keyH. Only when that sum is -1 is the real length read from the
     * table at keyI + offset, and readLength then moves the start cursor by one.
     */
    private static String decryptText(int offset, short delta, int firstChar, byte key, int lengthBase) {
        StringBuilder result;
        synchronized(ChipContent.lock) {
            result = new StringBuilder();
            int base = keyH;
            int length = lengthBase + base;
            int readLength;
            if (length == -1) {
                readLength = 1;
            }
            else {
                readLength = 0;
            }

            if (readLength != 0) {
                byte[] bytes = byteKeys;
                // byteKeys takes priority; shortKeys is read only when byteKeys is null.
                if (bytes != null) {
                    length = (byte) (bytes[keyI + offset] + base);
                }
                else {
                    length = (short) (shortKeys[keyI + offset] + base);
                }
            }

            if (length > 0) {
                // Reading starts at the high end of the table and moves down one entry per char.
                ChipContent.pos = offset + length - 2 + keyI + readLength;
                ChipContent.key = key;
                ChipContent.cur = ((char)(firstChar + keyG));
                result.append(ChipContent.cur);
                ChipContent.prev = ChipContent.cur;
                ChipContent.counter = 1;
                while (ChipContent.counter < length) {
                    byte[] bytes = byteKeys;
                    if (bytes != null) {
                        byte value = bytes[ChipContent.pos--];
                        // Each char is prev plus (value + delta), cut to a byte and XORed with
                        // key. For example, prev 97, value 3, delta 0 and key 1 give 3 ^ 1 = 2, so
                        // the char is 99.
                        ChipContent.cur = ((char)(ChipContent.prev + (((byte)(value + delta)) ^ ChipContent.key)));
                    }
                    else {
                        short value = shortKeys[ChipContent.pos--];
                        ChipContent.cur = ((char)(ChipContent.prev + (((short)(value + delta)) ^ ChipContent.key)));
                    }

                    result.append(ChipContent.cur);
                    ChipContent.prev = ChipContent.cur;
                    ++ChipContent.counter;
                }
            }
        }

        return result.toString();
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.SdkTask
    public final void execute() {
        sequenceSeedB = (sequenceSeedA + 111) % 128;
        // The processed notification comes first, so it happens even when there is no task or the
        // task throws.
        SdkController.onEventProcessed(this.outerListener.outer);
        SdkTask task = this.outerListener.task;
        if (task == null) {
            return;
        }

        sequenceSeedA = (sequenceSeedB + 109) % 128;
        try {
            task.execute();
        }
        catch(Exception e) {
            // Only Exception subclasses are caught here, so Errors still reach the caller; a
            // caught exception is logged and not rethrown.
            SdkLog.logException(decryptText(284125767 + TextUtils.indexOf("", "", 0, 0), (short)Color.green(0), -167662862 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), ((byte)(Color.red(0) - 72)), Color.blue(0) - 18).intern(), decryptText(284125767 + 8 + Color.blue(0), ((short)TextUtils.indexOf(((CharSequence)""),
                    ((CharSequence)""), 0, 0)), -167662857 + TextUtils .lastIndexOf("",'0', 0, 0), ((byte)(85 + TextUtils .indexOf(((CharSequence)""), ((CharSequence)""), 0))),  5 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), e, false, false, true);
        }
    }
}
