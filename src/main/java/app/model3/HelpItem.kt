/*
 * Pairs a help entry's title with its body text as immutable data.
 */
package app.model3

data class HelpItem(val title: String, val body: String)
