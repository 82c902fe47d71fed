/*
 * Holds the metadata of an app-start response as one immutable value: token and update flags, ad
 * settings, client identifiers, language data, products, a rating flag and per-placement ad
 * configuration. Each property is nullable and has a default, so an instance can be built with no
 * arguments or with only the fields at hand. As a data class it supports copy, which changes
 * single fields and keeps the rest.
 */
package com.teldetro.aresx.network.data.response

/**
 * Defaults apply only when an argument is omitted, and an explicit null overrides them. So flags
 * such as force_update can still be null, and callers must tell null apart from false. Date fields
 * stay unparsed Strings, and ad_placements nests two String-keyed maps down to AdPlatform.
 */
data class InitAppResponseMeta(
    // region Details
    val api_token: String? = null,
    val enable_login: Boolean? = false,
    val force_update: Boolean? = false,
    val soft_update: Boolean? = false,
    val update_link: String? = null,
    // endregion

    // region Ads
    val show_ads: Boolean? = false,
    val native_ad_provider: String? = null,
    val interstitial_ad_provider: String? = null,
    val ad_interval: Int? = 0,
    val ad_interval_deeplink: String? = null,
    val force_ad_after_landing: Boolean? = false,
    val force_ad_after_landing_deeplink: Boolean? = false,
    val start_delay_on_interstitial_ads: Int? = 0,
    val start_delay_on_interstitial_ads_deeplink: Int? = 0,
    val use_getdeeplinkconfig: Boolean? = false,
    val adjust_enabled: Boolean? = false,
    val adjust_syncronization_enabled: Boolean? = false,
    val show_landing_page_at_startup: Boolean? = false,
    val show_landing_page_at_startup_for_deeplink: Int? = 0,
    // endregion

    // region Client
    val google_dev_token: String? = null,
    val google_link_id: String? = null,
    val client_ip: String? = null,
    val kairos_enabled: Boolean? = false,
    // endregion

    // region Language
    val clean_cache_date: String? = null,
    val clean_price_cache_date: String? = null,
    val lang_file_updated_date: String? = null,
    val languages: List<Language>? = emptyList(),
    val user_language: Language? = null,
    val updated_static_keys: Map<String, String>? = null,
    // endregion

    // region Product
    val current_subscription_expiry_date: String? = null,
    val current_subscription_expiration_date: String? = null,
    val show_pop_alert_before_landing: Boolean? = false,
    val premium_gift_days: Int? = 0,
    val free_trial_days: Int? = 0,
    val products: List<Product>? = emptyList(),
    // endregion

    // region Rate
    val rate_us_status: Boolean? = false,
    // endregion

    val ploutos_enabled: String? = null,
    val cc_webpage_url: String? = null,

    //Reklam Id leri
    val ad_placements: Map<String, Map<String, AdPlatform>>? = emptyMap(),

    )
