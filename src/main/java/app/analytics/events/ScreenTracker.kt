package app.analytics.events

import abbasi.android.filelogger.FileLogger
import app.model2.AnalyticsEvents
import dev.shorten.ui.navigation.Screen
import dev.shorten.ui.navigation.ScreenRegistry
import java.util.Stack

/**
 * Global tracker. It keeps its own screen stack, separate from ScreenRegistry.screenStack.
 */
object ScreenTracker {
    /**
     * Must be assigned before the first event or screen change, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsEventManager: AnalyticsEventManager

    private val screenStack: Stack<String> = Stack()
    /**
     * Epoch seconds, as an Int, taken when the current screen was entered.
     */
    private var screenEnteredAt = 0

    /** Events [logEventOnce] has already sent. */
    private val loggedOnce = mutableSetOf<Event>()

    @JvmStatic
    fun logEvent(event: Event) {
        val homeScreen = AnalyticsEvents.homepageScreen
        val previousScreen = ScreenRegistry.screenStack.lastOrNull()

        // Only these three destinations give handlers a previousPage; every other route gives
        // null.
        val previousPage = when (previousScreen) {
            Screen.HomeDestination -> "homepage"
            Screen.ProfileDestination -> "profile"
            Screen.MyListDestination -> "mylist"
            else -> null
        }

        FileLogger.i("AnalyticsEventManager", "ShortenEventLogger: $event")
        analyticsEventManager.analyticsTools.forEach {
            it.onEvent(event, previousPage)
        }
        FileLogger.d("ShortenEventLogger", "Event Logged -> $event, previousPage: $previousPage")
    }

    @JvmStatic
    fun track(event: Event) {
        logEvent(event)
    }

    @JvmStatic
    fun log(event: Event) {
        logEvent(event)
    }

    /** Sends an event only the first time it is logged with these values. */
    @JvmStatic
    fun logEventOnce(event: Event) {
        if (synchronized(loggedOnce) { loggedOnce.add(event) }) logEvent(event)
    }

    /** Enters a screen that is no navigation destination (a sheet); [onBackNavigation] leaves it. */
    @JvmStatic
    fun trackScreen(name: String) {
        onScreenEnter(name)
    }

    @JvmStatic
    fun onBackNavigation() {
        // Stack.pop throws on an empty stack, so going back with no screens yields null.
        val from = try { screenStack.pop() } catch (e: Exception) { null }
        val to = try { screenStack.pop() } catch (e: Exception) { null }
        trackScreenChange(from, to)
    }

    // Logs the seconds spent on the screen being left, then records the new one.
    private fun trackScreenChange(from: String?, to: String?) {
        // Re-entering the same screen logs nothing and keeps the original entry time.
        if (from == to) return
        val now = (System.currentTimeMillis() / 1000).toInt()
        if (!from.isNullOrBlank()) {
            // Example: entered at 1000 s and left at 1042 s gives duration 42.
            logEvent(SpendTime(name = from, time = now - screenEnteredAt))
        }
        // A null target pushes nothing, but the timer still resets.
        to?.let { screenStack.push(it) }
        screenEnteredAt = now
    }

    @JvmStatic
    fun onScreenEnter(name: String) {
        val previousScreen = try { screenStack.peek() } catch (e: Exception) { null }
        trackScreenChange(previousScreen, name)
    }
}
