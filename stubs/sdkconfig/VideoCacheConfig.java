// Stand-in for the BytePlus video SDK's video cache settings, under the name its callers
// (app/init/PlayerInitializer, app/vod/VodConfig) use; the SDK is not served by the registry.
package sdkconfig;

import android.content.Context;

public class VideoCacheConfig {

    public Context context;
    public String cacheDirPath;
    public int maxCacheSize;

    public VideoCacheConfig(Context context) {
        this.context = context;
    }
}
