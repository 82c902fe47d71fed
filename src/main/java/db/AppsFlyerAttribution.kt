package db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one appsflyer_attribution row (id 1): the UTM parameters of the install's attribution.
 * The attribution code reads media source, campaign, ad group and ad under their AppsFlyer names.
 */
@Entity(tableName = "appsflyer_attribution")
data class AppsFlyerAttribution(
    @PrimaryKey val id: Int = 1,
    val utmSource: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val utmAdset: String?,
    val utmAdsid: String?,
    val utmAd: String?,
    val utmAdid: String?,
    val utmContent: String?,
    val utmCid: String?,
    val landingPath: String?
) {
    val mediaSource: String? get() = utmSource
    val campaign: String? get() = utmCampaign
    val adGroup: String? get() = utmAdset
    val ad: String? get() = utmAd
}
