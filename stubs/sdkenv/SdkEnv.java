// Stand-in for the BytePlus video SDK's environment, under the name its caller
// (app/init/PlayerInitializer) uses; the SDK is not served by the registry. It holds the current
// config, the configs per module type and app id, the app-log flags and the started app id.
package sdkenv;

import java.util.HashMap;
import java.util.Map;

import sdkconfig.SdkConfig;

public final class SdkEnv {

    /** Module type -> (app id -> config). Guarded by the SdkEnv class lock. */
    public static final HashMap<Integer, Map<String, SdkConfig>> configsByType = new HashMap<>();
    public static SdkConfig currentConfig;
    public static boolean appLogEnabled = true;
    public static boolean appLogInitialized;
    private static String startedAppId;

    private SdkEnv() {
    }

    public static synchronized void start(String appId) {
        startedAppId = appId;
    }

    public static synchronized String startedAppId() {
        return startedAppId;
    }

    /** The app id a config is registered under, or null. */
    public static synchronized String appIdOf(SdkConfig config) {
        for (Map<String, SdkConfig> byAppId : configsByType.values()) {
            for (Map.Entry<String, SdkConfig> entry : byAppId.entrySet()) {
                if (entry.getValue() == config) return entry.getKey();
            }
        }
        return null;
    }
}
