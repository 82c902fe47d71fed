/*
 * Value holder for a video cache's directory and size limit. kind records which constructor built
 * the object, and toString prints the settings only for kind 1, falling back to Object's form
 * otherwise.
 */
package app.vod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdkconfig.VideoCacheConfig;

public final class VodConfig {

    // 1 when built from a VideoCacheConfig; only then does toString() describe the settings.
    public final int kind;
    public final int maxCacheSize;
    public final @Nullable String cacheDirPath;

    public VodConfig(final int maxCacheSize, final @Nullable String cacheDirPath) {
        this.kind = 0;
        this.maxCacheSize = maxCacheSize;
        this.cacheDirPath = cacheDirPath;
    }

    public VodConfig(final @NonNull VideoCacheConfig config) {
        this.kind = 1;
        // Copies the path and size at construction, so later edits to the VideoCacheConfig are not
        // seen here.
        this.cacheDirPath = (String) config.cacheDirPath;
        this.maxCacheSize = config.maxCacheSize;
    }

    @Override
    public String toString() {

        switch (kind) {
            case 1: {
                final StringBuilder builder = new StringBuilder("VodConfig{cacheDirPath='").append(cacheDirPath)
                        .append("', maxCacheSize=");
                // For path /c/video_cache and size 100 this gives
                // VodConfig{cacheDirPath='/c/video_cache', maxCacheSize=100, loaderType=0};
                // loaderType is always printed as 0.
                return builder.append(maxCacheSize).append(", loaderType=0}").toString();
            }
            default:
                return super.toString();
        }
    }
}
