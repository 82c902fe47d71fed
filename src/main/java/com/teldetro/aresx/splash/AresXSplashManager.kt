/*
 * Runs app startup. On first launch it registers the device, and on later launches it only
 * initialises it. It stores what the init response returns, asks Google Play about in-app updates
 * and sets up the paywall client and tracking. Referral data is sent once both init and
 * attribution have finished. Progress is published through one StateFlow of SplashState, and three
 * collectors started in init react to its update, init and exception fields. startManager must be
 * called before anything else, since it assigns the lateinit tracking service and the paywall
 * client. All work runs on an IO scope with a SupervisorJob, so one failing coroutine does not
 * cancel its siblings.
 */
package com.teldetro.aresx.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.teldetro.aresx.core.base.DataState
import com.teldetro.aresx.core.helper.AresXResponse
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.helper.extensions.distinctCollect
import com.teldetro.aresx.core.paywall.PayWall
import com.teldetro.aresx.core.paywall.UserProperties
import com.teldetro.aresx.network.data.response.InitAppResponseMeta
import com.teldetro.aresx.network.data.response.InitResponse
import com.teldetro.aresx.network.data.response.ReferralsResponse
import com.teldetro.aresx.network.domain.InitUseCase
import com.teldetro.aresx.network.domain.ReferralsUseCase
import com.teldetro.aresx.network.domain.RegisterUseCase
import com.teldetro.hermes.core.Hermes
import com.teldetro.hermes.core.HermesEnvironment
import com.teldetro.hermes.core.HermesPlatform
import hera.Hera
import hera.models.HeraUserProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.android.play.core.install.model.AppUpdateType as GoogleAppUpdateType

/**
 * Takes its helpers from splashManagerParams; the use cases default to the set nested in those
 * params, but a caller can pass another set.
 */
