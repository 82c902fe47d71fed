// Stand-in for the GetApps (Xiaomi store) install-referrer library, which the registry does not
// serve and which the served AppsFlyer SDK calls: how a connection reports that it is set up or lost.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
