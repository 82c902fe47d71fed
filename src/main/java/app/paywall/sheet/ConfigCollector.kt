/*
 * Routes values from several flows to screen-specific work: the integer kind chosen at
 * construction picks a branch in emit, and primary and secondary hold whatever that branch casts
 * them to. Depending on kind, the branches update view-model UI state, reset a player controller,
 * act as takeWhile or onEach wrappers around a downstream collector, handle login effects, apply a
 * remote JSON config, or build paywall product lists. The typed constructors fix kinds 3, 5 and 8
 * and place their arguments where the matching branch expects them. The general constructor
 * accepts any kind, and any value other than 0 to 8 falls to the product-loading branch.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall.sheet

import app.analytics.events.ScreenTracker
import app.analytics.events.LoginSucceededEvent
import comingsoon.ComingSoonViewModel
import app.config.SdkConfig
import app.model2.ComingSoonSeries
import app.model2.Series
import app.errors.ErrorDispatcher
import app.foryou.ForYouViewModel
import app.language.LanguageList
import app.localization.LanguageViewModel
import app.model.CallApiResponse
import app.model.ErrorResult
import app.network.RetryPolicy
import app.paywall3.PayWallConfig
import app.paywall3.PayWallProduct
import app.paywall3.PayWallProductsSource
import app.paywall3.ProductLists
import app.signin.LoginEmailContext
import app.signin.email.LoginEmailEffect
import app.signin.email.LoginSuccess
import app.signin.email.NavigateToOtp
import app.startup.AppBootstrap
import app.ui.model.ApiError
import app.model3.ComingSoonCategoryUiModel
import app.model3.ComingSoonSeriesUiModel
import app.ui.model.PlayerItem
import app.model3.SeriesForYou
import app.util.safeApiCall

import androidx.appcompat.graphics.drawable.a_2

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.StoreProduct
import com.teldetro.aresx.core.helper.AresXUtils

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import abbasi.android.filelogger.FileLogger

/**
 * Flow collector shared by several screens; [kind] selects what is done with each emitted value.
 */
