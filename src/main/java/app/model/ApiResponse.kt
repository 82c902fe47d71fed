/*
 * Generic Gson envelope pairing a typed data payload with meta and pagination, each left null when
 * absent.
 */
package app.model

import app.model2.Pagination
import com.google.gson.annotations.SerializedName

open class ApiResponse<T> {

    @SerializedName("meta")
    var meta: DetailState? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("pagination")
    var pagination: Pagination? = null
}
