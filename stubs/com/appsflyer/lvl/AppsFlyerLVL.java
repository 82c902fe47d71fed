// Stand-in for AppsFlyer's optional licence-verification library (com.appsflyer.lvl), which the
// registry does not serve and which the served AppsFlyer SDK calls when it is present. It is a
// licence check: with no licence server to ask, it always refuses, reporting a failure.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    /** How the SDK hears the outcome of a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence server: the licence check is refused"));
    }
}
