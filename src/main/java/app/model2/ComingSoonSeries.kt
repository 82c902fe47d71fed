/*
 * Describes an announced series with a reminder flag, and withReminder produces a copy with only
 * that flag changed.
 */
package app.model2

data class ComingSoonSeries(
    val hash: String,
    val date: String,
    val reminder: Boolean,
    val title: String,
    val description: String,
    val thumbnail: String,
    val categories: ArrayList<Any>
){
    /**
     * Keeps every field except reminder, and passes categories by reference, so both instances
     * share one list.
     */
    fun withReminder(reminder: Boolean): ComingSoonSeries {
        return ComingSoonSeries(
            hash = this.hash,
            date = this.date,
            reminder = reminder,
            title = this.title,
            description = this.description,
            thumbnail = this.thumbnail,
            categories = this.categories
        )
    }
}
