/*
 * Is both a SearchAction and a SearchEvent, holding a title and the series list for a view-all
 * screen.
 */
package search

data class OnViewAllClicked constructor(
    val title: String,
    val viewAllSeriesList: List<Any?>
) : SearchAction, SearchEvent
