// Stand-in for the BytePlus video SDK's log config, under the name its caller
// (app/init/PlayerInitializer) uses; the SDK is not served by the registry. The caller makes the
// default one; the stand-ins log through android.util.Log.
package sdkconfig;

public class LogSink {
}
