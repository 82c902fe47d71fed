package app.config

import androidx.test.core.app.ApplicationProvider
import com.pandora.ttlicense2.LicenseManager
import dev.shorten.App
import dev.shorten.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sdkenv.SdkEnv
import java.io.File

// J3: the app's start brings up the video SDK on a thread of its own: the SDK environment starts
// under the app's id with its licence file, and the video cache and download folders are made.
class VideoSdkFromStartTest : RunningApp() {
    @Test
    fun theStartBringsUpTheVideoSdk() {
        waitUntil("the video SDK's start") { SdkEnv.startedAppId() == "TTSDK_APP_ID" }
        assertEquals(listOf("assets:///license/vod.lic"), LicenseManager.getInstance().licenseUris)
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue(File(app.cacheDir, "video_cache").isDirectory && File(app.filesDir, "episode_downloads").isDirectory)
    }
}
