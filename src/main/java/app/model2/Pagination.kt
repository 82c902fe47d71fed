/*
 * Page info read by Gson from snake_case keys; the defaults are ten per page, current and next
 * page one, and from/to zero.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("per_page") val perPage: Int = 10,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("next_page") val nextPage: Int = 1,
    @SerializedName("from") val from: Int = 0,
    @SerializedName("to") val to: Int = 0
)
