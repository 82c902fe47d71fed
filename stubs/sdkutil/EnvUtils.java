// Stand-in for the BytePlus video SDK's environment checks, under the name its caller
// (app/init/PlayerInitializer) uses; the SDK is not served by the registry.
package sdkutil;

public final class EnvUtils {

    private EnvUtils() {
    }

    /** Whether the app-log classes are on the class path. */
    public static boolean isAppLogAvailable() {
        try {
            Class.forName("com.bytedance.applog.IAppLogInstance");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
