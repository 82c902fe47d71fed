/*
 * Search results decoded by Gson: a list of categories plus four Series lists, read from the
 * releases, trending, selected and series keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("categories")
    val categories: List<RemoteSeriesCategories>,
    @SerializedName("releases")
    val releases: List<Series>,
    @SerializedName("trending")
    val trending: List<Series>,
    @SerializedName("selected")
    val selected: List<Series>,
    @SerializedName("series")
    val series: List<Series>
)