class ConfigCollector : FlowCollector<Any?> {
    /**
     * Fixed for the life of the collector, so every emitted value takes the same branch of emit.
     */
    val kind: Int
    /**
     * Its type depends on kind: a callback for 0 and 5, a view model for 1, 2 and 7, a predicate
     * for 3, a downstream collector for 4, 8 and other kinds, and an AppBootstrap for 6.
     */
    val primary: Any?
    val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        // The caller must pass primary and secondary of the types the chosen kind's branch casts
        // to. Otherwise the first emit throws ClassCastException.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) {
        // The predicate goes in primary and the downstream collector in secondary, the reverse of
        // the kind 8 layout.
        kind = 3
        primary = predicate
        secondary = downstream
    }

    constructor(downstream: FlowCollector<Any?>, source: PayWallProductsSource, config: PayWallConfig) {
        // Only the config is kept. The products are matched later against whatever list of store
        // products is emitted.
        kind = 8
        primary = downstream
        secondary = config
    }

    constructor(onSuccess: (Any?) -> Unit, onNavigate: (String, Int) -> Unit, context: LoginEmailContext) {
        // The success callback goes in primary and the OTP navigation callback in secondary, as
        // the kind 5 branch reads them.
        kind = 5
        primary = onSuccess
        secondary = onNavigate
    }

    suspend fun loadRemoteConfig(
        config: JsonObject?
    ) {
        // A null config does nothing, so the preload cache and token are left untouched.
        if (config == null) return
        val vm = primary as AppBootstrap
        val preloadState = vm.preloadCache
        // The data and its timestamp are reset under the cache's lock, so a reader holding the
        // lock never sees one cleared without the other.
        synchronized(preloadState.lock) {
            preloadState.data = null
            preloadState.updatedAt = 0L
        }
        val baseImageUrl = config.readString("baseImageUrl")

        // Both launches run concurrently in the bootstrap scope and are not awaited. The rest of
        // this method may finish before they do.
        vm.scope.launch { vm.setBaseImageUrl(baseImageUrl) }
        vm.scope.launch { vm.cacheConfig(config) }
        val setToken = secondary as (String) -> Unit
        // A missing or null api_token still reaches setToken, as an empty string.
        val apiToken = config.readString("api_token") ?: ""

        setToken(apiToken)
        val tokenManager = vm.tokenManager
        // The refresh runs only after setToken has received the new token.
        tokenManager.refresh()
        val attribution = vm.attribution
        val deviceId = vm.deviceStore.readDeviceUDID()
        val tracker = attribution.tracker

        // Without a stored device ID, neither the external ID nor the device ID is sent to the
        // tracker.
        if (deviceId != null) {
            if (tracker != null) {
                val shortId = kotlin.text.D_2.E(9, deviceId)
                // Both tracker updates run on the tracker's own dispatcher, and their order
                // relative to each other is not fixed.
                tracker.scope.launch(tracker.dispatcher) { tracker.setExternalId(shortId) }
            }
            if (tracker != null) {
                tracker.scope.launch(tracker.dispatcher) { tracker.setDeviceId(deviceId) }
            }
        }
        // Each missing key becomes an empty string, and the filter below drops it. For example, a
        // config with only email and country yields a two-entry map.
        val email = config.readString("email") ?: ""
        val firstName = config.readString("first_name") ?: ""
        val lastName = config.readString("last_name") ?: ""
        val ipAddress = config.readString("ip_address") ?: ""
        val userAgent = config.readString("user_agent") ?: ""
        val externalId = config.readString("external_id") ?: ""
        val countryCode = config.readString("country") ?: ""
        val fbClickId = config.readString("click_id") ?: ""
        val fbBrowserId = config.readString("browser_id") ?: ""
        val metaUserData = mapOf<String, String>(
            "email" to email,
            "first_name" to firstName,
            "last_name" to lastName,
            "ip_address" to ipAddress,
            "user_agent" to userAgent,
            "external_id" to externalId,
            "country" to countryCode,
            "fb_click_id" to fbClickId,
            "fb_browser_id" to fbBrowserId
        )
        // Only non-blank values are sent to the tracker.
        val userData = metaUserData.filterValues { it.isNotBlank() }
        // When every value is blank, setUserData is not called at all.
        if (userData.isNotEmpty()) {
            attribution.tracker?.setUserData(userData)
        }
        val inFlowPaywallRepository = vm.paywallRepository
        inFlowPaywallRepository.fetch(null)
        // A missing or JSON-null flag turns in-app updates off.
        val isInAppUpdateEnabled = config.readBoolean("in_app_update_enabled") ?: false
        SdkConfig.isInAppUpdateEnabled = isInAppUpdateEnabled
        android.util.Log.d("ShortenConfig", "isInAppUpdateEnabled: ${isInAppUpdateEnabled}")
        val getShorten = vm.shortenRepository
        val callApi = getShorten.api
        val callApiResponse = safeApiCall({ callApi.getShortenConfig() }, RetryPolicy(2))
        // Success and GenericError both reset the error result to DEFAULT. Only the ErrorResult
        // case looks up a value from its String payload.
        when (callApiResponse) {
            is CallApiResponse.Success -> SdkConfig.errorResult = ErrorResult.DEFAULT
            is CallApiResponse.GenericError -> SdkConfig.errorResult = ErrorResult.DEFAULT
            is CallApiResponse.ErrorResult<*> -> {
                SdkConfig.errorResult = ErrorResult.findByValue(callApiResponse.data as String)
            }
        }
    }

    // Booleans and numbers are not converted; the cast to String fails for them.
    private fun JsonObject.readString(key: String): String? {
        // A missing key and a JSON null both give null, so callers cannot tell them apart.
        if (!has(key)) return null
        val element = get(key)
        return when {
            element.isJsonPrimitive -> element.asJsonPrimitive.let { p ->
                when {
                    p.isBoolean -> p.asBoolean as Any as String
                    p.isNumber -> p.asNumber as Any as String
                    else -> p.asString
                }
            }
            // Arrays and objects are handed to Gson to deserialize as a String rather than being
            // read directly.
            element.isJsonArray -> Gson().fromJson<String>(element.asJsonArray, object : TypeToken<String>() {}.type)
            element.isJsonObject -> Gson().fromJson<String>(element.asJsonObject, object : TypeToken<String>() {}.type)
            element.isJsonNull -> null
            else -> throw ClassCastException()
        }
    }

    // Numbers and strings are not converted; the cast to Boolean fails for them.
    private fun JsonObject.readBoolean(key: String): Boolean? {
        if (!has(key)) return null
        val element = get(key)
        return when {
            element.isJsonPrimitive -> element.asJsonPrimitive.let { p ->
                when {
                    // A JSON boolean is the only primitive returned without a cast.
                    p.isBoolean -> p.asBoolean
                    p.isNumber -> p.asNumber as Any as Boolean
                    else -> p.asString as Any as Boolean
                }
            }
            element.isJsonArray -> Gson().fromJson<Boolean>(element.asJsonArray, object : TypeToken<Boolean>() {}.type)
            element.isJsonObject -> Gson().fromJson<Boolean>(element.asJsonObject, object : TypeToken<Boolean>() {}.type)
            element.isJsonNull -> null
            else -> throw ClassCastException()
        }
    }

    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // Only Unavailable is handled here. Any other event is ignored.
                when (value as ServerEvent) {
                    ServerEvent.Unavailable -> {
                        (primary as () -> Unit).invoke()
                        val message = (secondary as ErrorSource).details.message
                        ErrorDispatcher.dispatch(ErrorDispatcher.currentKey, ApiError(null, 503, message, null))
                    }
                }
            }
            1 -> {
                val savedList = value as List<Series?>
                val viewModel = primary as ForYouViewModel
                val forYouList = secondary as List<SeriesForYou>
                // Each For You series takes its favorite flag from the first saved entry with the
                // same id. Series with no saved match are marked not favorite.
                viewModel.uiState.update { oldState ->
                    val merged = forYouList.map { series ->
                        val savedSeries = savedList.firstOrNull { item ->
                            item?.id == series.id
                        }
                        SeriesForYou.withFavorite(series, savedSeries?.isFavorite ?: false)
                    }
                    oldState.copy(seriesList = merged)
                }
                val audioManager = viewModel.playerController
                val scope = audioManager.scope
                // The player state is reset on every emission and rebuilt from the new list. The
                // index in each PlayerItem matches the series' position.
                audioManager.currentItem = null
                audioManager.currentIndex = 0
                audioManager.itemCount = forYouList.size
                audioManager.playerItems = forYouList.mapIndexed { index, series ->
                    val video = series.episode
                    val signedUrl = video?.signedUrl
                    val streamUrl = video?.streamUrl
                    // A series without an episode gets null URLs and a duration of 0.
                    val duration = video?.duration ?: 0
                    PlayerItem(signedUrl, streamUrl, index, duration)
                }
                val firstSeries = forYouList.firstOrNull()
                val firstVideo = firstSeries?.episode
                if (firstVideo != null) {
                    // firstVideo comes from the first series, so this search stops at index 0.
                    val firstPlayableIndex = forYouList.indexOfFirst { series -> series.episode == firstVideo }
                    // Preparing and preloading are launched separately and may run in either
                    // order.
                    scope.launch {
                        audioManager.prepare(firstVideo, firstPlayableIndex)
                    }
                    scope.launch {
                        audioManager.preload(forYouList, firstVideo)
                    }
                }
            }
            2 -> {
                val languages = value as Map<String, String>
                val viewModel = primary as LanguageViewModel
                val utils = secondary as AresXUtils
                viewModel.uiState.update { seriesState ->
                    seriesState.copy(
                        languages = LanguageList(languages),
                        selectedLanguage = utils.language,
                        isLoading = false
                    )
                }
            }
            3 -> {
                // takeWhile: forwards values while the predicate holds, then aborts the flow.
                val predicate = primary as suspend (Any?) -> Boolean
                val collector = secondary as FlowCollector<Any?>
                if (predicate(value)) {
                    collector.emit(value)
                } else {
                    // The exception carries this collector as its owner, so the catching code can
                    // tell this abort apart from one raised by another collector.
                    throw AbortFlowException(this)
                }
            }
            4 -> {
                // onEach: runs the action, then forwards the value.
                val collector = primary as FlowCollector<Any?>
                val action = secondary as suspend (Any?) -> Unit
                // If the action throws, the value is not forwarded.
                action(value)
                collector.emit(value)
            }
            5 -> {
                when (val emailEffect = value as LoginEmailEffect) {
                    is LoginSuccess -> {
                        // The login event is tracked before the success callback receives the
                        // payload.
                        ScreenTracker.track(LoginSucceededEvent("email"))
                        (primary as (Any?) -> Unit).invoke(emailEffect.payload)
                    }
                    is NavigateToOtp -> {
                        val navigation = secondary as (String, Int) -> Unit
                        // The email and timeout from the effect are passed through unchanged.
                        navigation.invoke(emailEffect.email, emailEffect.timeout)
                    }
                }
            }
            6 -> loadRemoteConfig(value as JsonObject?)
            7 -> {
                val seriesList = value as List<ComingSoonSeries>
                val viewModel = primary as ComingSoonViewModel
                val cdnUrl = secondary as String
                // Each series becomes a UI model, and its image reference is built from the CDN
                // string in secondary and the series' image path.
                viewModel.uiState.update { currentState ->
                    val comingSoonSeriesUiModel = seriesList.map { series ->
                        ComingSoonSeriesUiModel(
                            series.id,
                            series.title,
                            series.isReminderSet,
                            series.description,
                            series.releaseDate,
                            a_2.n(cdnUrl, series.imagePath),
                            series.categories.map { category ->
                                ComingSoonCategoryUiModel(category.id, category.name)
                            }
                        )
                    }
                    currentState.copy(series = comingSoonSeriesUiModel)
                }
            }
            8 -> {
                val storeProducts = value as List<StoreProduct>
                val collector = primary as FlowCollector<Any?>
                val config = secondary as PayWallConfig
                // Packages are sorted by their order field and paired with store products.
                // Packages with no matching product are dropped. For example, three packages with
                // one missing product give two items.
                val orderedItems = config.packages
                    .sortedBy { it.order }
                    .mapNotNull { skuData -> PayWallProductsSource.findProduct(skuData, storeProducts) }
                val taggedProducts = config.secondaryPackages
                    ?.sortedBy { it.order }
                    ?.mapNotNull { skuData -> PayWallProductsSource.findProduct(skuData, storeProducts) }
                // In-app items match a store product by exact id. Unmatched SKUs are logged and
                // left out.
                val inAppProducts = config.inAppProducts
                    .sortedBy { it.order }
                    .mapNotNull { item ->
                        val product = storeProducts.firstOrNull { it.id == item.sku }
                        if (product != null) {
                            PayWallProduct(product, item)
                        } else {
                            FileLogger.w("PayWallProductsSource", "Store product not found for SKU: ${item.sku}")
                            null
                        }
                    }
                // Because && binds tighter than ||, the secondary list counts only when it is
                // non-null and non-empty. Any one non-empty list produces ProductLists.
                val productLists = if (taggedProducts != null && taggedProducts.isNotEmpty() ||
                    orderedItems.isNotEmpty() ||
                    inAppProducts.isNotEmpty()) {
                    val orderedResult = PayWallProductsSource.prepareProducts(orderedItems)
                    val taggedResult = PayWallProductsSource.prepareProducts(taggedProducts!!)
                    ProductLists(orderedResult, taggedResult, inAppProducts)
                } else {
                    // When all three lists are empty, null is emitted so the downstream collector
                    // still receives a result.
                    null
                }

                collector.emit(productLists)
            }
            else -> {
                val collector = primary as FlowCollector<Any?>
                val paywallSource = secondary as PayWallProductsSource
                value as Boolean
                // A failure to read the storefront country is logged and does not stop the product
                // load.
                try {
                    Purchases.sharedInstance.storefrontCountryCode
                } catch (cause: Exception) {
                    FileLogger.w("PayWallProductsSource", "Could not get storefrontCountryCode: ${cause.message}")
                }
                val productIds = paywallSource.config.productIds
                FileLogger.i("PayWallProductsSource", "Loading ${productIds.size} products from RevenueCat")
                // The loaded result for every configured product ID is emitted downstream.
                val outputReady = paywallSource.loadProducts(productIds)
                collector.emit(outputReady)
            }
        }
    }

}
