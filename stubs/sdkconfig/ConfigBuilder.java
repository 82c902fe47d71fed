// Stand-in for the BytePlus video SDK's config builder, under the name its caller
// (app/init/PlayerInitializer) uses; the SDK is not served by the registry. The caller fills the
// fields and hands the builder to SdkConfig.
package sdkconfig;

import android.content.Context;

public class ConfigBuilder {

    public Context context;
    public Object vodConfig;
    public LogSink logConfig;
}
