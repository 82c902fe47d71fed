package app.bonus

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import dev.shorten.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The Bonus tab in the running app over the backend stand-in's missions.
class BonusFromStartTest : RunningApp() {

    // J71, J72: the Bonus tab shows the stand-in's check-in days (mission/list); the check-in
    // button claims today's (mission/claim), the user's coins rise by its reward and the button
    // then counts down to the next check-in.
    @Test
    fun checkInClaimsTodayAndCountsDown() {
        startApp()
        tap("mainScreenBonusTab")
        waitForText("Check in: Day 1")
        assertTrue(texts().toString(), listOf("+5", "+10", "+15").all { it in texts() })
        val coins = currentUser().coins
        tap("Check in: Day 1")
        waitUntil("the claimed check-in") { "POST /api/mission/claim" in backend.requests }
        waitUntil("the countdown to the next check-in") { texts().any { Regex("Next check-in: \\d\\d:\\d\\d:\\d\\d").matches(it) } }
        shot("checked-in")
        assertEquals(coins + 5, currentUser().coins)
    }

    // J71, J73: the Bonus tab lists the stand-in's new-user tasks with their rewards; a tap on a
    // claimable one claims it (mission/claim): the user's coins rise by its reward.
    @Test
    fun aClaimableTaskAddsItsCoins() {
        startApp()
        tap("mainScreenBonusTab")
        waitForText("Bind your e-mail, get 20 coins")
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText("Turn on notifications, get 10 coins"))
        val coins = currentUser().coins
        tap("Turn on notifications")
        waitUntil("the claimed task") { synchronized(backend.state) { "turn_on_notification" in currentUser().claimedMissions } }
        shot("claimed")
        assertEquals(coins + 10, currentUser().coins)
    }
}
