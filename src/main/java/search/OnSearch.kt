/*
 * SearchAction variant that submits the given search text.
 */
package search

data class OnSearch constructor(
    val searchText: String
) : SearchAction
