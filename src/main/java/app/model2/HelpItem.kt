/*
 * A help entry that pairs a title with its body text.
 */
package app.model2

data class HelpItem(
    val title: String,
    val body: String
)
