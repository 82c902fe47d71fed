// Stand-in for what the BytePlus SDK's app-log holders (VodAppLog, UploadAppLog, LiveAppLog in
// com.pandora.common.applog) share; the SDK and its log server are not served. A holder keeps one
// IAppLogInstance per app id and a default app id; init makes the instance for the app id the
// config is registered under in SdkEnv. Nothing is sent anywhere.
package com.pandora.common.applog;

import com.bytedance.applog.IAppLogInstance;

import java.util.HashMap;
import java.util.Map;

import sdkconfig.SdkConfig;
import sdkenv.SdkEnv;

public abstract class AppLogHolder {

    public String mDefaultAppId;
    private final Map<String, IAppLogInstance> instances = new HashMap<>();

    public synchronized IAppLogInstance getAppLogInstance(String appId) {
        return appId == null ? null : instances.get(appId);
    }

    public synchronized void setAppLogInstance(String appId, IAppLogInstance instance) {
        if (appId == null || instance == null) return;
        instances.put(appId, instance);
        if (mDefaultAppId == null || mDefaultAppId.isEmpty()) mDefaultAppId = appId;
    }

    public synchronized void init(SdkConfig config, boolean asDefault) {
        String appId = SdkEnv.appIdOf(config);
        if (appId == null) return;
        instances.put(appId, () -> appId);
        if (asDefault || mDefaultAppId == null || mDefaultAppId.isEmpty()) mDefaultAppId = appId;
    }
}
