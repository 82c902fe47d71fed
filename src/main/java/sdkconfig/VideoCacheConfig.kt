package sdkconfig

import android.content.Context

/**
 * Where and how much the video engine may cache: PlayerInitializer fills in the default directory
 * and hands it on to VodConfig.
 */
class VideoCacheConfig(@JvmField var context: Context) {
    @JvmField
    var cacheDirPath: String? = null

    @JvmField
    var maxCacheSize: Int = 0
}
