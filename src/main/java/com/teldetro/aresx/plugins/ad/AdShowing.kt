/*
 * Extension functions give any AdShowing implementer ad calls that forward to the Hera singleton.
 * initAds reads the shared AresXConfigObject and starts Hera from it, while adsIsReady and
 * updateAdProperties pass straight through to Hera.
 */
package com.teldetro.aresx.plugins.ad

import android.view.ViewGroup

import com.teldetro.aresx.core.helper.config.AresXConfigObject

import hera.Hera
import hera.models.AdConfig
import hera.models.AdConfig.BannerAd
import hera.models.AdConfig.InterstitialAd
import hera.models.AdConfig.NativeAd
import hera.models.AdConfig.RewardedAd
import hera.provider.base.HeraBinder

const val EX_MESSAGE = "AdsShowing must be either activity or fragment"

/**
 * Implemented by a screen that shows Hera ads; the functions below are its ad calls.
 */
interface AdShowing

fun AdShowing.adsIsReady(): Boolean = Hera.isReady()

fun AdShowing.initAds() {
    val configData = AresXConfigObject.configData
    // Hera.init is skipped entirely when the config data or its heraApiKey is null; an
    // isDebuggable of null counts as false.
    configData?.heraApiKey?.let {
        Hera.init(
            it,
            configData.isDebuggable == true,
        )
    }
}

fun AdShowing.loadAd(config: AdConfig) {
}

fun AdShowing.showAd(config: InterstitialAd) {
}

fun AdShowing.showAd(config: BannerAd, view: ViewGroup) {
}

fun AdShowing.showAd(config: RewardedAd) {
}

fun AdShowing.showAd(config: NativeAd, view: ViewGroup, binder: HeraBinder) {
}

/**
 * Both arguments default to null and reach Hera.updateUserProperties unchanged.
 */
fun AdShowing.updateAdProperties(language: String? = null, extra: Map<String, Any?>? = null) {
    Hera.updateUserProperties(
        language,
        extra
    )
}
