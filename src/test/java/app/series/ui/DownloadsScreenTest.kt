/*
 * Renders DownloadsScreen on its own in a Compose test rule over an in-memory Room database and
 * checks what it lists and what it hands to the player. showDownloads fills the database through
 * the caller's block, puts a DownloadsViewModel into a hand-made ViewModelStoreOwner and provides
 * that owner to the composition, so the screen picks up this view model instead of building one.
 * The player navigation is replaced by a lambda that records four of its arguments, which the
 * tests compare with the stored row.
 */
package app.series.ui

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.UserPrefsRepository
import app.download.DownloadManager
import app.download2.DownloadRepository
import app.events.EventsLocalization
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import db.DownloadedEpisodeEntity
import db.EpisodeDao
import dev.shorten.data.db.ShortenDatabase
import downloads.DownloadsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// J38: the Downloads screen lists a stored series; opening it and tapping an episode plays the
// downloaded file offline (the player callback gets the series, the file and the episode).
@RunWith(RobolectricTestRunner::class)
class DownloadsScreenTest {
    /**
     * Application context used for the package manager, the files directory and the database.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Not annotated itself; it runs as the inner rule of the chain below, after the activity is
     * registered.
     */
    val compose = createComposeRule()

    // The rule's plain activity is not in the app's manifest: Robolectric is told of it first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // Registers ComponentActivity with the package manager before the compose rule
            // launches it.
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun opensADownloadedEpisodeOffline() {
        // A 1000-byte file gives the row a real path and length.
        val file = File(context.filesDir, "s1-s1-e1.mp4").apply { writeBytes(ByteArray(1000)) }
        // Collects one list for each play call.
        val played = mutableListOf<List<Any?>>()
        showDownloads({ played += it }) { dao ->
            dao.insert(DownloadedEpisodeEntity("s1-s1-e1", "s1", "the-last-heir", "The Last Heir", 1, 1, "MEDIUM", file.path,
                file.length(), 1, 95, null, null, "v-s1-s1-e1", null, 6, null))
        }
        // The stored title "The Last Heir" is looked up upper-cased, as the screen shows it; up to
        // 10 seconds are allowed for the database load.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("THE LAST HEIR").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("THE LAST HEIR").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1 Episode").fetchSemanticsNodes().isNotEmpty() }
        // Tapping the episode entry plays the downloaded file.
        compose.onNodeWithText("1 Episode").performClick()
        compose.waitUntil(10_000) { played.isNotEmpty() }
        // Exactly one play, carrying the slug, offline set to true, the stored file path and the
        // episode hash.
        assertEquals(listOf(listOf("the-last-heir", true, file.path, "s1-s1-e1")), played)
    }

    // A series with an episode 1 of the same size in two seasons lists both under their seasons.
    @Test
    fun listsEpisodeOneOfTwoSeasons() {
        // Two rows of the same series differ only in season, id and file; both are episode 1 and
        // both files hold 1000 bytes.
        showDownloads { dao ->
            for (season in 1..2) {
                val file = File(context.filesDir, "s1-s$season-e1.mp4").apply { writeBytes(ByteArray(1000)) }
                dao.insert(DownloadedEpisodeEntity("s1-s$season-e1", "s1", "the-last-heir", "The Last Heir", 1, season, "MEDIUM",
                    file.path, file.length(), season.toLong(), 95, null, null, "v-s1-s$season-e1", null, 6, null))
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("THE LAST HEIR").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("THE LAST HEIR").performClick()
        // Two "1 Episode" entries show the seasons are not merged; onNodeWithText would fail on
        // two matches, so all matches are counted.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1 Episode").fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Season 1").assertExists()
        compose.onNodeWithText("Season 2").assertExists()
    }

    // The Downloads screen over rows that [store] puts in an in-memory database; the screen's
    // hiltViewModel() finds the view model already in its owner's store. [played] gets the
    // series, offline flag, file and episode of each play.
    private fun showDownloads(played: (List<Any?>) -> Unit = {}, store: suspend (EpisodeDao) -> Unit) {
        val dataStore = AresXDataStore(context)
        // allowMainThreadQueries lets the test's inserts and the screen's reads run on the main
        // thread.
        val dao = Room.inMemoryDatabaseBuilder(context, ShortenDatabase::class.java).allowMainThreadQueries().build().episodeDao()
        val repository = DownloadRepository(context, DownloadManager(context), dao, EventsLocalization())
        // Rows are stored before the view model is made, so its first read already sees them.
        runBlocking { store(dao) }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // The factory builds the view model from real dependencies; indexing the provider creates
        // it now and keeps it in the owner's store, where the screen looks it up by class.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            // The cast is unchecked, and this factory returns a DownloadsViewModel for whatever
            // class is asked.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = DownloadsViewModel(AresXLocalization(dataStore),
                DownloadsUseCase(repository, 0), DownloadsUseCase(repository, 1), UserPrefsRepository(dataStore)) as T
        })[DownloadsViewModel::class.java]
        compose.setContent {
            // Providing the owner makes the screen's view-model lookup resolve to this store.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // Of the eleven callback arguments only the slug, the offline flag, the path and
                // the hash are recorded; navUp and navigateToHome do nothing.
                DownloadsScreen(navUp = {}, navigateToPlayer = { slug, _, _, _, offline, path, _, _, hash, _, _ ->
                    played(listOf(slug, offline, path, hash))
                }, navigateToHome = {})
            }
        }
    }
}
