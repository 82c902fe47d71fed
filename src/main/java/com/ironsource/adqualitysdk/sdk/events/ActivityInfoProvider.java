/*
 * Reports activity start and stop to the SdkController that owns it, and builds a small JSON
 * description of an activity. The start and stop callbacks do no work themselves: each wraps this
 * provider and the activity in a task and hands it to OptionCardUpdater.post. getActivityInfo
 * stores the activity's class name under a key that decryptString produces at run time.
 * decryptString runs a block cipher over pairs of chars, keyed by four static chars. The static
 * sequence counters are rewritten on several calls, and the modulo keeps them within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityInfoProvider implements ActivityLifecycleListener {

    /**
     * Controller that created this provider, set once at construction.
     */
    final SdkController outer;

    public ActivityInfoProvider(SdkController owner) {
        super();
        this.outer = owner;
    }

    public static JSONObject getActivityInfo(Activity activity) {
        // With sequenceSeedA at 0, this stores 7; modulo 128 keeps the counter within 0..127.
        sequenceSeedB = (sequenceSeedA + 7) % 128;
        JSONObject json = ActivityInfoProvider.buildActivityJson(activity);
        int next = sequenceSeedA + 99;
        sequenceSeedB = next % 128;
        if (next % 2 == 0) {
            int trap = 84 / 0;
        }
        return json;
    }

    /**
     * Always returns a fresh JSON object; if put fails, the error is logged and the object is
     * returned as it stands, possibly without the entry.
     */
    private static JSONObject buildActivityJson(Activity activity) {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The key length is 8 minus the sign of the timeout (-1, 0 or 1), so 7, 8 or 9 chars
            // of the decrypted buffer are kept.
            String key = decryptString("", 8 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1)).intern();
            json.put(key, activity.getClass().getName());
        }
        catch(JSONException e) {
            ItemContentTypeFunction.logError(decryptString("", View.combineMeasuredStates(0, 0) + 9).intern(), decryptString("", 25 - TextUtils.indexOf(((CharSequence)""), '0')).intern());
            sequenceSeedB = (sequenceSeedA + 51) % 128;
            return json;
        }
        sequenceSeedB = (sequenceSeedA + 47) % 128;
        sequenceSeedB = (sequenceSeedA + 51) % 128;
        return json;
    }

    private static char keyCharA = '约';
    private static char keyCharB = '\uE0B0';
    private static char keyCharC = '\uD0FB';
    private static char keyCharD = '\u0427';
    private static int sequenceSeedA = 0;
    private static int sequenceSeedB = 1;

    // Decrypts pairs of chars with 16 rounds of a TEA-like cipher
    private static String decryptString(String encrypted, int length) {
        char[] source = encrypted != null ? encrypted.toCharArray() : null;

        // DecryptState.index is shared static state, so the whole loop runs under its lock.
        synchronized (DecryptState.lock) {
            char[] target = new char[source.length];
            DecryptState.index = 0;
            char[] keyVal = new char[2];

            while (DecryptState.index < source.length) {
                int curLen = DecryptState.index;
                keyVal[0] = source[curLen];
                keyVal[1] = source[curLen + 1];
                // sum starts at 58224 and drops by 40503 each round; the char casts keep every
                // half within 16 bits.
                int sum = 58224;

                for (int count = 0; count < 16; count++) {
                    char left = keyVal[0];
                    char right = (char) (keyVal[1] - (((left + sum) ^ ((left << 4) + keyCharB)) ^ ((left >>> 5) + keyCharC)));
                    keyVal[1] = right;
                    int num = (right + sum) ^ ((right << 4) + keyCharA);
                    keyVal[0] = (char) (left - (((right >>> 5) + keyCharD) ^ num));
                    sum -= 40503;
                }

                curLen = DecryptState.index;
                target[curLen] = keyVal[0];
                target[curLen + 1] = keyVal[1];
                DecryptState.index = curLen + 2;
            }

            return new String(target, 0, length);
        }
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.ActivityLifecycleListener
    public final void onActivityStarted(Activity activity) {
        // The start handling is deferred to OptionCardUpdater's task queue instead of running
        // inside the lifecycle callback.
        OptionCardUpdater.post(new ActivityStartedTask(this, activity));
        sequenceSeedA = (sequenceSeedB + 95) % 128;
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.ActivityLifecycleListener
    public final void onActivityStopped(Activity activity) {
        // Stop handling is deferred the same way as start, with its own task type.
        OptionCardUpdater.post(new ActivityStoppedTask(this, activity));
        int next = sequenceSeedB + 91;
        sequenceSeedA = next % 128;
        if (next % 2 != 0) {
            int trap = 90 / 0;
        }
    }
}
