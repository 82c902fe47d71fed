package app.profile

// stays out: kinds of StateCollector that nothing creates, moved aside unchanged (they wait
// for classes of other versions: EffectAction, paywallcore, ShortenConfig, the other screens' state).

import abbasi.android.filelogger.FileLogger
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import categories.CategoriesViewModel
import comingsoon.ComingSoonLocalization
import comingsoon.ComingSoonViewModel
import app.config.ShortenConfig
import app.deleteaccount.DeleteAccountEvent
import app.compose.lambda.DeleteAccountLocalization
import app.compose.lambda.DeleteAccountViewModel
import app.series.ui.DownloadsLocalization
import app.series.ui.DownloadsViewModel
import app.episodes.download.EpisodeDownloadLocalization
import app.episodes.download.EpisodeDownloadViewModel
import app.foryou.ForYouLocalization
import app.feed.ForYouViewModel
import favorites.ui.FavoritesState
import favorites.ui.FavoritesViewModel
import app.invite.InviteViewModel
import app.login.LoginLocalization
import app.login.SocialLoginViewModel
import app.loginemail.EmailFlagEvent
import app.signin.email.LoginEmailViewModel
import app.mainscreen.MainLocalization
import app.mainscreen.MainViewModel
import app.model2.ApiResult
import app.model2.ErrorResult
import app.model2.InviteStats
import app.model2.SuccessResult
import ui.presentation.mylist.MyListLocalization
import ui.presentation.mylist.MyListViewModel
import app.paywall3.PayWallProductsSource
import app.paywallcore.ApiRequest
import app.paywallcore.PaywallManager
import app.paywallcore.ProductGroup
import app.history.ui.HistoryState
import app.history.ui.SeriesViewModel
import app.tracking.AttributionPayload
import app.paywall.sheet.BindLocalization
import app.profile.UpdateNotification
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import dev.shorten.ui.presentation.activity.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun StateCollector.leftOutKind(value: Any?) {
        when (kind) {
            0 -> {
                val strings = value as Map<String, String?>
                source as EffectAction
                source._uiState.update { state ->
                    state.copy(localization = AppSettingsLocalization(strings))
                }
            }
            1 -> {
                val strings = value as Map<String, String?>
                source as UpdateNotification
                source._uiState.update { state ->
                    state.copy(localization = BindLocalization(strings))
                }
            }
            4 -> {
                val strings = value as Map<String, String?>
                source as DeleteAccountViewModel
                source._uiState.update { state ->
                    state.copy(localization = DeleteAccountLocalization(strings))
                }
            }

            5 -> {
                val strings = value as Map<String, String?>
                source as DownloadsViewModel
                source._uiState.update { state ->
                    state.copy(localization = DownloadsLocalization(strings))
                }
            }
            6 -> {
                val itNotNull = value as ApiRequest
                source as PaywallManager
                // The request is stored on the manager before fetchProducts runs with its body id.
                source.backendManager = itNotNull
                source.fetchProducts(itNotNull.body.id, ProductGroup.GENERAL)
            }
            7 -> {
                val strings = value as Map<String, String?>
                source as EpisodeDownloadViewModel
                source._uiState.update { state ->
                    state.copy(localization = EpisodeDownloadLocalization(strings))
                }
            }

            8 -> {
                val strings = value as Map<String, String?>
                source as ForYouViewModel
                source._uiState.update { state ->
                    state.copy(localization = ForYouLocalization(strings))
                }

                // The refresh runs in viewModelScope, so emit returns without waiting for it.
                source.viewModelScope.launch {
                    source.refreshContent()
                }

            }
            10 -> {
                val itNotNull = value as ApiResult<*>
                source as InviteViewModel

                when (itNotNull) {
                    is SuccessResult<*> -> {
                        (itNotNull.value as InviteStats?)?.let { stats ->
                            source._uiState.update {
                                it.copy(
                                    inviteCode = stats.invitationCode,
                                    invitedCount = stats.invitedCount,
                                    isRedeemCodeEnabled = !stats.isUsed
                                )
                            }
                        }
                    }
                    is ErrorResult<*> -> {
                        source.showError("null")
                    }
                }
            }
            11 -> {
                val strings = value as Map<String, String?>
                source as MainViewModel
                source._uiState.update { state ->
                    state.copy(localization = MainLocalization(strings))
                }
                // The three refreshes run in order, after the new localization is already in
                // state.
                source.contentLoader.repository.refreshContent()
                source.categoryLoader.repository.refreshCategories()
                source.configLoader.repository.refreshConfig()
            }
            12 -> {
                val strings = value as Map<String, String?>
                source as MyListViewModel
                source._uiState.update { state ->
                    state.copy(localization = MyListLocalization(strings))
                }
            }

            13 -> {
                val itNotNull = value as FavoritesState
                source as FavoritesViewModel
                // The whole favorites state is replaced, not merged.
                source._favoritesState.value = itNotNull
            }

            14 -> {
                val itNotNull = value as HistoryState
                source as SeriesViewModel
                // The whole history state is replaced, not merged.
                source._historyState.value = itNotNull
            }

            16 -> {
                val strings = value as Map<String, String?>
                source as SocialLoginViewModel
                source._uiState.update { state ->
                    state.copy(localization = LoginLocalization(strings))
                }
            }
            17 -> {
                (source as LoginEmailViewModel).events.emit(EmailFlagEvent(value as Boolean))
            }
            19 -> {
                // A null payload or a missing "appsFlyer" identifier skips all RevenueCat updates.
                // Missing conversion data skips only the attribution fields, after the ID is
                // already registered.
                val payload = value as AttributionPayload?
                source as ShortenConfig
                if (payload == null) return
                val appsFlyerId = payload.identifiers?.get("appsFlyer") ?: return
                // A failed ID registration is logged and does not stop the attribution step below.
                try {
                    withContext(Dispatchers.IO) {
                        Purchases.sharedInstance.setAppsflyerID(appsFlyerId)
                    }
                } catch (e: Exception) {
                    FileLogger.e("ShortenConfig", "Failed to register AppsFlyer ID to RevenueCat", e)
                }
                val conversionData = payload.conversionData ?: return
                // Values become strings, and null values stay null, so a missing key falls back to
                // the stored attribution.
                val attribution = conversionData.mapValues { it.value?.toString() }
                // Any failure reading the stored attribution or setting fields is logged rather
                // than rethrown. Fields set before the failure stay set.
                try {
                    val stored = source.attributionDao.getAttribution()
                    FileLogger.i("AppsFlyerAttributionDao", "Stored: $stored")
                    // Values from the conversion data win over the stored attribution.
                    val mediaSource = attribution["media_source"] ?: stored?.mediaSource
                    val campaign = attribution["campaign"] ?: stored?.campaign
                    val adGroup = attribution["adgroup_name"] ?: stored?.adGroup
                    val ad = attribution["af_ad"] ?: stored?.ad
                    // The keyword has no stored fallback, so it is null whenever the conversion
                    // data lacks it.
                    val keyword = attribution["af_keywords"]
                    val purchases = Purchases.sharedInstance
                    purchases.setMediaSource(mediaSource)
                    purchases.setCampaign(campaign)
                    purchases.setAdGroup(adGroup)
                    purchases.setAd(ad)
                    purchases.setKeyword(keyword)
                } catch (e: Exception) {
                    FileLogger.e("ShortenConfig", "Failed to set attribution to RevenueCat", e)
                }
            }
            20 -> {
                val list = value as List<Any?>
                // An odd-sized list gives the extra item to the second half. For example, 5 items
                // split into 2 and 3, and 1 item leaves the first half empty.
                val half = list.size / 2
                val (first, second) = Pair(list.subList(0, half), list.subList(half, list.size))

                source as CategoriesViewModel
                source._uiState.update {
                    it.copy(
                        categoriesListFirst = first,
                        categoriesListSecond = second
                    )
                }
            }
            21 -> {
                val strings = value as Map<String, String?>
                source as ComingSoonViewModel
                source._uiState.update { state ->
                    state.copy(
                        localization = ComingSoonLocalization(strings),
                        currentLanguage = source.locale.language
                    )
                }
            }
            22 -> {
                val itNotNull = value as List<StoreProduct>
                // The count is logged before the list is forwarded to the products flow.
                FileLogger.i("PayWallProductsSource", "Successfully loaded ${itNotNull.size} store products")
                source as PayWallProductsSource
                source.productsFlow.emit(itNotNull)
            }

        }
}
