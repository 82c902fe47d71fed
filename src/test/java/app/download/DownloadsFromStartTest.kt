package app.download

import dev.shorten.RunningApp
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.download2.DownloadRepository
import app.init.ShortenComponent
import app.model2.VideoQuality
import app.player.PipActionHandler
import app.series.ui.formatFileSize
import com.ss.ttvideoengine.TTVideoEngine
import dev.shorten.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowStatFs
import pip.PipManager
import java.io.File

// J67-J70 from the start: a member downloads two episodes at 480p from the player, the downloader
// writes their files from the backend's video addresses, Downloads lists them with their sizes,
// deleting one removes its file and row, and the other plays offline (J42).
class DownloadsFromStartTest : RunningApp() {
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun downloadedFiles(): List<File> = File(TTVideoEngine.getStringValue(TTVideoEngine.KEY_DOWNLOAD_DIRECTORY)).walk().filter { it.isFile && !it.name.endsWith(".task") && !it.name.endsWith(".part") }.toList()

    @Test
    fun downloadsTwoEpisodesListsDeletesAndPlaysOffline() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The device has room: the 500 MiB check passes (200000 blocks of 4 KiB).
        ShadowStatFs.registerStats(app.filesDir, 400000, 200000, 200000)
        startApp()
        waitFor("the main screen") { compose.onAllNodesWithTag("mainScreenForYouTab").fetchSemanticsNodes().isNotEmpty() }
        // The user is a member (downloads are for members only).
        synchronized(backend.state) { backend.state.users.values.forEach { it.premium = true } }
        runBlocking { (app.generatedComponent() as ShortenComponent).createIsPremiumUseCase().updateIsPremium(true) }

        compose.onNodeWithTag("mainScreenForYouTab").performClick()
        waitFor("the feed") { shown("Play Now") }
        compose.onAllNodesWithText("Play Now")[0].performClick()
        waitFor("the player's download button") { compose.onAllNodesWithTag("downloadButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithTag("downloadButton")[0].performClick()

        // The episode picker: 480p, the first season's episodes 1 and 2, then Download (2).
        waitFor("the episode picker") { shown("Select All") }
        shot("episode-download")
        tap("Current Quality")
        tap("480p")
        waitFor("the picked quality") { node("Current Quality: 480p") != null }
        compose.onAllNodesWithText("1")[0].performClick()
        compose.onAllNodesWithText("2")[0].performClick()
        compose.onNodeWithText("Download (2)").performClick()
        waitFor("two downloaded files") { downloadedFiles().size == 2 && !shown("Download (2)") }
        val sizes = downloadedFiles().map { it.length() }
        assertTrue(sizes.toString(), sizes.all { it > 0 })

        // Downloads lists the series, then its two episodes with their sizes.
        compose.onNodeWithText("Downloads").performClick()
        waitFor("the downloaded series") { shown("THE LAST HEIR") }
        shot("downloads")
        compose.onNodeWithText("THE LAST HEIR").performClick()
        waitFor("the two episodes") { compose.onAllNodes(hasContentDescription("Delete")).fetchSemanticsNodes().size == 2 }
        for (size in sizes) assertTrue(shown(formatFileSize(size)))
        val stored = ((app.generatedComponent() as ShortenComponent).downloadRepository.get() as DownloadRepository).episodes.value
        assertEquals(listOf(VideoQuality.LOW, VideoQuality.LOW), stored.map { it.quality })

        // Deleting the first removes its file and its row.
        compose.onAllNodes(hasContentDescription("Delete"))[0].performClick()
        waitFor("the delete dialog") { compose.onAllNodes(hasText("Delete")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Delete")).performClick()
        waitFor("one episode left") { compose.onAllNodes(hasContentDescription("Delete")).fetchSemanticsNodes().size == 1 }
        assertEquals(1, downloadedFiles().size)

        // The one left plays from its file in a new player, with the backend gone.
        backend.close()
        val streaming = (PipManager.onPipChanged as? PipActionHandler)?.`$engine`
        compose.onNodeWithText("2 Episode").performClick()
        waitFor("the offline player's engine to play") {
            (PipManager.onPipChanged as? PipActionHandler)?.`$engine`?.let { it !== streaming && it.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING } == true
        }
        val engine = (PipManager.onPipChanged as PipActionHandler).`$engine`
        val played = TTVideoEngine::class.java.getDeclaredField("playUrl").apply { isAccessible = true }.get(engine) as String
        assertTrue(played, played.endsWith(downloadedFiles().single().path))
    }
}
