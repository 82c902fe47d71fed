/*
 * SearchAction variant for a back press, holding the search text at that moment.
 */
package search

data class OnBackPressed constructor(
    val searchText: String
) : SearchAction
