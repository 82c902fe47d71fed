package app.tracking

/**
 * What an attribution SDK reports about the install: the user's ids by SDK ("appsFlyer" ->
 * AppsFlyer id) and the conversion data (media_source, campaign, adgroup_name, af_ad, af_keywords ...).
 */
data class AttributionPayload(
    val identifiers: Map<String, String>?,
    val conversionData: Map<String, Any?>?,
) {
    val attributionId: String? get() = identifiers?.get("appsFlyer")
}
