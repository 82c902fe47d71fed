package app.main

/**
 * The daily check-in toast texts: "{day}" and "{count}" are filled in when the toast is shown.
 */
data class DailyCheckInLocalization(
    val dayMessage: String,
    val countMessage: String,
) {
    /**
     * A missing key falls back to a fixed English template.
     */
    constructor(staticKeys: Map<String, String>) : this(
        dayMessage = staticKeys["SHORTEN_DAILY_CHECKIN_DAY_MESSAGE"] ?: "Day {day}",
        countMessage = staticKeys["SHORTEN_DAILY_CHECKIN_COUNT_MESSAGE"] ?: "+{count}",
    )
}
