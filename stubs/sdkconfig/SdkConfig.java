// Stand-in for the BytePlus video SDK's config, under the name its caller
// (app/init/PlayerInitializer) uses; the SDK is not served by the registry. What the builder held.
package sdkconfig;

import android.content.Context;

public class SdkConfig {

    public final Context context;
    public final Object vodConfig;
    public final LogSink logConfig;

    public SdkConfig(ConfigBuilder builder) {
        this.context = builder.context;
        this.vodConfig = builder.vodConfig;
        this.logConfig = builder.logConfig;
    }

    @Override
    public String toString() {
        return "SdkConfig{vodConfig=" + vodConfig + "}";
    }
}
