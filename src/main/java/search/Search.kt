/*
 * Serializable search arguments, and the fixed @SerialName keeps the encoded type name independent
 * of this class's package.
 */
package search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dev.shorten.ui.presentation.search.Search")
data class Search(
    val searchHint: String,
    val seriesType: String,
    val seriesCategory: String
)
