/*
 * Carries display data for an upcoming series, including its reminder state and a mutable list of
 * category tags.
 */
package app.model3

data class ComingSoonSeriesUiModel(
    val hash: String,
    val date: String,
    val isReminderEnabled: Boolean,
    val title: String,
    val description: String,
    val imageUrl: String,
    val categoryTags: ArrayList<String>,
)
