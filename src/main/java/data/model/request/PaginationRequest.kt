package data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson paging parameters; with no arguments, it asks for page 1 with 10 items per page.
 */
data class PaginationRequest(
    @SerializedName("per_page")
    val perPage: Int = 10,
    @SerializedName("page")
    val page: Int = 1
)
