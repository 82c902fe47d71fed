/*
 * Runs one deferred startup job picked by an integer id, and only id 16 does work: it prepares
 * video playback for the App. It creates the cache and download folders, gives the engine the
 * download path and two flags, builds a cache config, then runs the player initializer
 * asynchronously with a five-second wait.
 */
package app.dispatch

import app.init.PlayerInitializer
import dev.shorten.App
import abbasi.android.filelogger.FileLogger
import com.ss.ttvideoengine.TTVideoEngine
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import sdkconfig.VideoCacheConfig

class TaskRunner(
    val target: Any,
    val taskId: Int
) : java.lang.Runnable {
    override fun run() {
        when (taskId) {
            // The cast happens outside the try, so a target that is not an App throws
            // ClassCastException out of run.
            16 -> initializeVideoPlayerSafely(target as App)
            // The other kinds are library runnables (Facebook, InMobi, Material, media3, credentials,
            // Firebase, AppLovin), kept aside in TaskRunnerLeftOut.kt.
            else -> Unit
        }
    }

    private fun initializeVideoPlayerSafely(app: App) {
        try {
            val cacheDir = File(app.cacheDir, "video_cache")
            if (!cacheDir.exists()) cacheDir.mkdirs()

            val downloadDir = File(app.filesDir, "episode_downloads")
            if (!downloadDir.exists()) downloadDir.mkdirs()

            TTVideoEngine.setStringValue(111, downloadDir.absolutePath)
            TTVideoEngine.setIntValue(9008, 1)
            TTVideoEngine.setIntValue(9016, 1)

            FileLogger.d("VellaRex", "Video player initialization started")
            FileLogger.d("VellaRex", "Download directory set to: ${downloadDir.absolutePath}")

            val config = VideoCacheConfig(app).apply {
                cacheDirPath = cacheDir.absolutePath
                // 300 MB
                maxCacheSize = 314572800
            }

            val initializer = PlayerInitializer(app, config)
            // A timeout throws TimeoutException, which is caught below while the task keeps
            // running in the background; errors inside the initializer arrive wrapped in
            // ExecutionException.
            CompletableFuture.supplyAsync(initializer).get(5, TimeUnit.SECONDS)

        } catch (e: Exception) {
            FileLogger.e("VellaRex", "Video player initialization failed", e)
        } catch (e: UnsatisfiedLinkError) {
            // This must come before the general Error catch to get its own message.
            FileLogger.e("VellaRex", "Native library loading failed", e)
        } catch (e: Error) {
            FileLogger.e("VellaRex", "Critical error during video player init", e)
        }
    }
}
