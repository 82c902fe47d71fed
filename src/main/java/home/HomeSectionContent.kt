/*
 * A three-argument function object whose kind either records a reminder choice or builds a section
 * screen. Kinds 0 and 1 cast the arguments to a hash, title and date, log an analytics event and
 * then pass a click event to process. The other kinds ignore the arguments and return a composable
 * lambda that wires CategoriesScreen or ComingSoonScreen to the handlers of HomeCallbacks.
 */
package home

import app.analytics.events.ScreenTracker
import kotlin.jvm.functions.Function3
import app.model2.AnalyticsEvents
import categories.CategoriesScreen
import comingsoon.ComingSoonScreen
import androidx.compose.runtime.Composable

/**
 * kinds 0 and 1 return the result of process. The other kinds return a screen's content.
 */
class HomeSectionContent(
    private val callbacks: HomeCallbacks,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * No screen is composed here; the caller must invoke the returned lambda from composition.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val hash = p1 as String
            val title = p2 as String
            val date = p3 as String
            ScreenTracker.logEvent(AnalyticsEvents.reminderEvent.copy(extras = mapOf("serieSlug" to title, "date" to date)))
            callbacks.process(RemindClicked(hash))
        }
        1 -> {
            val hash = p1 as String
            val title = p2 as String
            val date = p3 as String
            ScreenTracker.logEvent(AnalyticsEvents.unReminderEvent.copy(extras = mapOf("serie slug" to title, "date" to date)))
            callbacks.process(ReservedClicked(hash))
        }
        // Kind 2 and the else branch differ only in firstListSelected.
        2 -> content { CategoriesScreen(
            firstListSelected = true,
            onCategoriesClicked = callbacks.onCategoryClick,
        ) }
        // Taps on this screen come back here as kinds 0 and 1, and reach HomeAction as kind 12 for
        // a series.
        3 -> content { ComingSoonScreen(
            onRemindClicked = callbacks.onSeriesReminderClick,
            onReservedClicked = callbacks.onSeriesReservedClick,
            onSeriesClicked = callbacks.onMoreClick,
        ) }
        else -> content { CategoriesScreen(
            firstListSelected = false,
            onCategoriesClicked = callbacks.onCategoryClick,
        ) }
    }
}

/** A screen as content, for the section kinds that return one. */
private fun content(block: @Composable () -> Unit) = block
