package app.bonus

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import dev.shorten.App
import dev.shorten.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The Bonus tab in the running app over the backend stand-in's missions.
class BonusFromStartTest : RunningApp() {

    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText(text))

    /** Whether the app has started a view of [uri] since the last look (from the activity or the application). */
    private fun opened(uri: String): Boolean = generateSequence {
        shadowOf(activity!!).nextStartedActivity ?: shadowOf(activity!!.application).nextStartedActivity
    }.any { it.action == Intent.ACTION_VIEW && it.dataString == uri }

    private fun openBonusTab() {
        startApp()
        tap("mainScreenBonusTab")
        waitForText("Bind your e-mail, get 20 coins")
        shot("bonus-tab")
    }

    // J71, J72: the Bonus tab shows the stand-in's check-in days (mission/list); the check-in
    // button claims today's (mission/claim), the user's coins rise by its reward and the button
    // then counts down to the next check-in.
    @Test
    fun checkInClaimsTodayAndCountsDown() {
        openBonusTab()
        waitForText("Check in: Day 1")
        assertTrue(texts().toString(), listOf("+5", "+10", "+15").all { it in texts() })
        val coins = currentUser().coins
        tap("Check in: Day 1")
        waitUntil("the claimed check-in") { "POST /api/mission/claim" in backend.requests }
        waitUntil("the countdown to the next check-in") { texts().any { Regex("Next check-in: \\d\\d:\\d\\d:\\d\\d").matches(it) } }
        shot("checked-in")
        assertEquals(coins + 5, currentUser().coins)
    }

    // J78, J73: the notification task first explains itself, then asks Android for the
    // permission; once allowed the task can be claimed, and claiming it (mission/claim) adds its
    // coins.
    @Test
    fun theNotificationTaskIsClaimedOnceAllowed() {
        // Android's permission dialog: the user allows notifications.
        shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openBonusTab()
        scrollTo("Turn on notifications, get 10 coins")
        assertTrue(texts().toString(), node("Claim") == null)
        tap("Turn on notifications, get 10 coins")
        waitForText("Hear first of new episodes and rewards")
        tap("Allow")
        val coins = currentUser().coins
        tap("Claim")
        waitUntil("the claimed task") { synchronized(backend.state) { "turn_on_notification" in currentUser().claimedMissions } }
        shot("claimed")
        assertEquals(coins + 10, currentUser().coins)
    }

    // J76, J73: the e-mail task opens the bind page; the e-mail saved there is bound at the
    // backend (mission/bind), back on Bonus the task can be claimed, and claiming it adds its coins.
    @Test
    fun aBoundEmailMakesItsTaskClaimable() {
        openBonusTab()
        assertTrue(texts().toString(), node("Claim") == null)
        tap("Bind your e-mail, get 20 coins")
        waitForText("Save")
        shot("bind")
        compose.onNode(hasSetTextAction()).performTextInput("viewer@example.com")
        tap("Save")
        waitUntil("the bound e-mail") { synchronized(backend.state) { currentUser().email } == "viewer@example.com" }
        val coins = currentUser().coins
        tap("Claim")
        waitUntil("the claimed task") { synchronized(backend.state) { "bind_email" in currentUser().claimedMissions } }
        assertEquals(coins + 20, currentUser().coins)
    }

    // J75, J77: a follow task opens its social page, the rate task the store's page after its
    // five-star dialog; each can then be claimed, and claiming them adds their coins.
    @Test
    fun followAndRateTasksOpenTheirPagesThenClaim() {
        openBonusTab()
        val coins = currentUser().coins
        scrollTo("Follow us on X, get 15 coins")
        tap("Follow us on X, get 15 coins")
        waitUntil("the X page") { opened("https://x.example.com/shorten") }
        tap("Claim")
        waitUntil("the claimed follow task") { synchronized(backend.state) { "follow_us_on_x" in currentUser().claimedMissions } }
        scrollTo("Rate the app, get 25 coins")
        tap("Rate the app, get 25 coins")
        tap("Rate 5 stars")
        waitUntil("the store page") { opened("market://details?id=${activity!!.packageName}") }
        tap("Claim")
        waitUntil("the claimed rate task") { synchronized(backend.state) { "give_us_five_star_review" in currentUser().claimedMissions } }
        assertEquals(coins + 40, currentUser().coins)
    }

    // A check-in claim the stand-in refuses (its day 1 is gone) does not block the button: tapped
    // again, the next check-in is claimed and its coins are added.
    @Test
    fun aFailedCheckInCanBeFollowedByAnother() {
        startApp()
        // The device's account checks in afresh, whichever test checked in before.
        val freshCheckIn = { synchronized(backend.state) { currentUser().run { claimedMissions.removeAll { it.startsWith("daily_check_in") }; lastCheckIn = null } } }
        freshCheckIn()
        tap("mainScreenBonusTab")
        waitForText("Check in: Day 1")
        @Suppress("UNCHECKED_CAST") val missions = backend.state.missions as MutableList<JsonObject>
        val dayOne = synchronized(backend.state) { missions.removeAt(0) }
        try {
            val coins = currentUser().coins
            val claims = { backend.requests.count { it == "POST /api/mission/claim" } }
            val before = claims()
            tap("Check in: Day 1")
            waitUntil("the refused claim") { claims() > before }
            waitUntil("a second claim") {
                tap("Check in: Day")
                claims() >= before + 2
            }
            waitUntil("day 2's coins") { currentUser().coins == coins + 10 }
        } finally {
            synchronized(backend.state) { missions.add(0, dayOne) }
            freshCheckIn()
        }
    }
}