class AresXSplashManager(
    private val context: Context,
    private val gson: Gson,
    splashManagerParams: SplashManagerParams,
    useCaseParam: SplashManagerUseCaseParams = splashManagerParams.splashManagerUseCaseParams
) {

    private val aresXLocalization = splashManagerParams.aresXLocalization

    private val aresXUtils = splashManagerParams.utils
    private val firebaseLogger = splashManagerParams.firebaseLogger

    private val registerUseCase = useCaseParam.registerUseCase
    private val initUseCase = useCaseParam.initUseCase
    private val referralsUseCase = useCaseParam.referralsUseCase

    /**
     * Both are stored by startManager. deviceId gates the paywall user properties and becomes the
     * Hermes userId, and a non-null bundle is handed to Hermes.processBundle.
     */
    private var bundle: Bundle? = null
    private var deviceId: String? = null

    /**
     * Assigned only in startManager; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paywallTrackingService: PayWall.TrackingService
    private var paywallClient: PayWall.Client? = null

    /**
     * These three flags gate setReferrals. attributionReady is set by onAttributionReady,
     * initResult is set on init success and cleared on init error, and isReferrals stops a second
     * referrals request.
     */
    private var isReferrals = false
    private var attributionReady = false
    private var initResult = false

    /**
     * Counts init failures and is reset to 0 only after a success has been handled. initError
     * retries through registerApp at a count of 1 and shows the error dialog at 2.
     */
    private var initFailCounter = 0

    /**
     * setStateFor* changes this through update, which retries on contention, so writers on
     * different IO threads never drop each other's fields.
     */
    private val _splashState: MutableStateFlow<SplashState> =
        MutableStateFlow(
            value = SplashState()
        )
    val splashState: StateFlow<SplashState> = _splashState

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Filled by the attribution callback and empty until then, so Hera or Hermes properties built
     * earlier carry an empty map.
     */
    private var advertiseAttributions: Map<String, String> = emptyMap()

    private var trackerIds: Map<String, String> = emptyMap()
    private var gpsAdId: String = ""

    /**
     * The collectors are registered at construction, before startManager runs, so they already
     * observe the state that startup produces.
     */
    init {
        listenUpdateState()
        listenInitState()
        listenServiceException()
    }

    /**
     * The order matters. The paywall objects are assigned first because initPayWallClient and
     * initPayWallTrackingService use them. deviceId and bundle are stored before any callback can
     * read them.
     */
    fun startManager(deviceId: String?, bundle: Bundle?, payWall: PayWall) {
        paywallTrackingService = payWall.provideTrackingService()
        paywallClient = payWall.provideClient()
        AresXConfigObject.payWallClient = paywallClient
        initialState()
        setDeviceId(deviceId)
        setBundle(bundle)
        initAresXServices(deviceId)
        initPayWallClient()
        initPayWallTrackingService()
    }

    /**
     * Does nothing unless the config holds a Hera API key. block lets a caller adjust the default
     * properties, and by default it returns them unchanged.
     */
    fun setHeraUserProperties(block: (HeraUserProperties) -> HeraUserProperties = { it }) {
        val heraApiKey = AresXConfigObject.configData?.heraApiKey
        if (heraApiKey == null) return

        val userProperties = createHeraProperties()
        Hera.setUserProperties(block(userProperties))
    }

    private fun getCountry(): String {
        return aresXUtils.mobileCountryCode()
    }

    private fun getLanguageCode(): String {
        return aresXUtils.getLanguage()
    }

    /**
     * The reset is emitted from a launched coroutine, so it happens asynchronously rather than
     * before startManager returns.
     */
    private fun initialState() {
        coroutineScope.launch {
            _splashState.emit(SplashState())
        }
    }

    /**
     * Starts Play's IMMEDIATE update flow on the activity supplied by runWithActivity.
     */
    private fun startForceUpdate(appUpdateManager: AppUpdateManager, appUpdateInfo: AppUpdateInfo) {
        AresXActivityLifecycleCallback.runWithActivity { activity ->
            appUpdateManager.startUpdateFlow(
                appUpdateInfo,
                activity,
                AppUpdateOptions.defaultOptions(GoogleAppUpdateType.IMMEDIATE)
            ).addOnCompleteListener { task ->
                val result: Int? = if (task.isSuccessful) task.result else null
                // Anything other than RESULT_OK means the forced update did not go through
                if (AresXResponse.simpleInitResponseMeta?.force_update == true && (result == null || result != -1)) {
                    // This runs only when the meta marks a forced update. If the user cancels, the
                    // result is not -1, so the app completes the update and finishAffinity closes
                    // every activity in the task. A soft-only update never reaches here.
                    appUpdateManager.completeUpdate()
                    activity.finishAffinity()
                }
            }
        }
    }

    /**
     * The dialog reads AresXDialogActivity.errorMessage, so callers set it before calling this.
     */
    private fun startAresXDialogActivity() {
        AresXActivityLifecycleCallback.runWithActivity { _activity ->
            _activity.startActivity(Intent(_activity, AresXDialogActivity::class.java))
        }
    }

    private fun setAttributionReady(isReady: Boolean = true) {
        attributionReady = isReady
    }

    private fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    private fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    /**
     * Once init turns true, it pushes language and country to the paywall client. At that point
     * handleInitResponse has already stored any language code from the server.
     */
    private fun listenInitState() {
        splashState.distinctCollect(
            coroutineScope,
            { data -> data.init }
        ) { isComplete ->
            if (!isComplete) return@distinctCollect

            paywallClient?.updateUserProperties(
                UserProperties(
                    language = getLanguageCode(),
                    country = getCountry()
                )
            )
        }
    }

    private fun listenServiceException() {
        splashState.distinctCollect(
            coroutineScope,
            { data ->
                data.serviceException
            }
        ) {
        }
    }

    /**
     * A null aresUpdate means neither a soft nor a forced update was flagged, so Play is not
     * queried.
     */
    private fun listenUpdateState() {
        splashState.distinctCollect(
            coroutineScope,
            { it.aresUpdate }
        ) {
            if (it == null) return@distinctCollect
            inAppUpdate(it)
        }
    }

    /**
     * The meta is serialised and read back twice: once as the typed InitAppResponseMeta and once,
     * below, as a raw JsonObject that keeps keys the typed class lacks.
     */
    private suspend fun handleInitResponse(result: DataState.Success<InitResponse>) {
        //ResponseData
        AresXResponse.setInitResponseData(result.data.data)
        //Meta
        val metaJson = gson.toJson(result.data.meta)
        val initMeta: InitAppResponseMeta? = gson.fromJson(metaJson, InitAppResponseMeta::class.java)
        AresXResponse.simpleInitResponseMeta = initMeta
        // The server's premium flag is stored unless the config explicitly asks to ignore it; a
        // null config still stores it.
        if (AresXConfigObject.configData?.ignoreInitPremiumState != true) {
            AresXResponse.simpleInitResponseData?.is_premium?.let { aresXUtils.storeIsPremium(it) }
        }
        AresXResponse.simpleInitResponseMeta?.let { meta ->
            meta.user_language?.code?.let { code ->
                aresXUtils.setLanguage(code)
            }
            meta.lang_file_updated_date?.let { date ->
                aresXUtils.storeLangFileLastUpdate(date)
            }
            meta.api_token?.let { token ->
                aresXUtils.storeUserToken(token)
            }
            meta.updated_static_keys?.let { static_keys ->
                aresXLocalization.updateStaticKeys(static_keys)
            }
        }
        val listenInitResponseAppValue = JsonParser.parseString(metaJson).asJsonObject
        AresXResponse.setListenInitResponseAppValue(listenInitResponseAppValue)
        // The meta must parse to a non-null object; a null here throws after the values above have
        // already been stored.
        AresXResponse.setInitResponseMeta(initMeta!!)
        //StoreString
        aresXUtils.storeInitResponseAsString(metaJson)
        // Init is flagged complete only after language, token and static keys are stored, so
        // listeners on init see the updated values; with a forced update, once Play has answered.
        initUpdateControl()
        if (initMeta.force_update != true) setStateForInit(true)
    }

    /**
     * Handling runs in its own coroutine. initResult is set before setReferrals so that, if
     * attribution is already ready, this path starts the referrals request.
     */
    private suspend fun initSuccess(result: DataState.Success<InitResponse>) {
        coroutineScope.launch {
            initResult = true
            handleInitResponse(result)
            initFailCounter = 0
            setReferrals()
        }
    }

    /**
     * Example: soft_update true and force_update null give AppUpdateType(true, null), and
     * listenUpdateState then calls inAppUpdate. If both are false or null, the state is null.
     */
    private fun initUpdateControl() {
        val softUpdate = AresXResponse.simpleInitResponseMeta?.soft_update
        val forceUpdate = AresXResponse.simpleInitResponseMeta?.force_update
        if (softUpdate == true || forceUpdate == true) {
            setStateForUpdate(AppUpdateType(softUpdate, forceUpdate))
        } else {
            setStateForUpdate(null)
        }
    }

    private fun setStateForInit(value: Boolean) {
        _splashState.update {
            it.copy(init = value)
        }
    }

    private fun setStateForException(value: String?) {
        _splashState.update {
            it.copy(serviceException = value)
        }
    }

    private fun setStateForUpdate(value: AppUpdateType?) {
        _splashState.update {
            it.copy(aresUpdate = value)
        }
    }

    private fun setStateForReferrals(value: Boolean) {
        _splashState.update {
            it.copy(referrals = value)
        }
    }

    private fun inAppUpdate(updateState: AppUpdateType) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                val isUpdateAvailable =
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                val isImmediateAllowed = appUpdateInfo.isUpdateTypeAllowed(GoogleAppUpdateType.IMMEDIATE)
                val isFlexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(GoogleAppUpdateType.FLEXIBLE)
                // Play answered, so init is marked complete here together with the Play details.
                // This is the point where a forced update, held back in handleInitResponse, lets
                // the splash proceed.
                _splashState.update {
                    it.copy(
                        init = true,
                        googleInAppUpdate = GoogleInAppUpdate(
                            isUpdateAvailable,
                            isImmediateAllowed,
                            isFlexibleAllowed
                        )
                    )
                }
                // Either flag starts the IMMEDIATE flow, but only if Play reports an update that
                // allows IMMEDIATE; an update that allows only FLEXIBLE starts nothing.
                if ((updateState.forceUpdate == true || updateState.softUpdate == true) &&
                    isUpdateAvailable && isImmediateAllowed
                ) {
                    startForceUpdate(appUpdateManager, appUpdateInfo)
                }
            }.addOnFailureListener {
                // Even when the Play query fails, init is marked complete so startup is not left
                // waiting.
                setStateForInit(true)
                Log.e("In App Update", it.message, it)
            }
    }

    /**
     * Example: the first failure brings the counter to 1 and re-registers, and registration
     * success calls initApp again. If that also fails, the counter reaches 2, init is set false
     * and the dialog opens.
     */
    private fun initError(result: DataState.Error<InitResponse>) {
        initFailCounter++
        firebaseLogger.log("ares_init_failure", mapOf("error" to result.message))
        initResult = false
        setStateForException(result.message)
        if (initFailCounter < 2) {
            registerApp()
        } else {
            setStateForInit(false)
            AresXDialogActivity.errorMessage = result.message
            startAresXDialogActivity()
        }
    }

    /**
     * Returns the launched Job. downloadedFromStore is true only when the config says so
     * explicitly; a missing config sends false.
     */
    private fun initApp() = coroutineScope.launch {
        initUseCase.invoke(
            InitUseCase.Params(
                aresXUtils.readDeviceUDID(),
                aresXUtils.secret(),
                aresXUtils.getAppVersion(),
                aresXUtils.getLangFileLastUpdate(),
                aresXUtils.getTimeZone(),
                aresXUtils.getDeviceLanguage(),
                AresXConfigObject.configData?.downloadedFromStore == true,
                aresXUtils.getDeviceRegion()
            )
        ).collect { state ->
            when (state) {
                is DataState.Success -> initSuccess(state)
                is DataState.Error -> initError(state)
                else -> Unit
            }
        }
    }

    /**
     * The UDID is stored first because registerApp and initApp read it back through
     * readDeviceUDID.
     */
    private fun initAresXServices(deviceId: String?) {
        aresXUtils.storeDeviceUDID(deviceId)
        if (aresXUtils.readIsFirst()) {
            registerApp()
        } else {
            initApp()
        }
        firebaseLogger.log("ares_last_open", mapOf("timestamp" to System.currentTimeMillis()))
        Log.d("AresXSplashManager", "ares_last_open, ${System.currentTimeMillis()}")
    }

    /**
     * A registration error goes straight to the dialog with no retry. On success, isFirst is
     * cleared before initApp so later launches skip registration.
     */
    private fun registerApp() {
        coroutineScope.launch {
            registerUseCase.invoke(
                RegisterUseCase.Params(
                    aresXUtils.getServiceSecureCode() ?: "",
                    aresXUtils.readDeviceUDID(),
                    aresXUtils.secret(),
                    aresXUtils.mobileCountryCode(),
                    aresXUtils.getLanguage(),
                    aresXUtils.getTimeZone(),
                    "Android"
                )
            ).collect { state ->
                when (state) {
                    is DataState.Success -> {
                        aresXUtils.storeIsFirst(false)
                        initApp()
                    }
                    is DataState.Error -> {
                        setStateForException(state.message)
                        setStateForInit(false)
                        AresXDialogActivity.errorMessage = state.message
                        startAresXDialogActivity()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Both the paywall init and its user properties run inside the runWithActivity callback,
     * because init needs an activity.
     */
    private fun initPayWallClient() {
        AresXActivityLifecycleCallback.runWithActivity { activity ->
            paywallClient?.init(context.applicationContext as Application, activity)
            setPayWallUserProperties()
        }
    }

    private fun initPayWallTrackingService() {
        paywallTrackingService.initService(context)
        // Only non-null fields overwrite the stored values. The callback then triggers
        // onAttributionReady.
        paywallTrackingService.loadAttributionData { data ->
            data.gpsAdId?.let { gpsAdId = it }
            data.trackerIds?.let { trackerIds = it }
            data.attributions?.let { advertiseAttributions = it }
            onAttributionReady()
        }
    }

    /**
     * The Hera and Hermes properties are set before attributionReady and setReferrals, so they
     * carry the attribution map that was just loaded.
     */
    private fun onAttributionReady() {
        setHeraUserProperties()
        setHermesUserProperties()
        setAttributionReady()
        firebaseLogger.logFirebaseEvent("ares_maintenance_delay")
        setReferrals()
    }

    /**
     * After a referrals error, all three flags are cleared. A later setReferrals then waits for
     * both a new init success and new attribution data.
     */
    private fun clearReferralsControls() {
        isReferrals = false
        attributionReady = false
        initResult = false
    }

    /**
     * Referrals run only once both init has succeeded and attribution data has loaded. This is
     * called from both paths, so whichever of the two finishes second starts the request. The
     * isReferrals flag, set when the request starts, stops a repeat request.
     */
    private fun setReferrals() {
        // These reads happen outside the lock and are for logging only.
        Log.d("AresXSplashManager", "setReferrals get -- $isReferrals - $attributionReady - $initResult")
        coroutineScope.launch {
            // Test and set happen under one lock on the manager. Without it, the init path and the
            // attribution path could both see isReferrals as false and send two requests.
            synchronized(this@AresXSplashManager) {
                if (isReferrals || !attributionReady || !initResult) {
                    return@launch
                }
                isReferrals = true
            }
            Log.d("AresXSplashManager", "setReferrals running ..")
            referralsUseCase.invoke(
                ReferralsUseCase.Params(
                    gpsAdId = gpsAdId,
                    advertiseAttributions = advertiseAttributions
                )
            ).collect { state ->
                when (state) {
                    is DataState.Success -> handleReferralsResponse(state)
                    is DataState.Error -> clearReferralsControls()
                    else -> Unit
                }
            }
        }
    }

    private suspend fun handleReferralsResponse(result: DataState.Success<ReferralsResponse>) {
        isReferrals = true
        result.data.channel?.let { aresXUtils.storeReferralsChannel(it) }
        result.data.showNativeRateUsOnLanding?.let { aresXUtils.storeShowRateUs(it) }

        setStateForReferrals(true)
    }

    /**
     * Does nothing until both deviceId and paywallClient are non-null.
     */
    private fun setPayWallUserProperties() {
        deviceId?.let { id ->
            paywallClient?.let { client ->
                client.setUserProperties(
                    deviceId = id,
                    properties = UserProperties(
                        country = getCountry(),
                        language = getLanguageCode(),
                        style = PayWall.Client.ThemeStyle.AUTO
                    )
                )
            }
        }
    }

    /**
     * The tags carry the paywall open count and the stored premium flag; the attribution map
     * becomes the free-form properties.
     */
    private fun createHeraProperties(): HeraUserProperties {
        return HeraUserProperties(
            userId = aresXUtils.readDeviceUDID(),
            country = aresXUtils.mobileCountryCode(),
            language = aresXUtils.getLanguage(),
            properties = advertiseAttributions,
            tags = hashMapOf(
                "landing_loading_count" to aresXUtils.readPayWallOpenCount(),
                "is_premium" to aresXUtils.readIsPremium()
            )
        )
    }

    /**
     * A missing config is treated like a non-debuggable one: debugging off and the PRODUCTION
     * environment.
     */
    private fun setHermesUserProperties() {
        val hermes = Hermes
        AresXConfigObject.configData?.let { config ->
            if (config.isDebuggable == true) {
                hermes.setDebuggable(true)
                hermes.setEnvironment(HermesEnvironment.STAGE)
            } else {
                hermes.setDebuggable(false)
                hermes.setEnvironment(HermesEnvironment.PRODUCTION)
            }
        } ?: {
            hermes.setDebuggable(false)
            hermes.setEnvironment(HermesEnvironment.PRODUCTION)
        }.invoke()

        // versionName is nullable, and the !! below throws if the package declares none.
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName

        Hermes.initialize(
            context = context,
            appVersion = appVersion!!,
            platform = HermesPlatform.ANDROID,
            language = getLanguageCode(),
            properties = advertiseAttributions,
            userId = deviceId
        )

        // The launch bundle is passed to Hermes only when startManager received one.
        bundle?.let {
            hermes.processBundle(context, it, {}, { false })
        }
    }
}
