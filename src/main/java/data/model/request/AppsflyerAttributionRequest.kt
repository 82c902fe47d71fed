/*
 * Gson request body carrying an optional AppsFlyer identifier and a free-form attribution map,
 * with platform defaulting to "Android".
 */
package data.model.request

import com.google.gson.annotations.SerializedName

data class AppsflyerAttributionRequest(
    @SerializedName("appsflyer_id")
    val appsflyerId: String?,

    @SerializedName("attribution_data")
    val attributionData: Map<String, Any?>?,

    @SerializedName("platform")
    val platform: String = "Android"
)
