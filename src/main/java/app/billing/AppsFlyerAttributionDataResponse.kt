/*
 * Holds attribution data, a landing path plus UTM-style ad, ad set, campaign, source, medium and
 * content values, as a Gson-mapped, Java-serializable value.
 */
package app.billing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so JSON keys that are absent stay null.
 */
data class AppsFlyerAttributionDataResponse(
    @SerializedName("landingPath") val landingPath: String? = null,
    @SerializedName("utmAd") val utmAd: String? = null,
    @SerializedName("utmAdid") val utmAdid: String? = null,
    @SerializedName("utmAdset") val utmAdset: String? = null,
    @SerializedName("utmAdsid") val utmAdsid: String? = null,
    @SerializedName("utmCampaign") val utmCampaign: String? = null,
    @SerializedName("utmCid") val utmCid: String? = null,
    @SerializedName("utmContent") val utmContent: String? = null,
    @SerializedName("utmMedium") val utmMedium: String? = null,
    @SerializedName("utmSource") val utmSource: String? = null
): Serializable
