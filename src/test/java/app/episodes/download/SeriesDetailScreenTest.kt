package app.episodes.download

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.test.runTest
import app.model2.VideoQuality
import app.model3.SeriesEpisode
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// J63, the picker: tapping episodes and Download asks for them in list order, in the quality
// shown; Select All leaves out what is stored already and what is downloading.
@RunWith(RobolectricTestRunner::class)
class SeriesDetailScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    val compose = createComposeRule()

    // The rule's plain activity is not in the app's manifest: Robolectric is told of it first. What
    // earlier tests in this JVM left uncaught goes to the first test scope that starts: an empty
    // one takes it, so that the rule's scope starts clean.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            runCatching { runTest { } }
        }
    }).around(compose)

    private fun episode(number: Int) = SeriesEpisode("v$number", "h$number", number, "episode", 60, emptyList(), false,
        false, false, JSONObject(), emptyList(), null, "e$number", 0)

    @Test
    fun downloadsTheTappedEpisodesAndSelectAllSkipsStoredOnes() {
        val asked = mutableListOf<Pair<List<String>, VideoQuality>>()
        compose.setContent {
            seriesDetailContent(EpisodeDownloadLocalization(emptyMap()), "The Last Heir", emptyList(),
                (1..4).map(::episode), emptyMap(), mapOf("e4" to 30), false, VideoQuality.MEDIUM,
                onNavigateBack = {}, onDownloadClicked = { hashes, quality -> asked += hashes to quality },
                onNavigateToDownloads = {})
        }
        compose.onNodeWithText("3").performClick()
        compose.onNodeWithText("1").performClick()
        compose.onNodeWithText("Download (2)").performClick()
        assertEquals(listOf(listOf("e1", "e3") to VideoQuality.MEDIUM), asked)

        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Select All").performClick()
        compose.onNodeWithText("Download (3)").performClick()
        assertEquals(listOf("e1", "e2", "e3"), asked.last().first)
    }
}
