// Stand-in for the BytePlus video SDK's licence manager (com.pandora.ttlicense2.LicenseManager);
// the SDK and its licence service are not served. It keeps the licence files the app adds but
// grants nothing: every SDK and feature check answers NOT_AUTHORIZED. There is no key and no way
// to pass the check. Before init, getInstance() gives null, as the app's caller expects.
package com.pandora.ttlicense2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LicenseManager {

    public static final int NOT_AUTHORIZED = -1;

    /** Told whether a licence file was added; this stand-in reads none, so it is never added. */
    public interface Callback {
        void onLicenseLoadResult(String licenseUri, boolean added);
    }

    private static volatile LicenseManager instance;

    private final List<String> licenseUris = Collections.synchronizedList(new ArrayList<>());

    private LicenseManager() {
    }

    /** The context is not needed: this stand-in reads no licence file. */
    public static synchronized void init(Context context) {
        if (instance == null) instance = new LicenseManager();
    }

    public static LicenseManager getInstance() {
        return instance;
    }

    public void addLicense(String licenseUri, Callback callback) {
        licenseUris.add(licenseUri);
        if (callback != null) callback.onLicenseLoadResult(licenseUri, false);
    }

    public List<String> getLicenseUris() {
        return new ArrayList<>(licenseUris);
    }

    public int checkSDKAuth(String sdkName) {
        return NOT_AUTHORIZED;
    }

    public int checkFeatureAuth(String sdkName, String feature) {
        return NOT_AUTHORIZED;
    }
}
