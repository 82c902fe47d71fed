package app.ui.compose

import app.model2.DailyCheckIn

/**
 * Orders Bonus missions; kind 0 puts the daily check-in days in the order of their day number.
 */
internal class MissionComparator(private val kind: Int) : Comparator<DailyCheckIn> {
    override fun compare(a: DailyCheckIn, b: DailyCheckIn): Int = when (kind) {
        else -> a.number.compareTo(b.number)
    }
}
