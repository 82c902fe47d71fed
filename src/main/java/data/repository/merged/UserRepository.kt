package data.repository

import app.model2.foldResult
import analytics.AnalyticsEventLogger
import analytics.AnalyticsEventReceiver
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.util.Base64
import android.util.Log
import abbasi.android.filelogger.FileLogger
import annotated.AnnotationDescriptor
import annotated.CompositeAnnotations
import annotated.NoAnnotations
import animvalues.AnimatableIntegerValue
import appcontext.ContextHolder
import bitmaps.BitmapTranscoder
import builtins.BuiltInNames
import builtins.ReflectionTypes
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.h
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import core.TypeParameterEraser
import crashlog.Logger
import crashlytics.AnalyticsForwarder
import descriptorutils.DescriptorBuiltIns
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptorWithTypeParameters
import descutils.DescriptorUtils
import deserialization.DeserializedDescriptorResolver
import dev.shorten.data.source.remote.ShortenService
import app.model.Category
import domain.DailyReward
import domain.GenericError
import domain.HomeFeed
import domain.HomeTag
import domain.Profile
import domain.ProgressReward
import domain.RewardLists
import domain.Rewards
import domain.SimpleReward
import domain.Streak
import domain.Task
import domain.TaskStep
import domain.TimedReward
import domain.UiResult
import domain.UiSuccess
import domain.WatchReward
import app.model.ApiResponse
import app.model2.ApiResult
import dto.ApiSuccess
import dto.AppSettings
import dto.AuthData
import dto.CategoryDto
import dto.CollectionPage
import dto.DubbingInfo
import dto.HomeFeedDto
import dto.Invitation
import dto.LoginData
import dto.ProfileDto
import dto.RewardsDto
import app.model.Series
import dto.TaskDto
import dto.TaskReward
import encoders.EncoderContext
import encoding.EncodingException
import encoding.ObjectEncoder
import engine.DecodeJobFactory
import engine.EngineJobListener
import engine.Resource
import erasure.RawProjectionComputer
import errortypes.ErrorTypeKind
import errortypes.ErrorUtils
import eventfiles.EventFileManager
import eventstorage.EventStorage
import eventstore.SQLiteEventStore
import finders.KotlinClassFinder
import flows.FlowAdapter
import fqnames.ClassId
import fqnames.Name
import gif.GifDrawable
import helpers.TypeAttributeFactory
import holders.Holder
import http.HttpResponse
import identity.IdentityStorage
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.Method
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32
import javax.net.ssl.HttpsURLConnection
import json.JsonEvents
import jvmnames.JvmAnnotationNames
import jvmtypes.JvmPrimitiveType
import keyframes.ShapeKeyframeAnimation
import keys.StorageKey
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import lazyjava.JavaResolverComponents
import lazyjava.LazyAnnotations
import lazyjava.TypeParameterResolver
import local.LocalDataSource
import logging.EventLogger
import lookup.LookupLocation
import mapping.JavaToKotlinClassMap
import mapping.JavaToKotlinMapper
import mappers.RewardMapper
import masks.Mask
import network.ApiCalls
import options.HeaderParser
import options.Options
import org.json.JSONArray
import pool.PoolFactory
import pools.ArrayPool
import pools.BitmapPool
import priorities.PriorityMapping
import provider.Provider
import reflectjava.ReflectJavaArrayType
import reflectjava.ReflectJavaClass
import reflectjava.ReflectJavaClassifierType
import reflectjava.ReflectJavaPrimitiveType
import reflectjava.ReflectJavaTypeParameter
import reflectjava.ReflectJavaWildcardType
import data.model.request.ClaimRequest
import request.FeedbackRequest
import request.LoginRequest
import request.LogoutRequest
import request.PageRequest
import request.PurchaseRequest
import resources.BitmapResource
import resources.RecyclableBufferedInputStream
import runtime.ResolverContext
import runtime.SendContext
import runtime.SendContextImpl
import scheduling.ConfigValue
import scheduling.Flag
import scheduling.SchedulerConfig
import scopes.MemberScope
import app.config.Desk360Helper
import tasks.SetIsClaimableTaskUseCase
import textutils.AsciiCase
import tracing.Logging
import transcode.GifBytesTranscoder
import transcode.ResourceTranscoder
import typeattr.ErasedUpperBoundProvider
import typeattr.JavaClassNames
import typeattr.JavaTypeAttributes
import typeattr.JavaTypeFlexibility
import typeattr.RawTypeImpl
import types.KotlinType
import types.KotlinTypeFactory
import types.LazyWrappedType
import types.SimpleType
import types.StarProjections
import types.TypeAttributesFactory
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeUsage
import types.UnwrappedType
import types.Variance
import typeutils.TypeHelpers
import upload.EventStoreHandle
import upload.Uploader
import upload.WorkScheduler
import usecase.PaymentResultMapper
import app.billing.ProfileUseCase
import usecase.SetFirstLoginUseCase
import util.ByteBufferStream
import util.ByteBufferUtil
import util.MarkEnforcingStream
import util.Preconditions
import identity.Identity

/**
 * One class serves many unrelated roles, and the constructor picks the role. kind records which
 * constructor ran, and it decides what first, second and third hold. Methods cast the slots to the
 * types their role expects, so calling a method on an instance built for another role fails with a
 * ClassCastException.
 */
class UserRepository : AnalyticsEventReceiver, AnalyticsEventLogger, ResourceTranscoder, Provider {
    @JvmField val kind: Int
    @JvmField var second: Any? = null
    @JvmField var first: Any? = null
    @JvmField var third: Any? = null

    constructor() {
        kind = 3
    }

    /**
     * Kind 5. second is a plain object used only as the lock in logEvent, and third holds a latch
     * only while logEvent runs.
     */
    constructor(logger: AnalyticsForwarder) {
        kind = 5
        val unit = TimeUnit.MILLISECONDS
        second = Any()
        first = logger
    }

    /**
     * Kind 27, used by login: the repository to sign in with, then the login-sheet and first-login
     * use cases.
     */
    constructor(
        repository: UserRepository,
        setLoginSheetPresented: ProfileUseCase,
        setFirstLoginUseCase: SetFirstLoginUseCase,
    ) {
        kind = 27
        first = repository
        second = setLoginSheetPresented
        third = setFirstLoginUseCase
    }

    /**
     * Kind 26. payEpisode and claimDailyCheckIn use second to update coins and third to read the
     * profile.
     */
    constructor(
        repository: UserRepository,
        updateCoinUseCase: ProfileUseCase,
        getProfileUseCase: ProfileUseCase,
    ) {
        kind = 26
        first = repository
        second = updateCoinUseCase
        third = getProfileUseCase
    }

    /**
     * Kind 28. marker only selects this overload; its value is not stored.
     */
    constructor(
        repository: UserRepository,
        updateCoinUseCase: ProfileUseCase,
        getProfileUseCase: ProfileUseCase,
        marker: Byte,
    ) {
        kind = 28
        first = repository
        second = updateCoinUseCase
        third = getProfileUseCase
    }

    /**
     * Kind 4. The slot order is the reverse of the parameter order.
     */
    constructor(decodeJobs: DecodeJobFactory, pools: PoolFactory, listener: EngineJobListener) {
        kind = 4
        third = decodeJobs
        second = pools
        first = listener
    }

    /**
     * Kind 6.
     */
    constructor(
        classifierDescriptor: ClassifierDescriptorWithTypeParameters,
        arguments: List<*>,
        outerType: UserRepository?,
    ) {
        kind = 6
        first = classifierDescriptor
        second = arguments
        third = outerType
    }

    /**
     * Kind 18. The type-resolution methods read first and second, and the eraser in third serves
     * raw projections.
     */
    constructor(c: ResolverContext, typeParameterResolver: TypeParameterResolver) {
        kind = 18
        first = c
        second = typeParameterResolver
        val projectionComputer = RawProjectionComputer()
        third = TypeParameterEraser(projectionComputer)
    }

    /**
     * Kind 10. first holds the resolver and second the finder, the reverse of the parameter order.
     */
    constructor(kotlinClassFinder: KotlinClassFinder, resolver: DeserializedDescriptorResolver) {
        kind = 10
        first = resolver
        second = kotlinClassFinder
        third = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 29.
     */
    constructor(
        context: Context,
        setIsClaimableTaskUseCase: SetIsClaimableTaskUseCase,
        desk360Helper: Desk360Helper,
    ) {
        kind = 29
        first = context
        second = setIsClaimableTaskUseCase
        third = desk360Helper
    }

    /**
     * Kind 13, for a file descriptor source. first is the pool, second the parsers, and third a
     * wrapper around the descriptor that getImageType and decodeBitmap read in their default
     * branch.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: ArrayPool) {
        kind = 13
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        first = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = h(descriptor)
    }

    /**
     * Kind 24, used by migrateIdentity.
     */
    constructor(source: IdentityStorage, destination: IdentityStorage, logger: EventLogger) {
        kind = 24
        second = source
        third = destination
        first = logger
    }

    /**
     * Kind 12, for a stream source. The slot layout differs from kind 13: first wraps the stream,
     * second is the pool, and third holds the parsers.
     */
    constructor(input: MarkEnforcingStream, parsers: ArrayList<*>, arrayPool: ArrayPool) {
        kind = 12
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        second = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = h(input, arrayPool)
    }

    /**
     * Kind 21. With SupervisorJob, a failing child coroutine does not cancel the other work on
     * this IO scope.
     */
    constructor(service: ShortenService, localDataSource: LocalDataSource) {
        kind = 21
        first = service
        second = localDataSource
        third = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Kind 22. Sign-in and account methods store the token through third.
     */
    constructor(service: ShortenService, localDataSource: LocalDataSource, aresXUtils: AresXUtils) {
        kind = 22
        first = service
        second = localDataSource
        third = aresXUtils
    }

    /**
     * Kind 0. For example, "settings" becomes "settings.properties" inside directory. logger may
     * be null.
     */
    constructor(directory: File, fileNameWithoutExtension: String, logger: EventLogger?) {
        kind = 0
        first = logger
        second = Properties()
        val fileName = fileNameWithoutExtension + ".properties"
        third = File(directory, fileName)
    }

    /**
     * The caller sets all four fields directly here. Roles with no dedicated constructor are only
     * built through this one. Kind 11 expects first to be a ByteBuffer and second the parser list.
     * encode expects two HashMaps and an ObjectEncoder. get expects two Providers and a Holder.
     * transcode expects a BitmapPool, a BitmapTranscoder and a GifBytesTranscoder. schedule
     * expects a Context, a SQLiteEventStore and a SchedulerConfig.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 14, used by execute. third collects the request headers added by addHeader.
     */
    constructor(url: String, queryParams: HashMap<*, *>) {
        kind = 14
        first = url
        second = queryParams
        third = HashMap<String, String>()
    }

    @Suppress("UNCHECKED_CAST")
    constructor(masks: List<*>) {
        kind = 15
        third = masks
        first = ArrayList<Any>(masks.size)
        second = ArrayList<Any>(masks.size)
        for (i in 0 until masks.size) {
            val shapeAnimations = first as ArrayList<Any>
            val maskPath = (masks[i] as Mask).maskPath
            shapeAnimations.add(ShapeKeyframeAnimation(maskPath.keyframes as List<*>))
            val opacity: AnimatableIntegerValue = (masks[i] as Mask).opacity
            (second as ArrayList<Any>).add(opacity.createAnimation())
        }
    }

    /**
     * Kind 8.
     */
    constructor(
        allDependencies: List<*>,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>,
    ) {
        kind = 8
        first = allDependencies
        second = modulesWhoseInternalsAreVisible
        third = directExpectedByDependencies
    }

    /**
     * Kind 1.
     */
    constructor(argumentRange: IntRange, unbox: Array<Method?>, box: Method?) {
        kind = 1
        first = argumentRange
        second = unbox
        third = box
    }

    /**
     * Kind 23, used by the event migration methods.
     */
    constructor(source: EventStorage, destination: EventStorage, logger: EventLogger) {
        kind = 23
        second = source
        third = destination
        first = logger
    }

    /**
     * Failures are returned as they are and leave the cache untouched.
     */
    suspend fun fetchRecommendations(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getRecommendations() }, { _, _ -> })
        if (result is ApiSuccess) {
            (second as LocalDataSource).saveRecommendations(result)
        }
        return result
    }

    suspend fun fetchCategorySeries(request: PageRequest, category: String): ApiResult {
        val result = ApiCalls.safeApiCall(
            { (first as ShortenService).getCategorySeries(category, request) },
            { _, _ -> },
        )
        // Only page 1 is cached, so loading later pages never replaces the cached first page. Null
        // data is saved as an empty list.
        if (request.page == 1 && result is ApiSuccess) {
            val items = (result.data as ApiResponse).data as List<*>?
            (second as LocalDataSource).saveCategorySeries(ApiSuccess(items ?: emptyList<Any>()))
        }
        return result
    }

    suspend fun fetchNewReleases(request: PageRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getNewReleases(request) }, { _, _ -> })
        // Every successful page is cached here, not only page 1.
        if (result is ApiSuccess) {
            val items = (result.data as ApiResponse).data as List<*>?
            (second as LocalDataSource).saveNewReleases(ApiSuccess(items ?: emptyList<Any>()))
        }
        return result
    }

    override fun logEvent(bundle: Bundle) {
        // second is the lock. Only one logEvent at a time may own the latch in third, because
        // onEvent counts down whatever latch is stored there.
        synchronized(second!!) {
            val logger = Logger.shared
            logger.debug("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch is created before the event is forwarded. A callback that arrives while
            // logEvent(bundle) is still running then finds it and is not lost.
            third = CountDownLatch(1)
            (first as AnalyticsForwarder).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // The wait is capped at 500 ms. A timeout is only logged; the event is not sent
                // again.
                if ((third as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null,
                )
            }
            // Clearing the latch makes onEvent ignore any later "_ae" callback that arrives
            // outside a logEvent call.
            third = null
        }
    }

    suspend fun fetchTrending(request: PageRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getTrending(request) }, { _, _ -> })
        if (request.page == 1 && result is ApiSuccess) {
            val items = (result.data as ApiResponse).data as List<*>?
            (second as LocalDataSource).saveTrending(ApiSuccess(items ?: emptyList<Any>()))
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchTopRated(baseUrl: String): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getTopRated() }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        // URLs are prefixed before caching, so the cache and the caller get the same list. The
        // returned success wraps that list, not the raw response.
        val series = (result.data as Iterable<Series>).map { prefixUrls(it, baseUrl) }
        (second as LocalDataSource).saveTopRated(series)
        return ApiSuccess(series)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchMostPopular(baseUrl: String): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getMostPopular() }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        val series = (result.data as Iterable<Series>).map { prefixUrls(it, baseUrl) }
        (second as LocalDataSource).saveMostPopular(series)
        return ApiSuccess(series)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchComingSoon(baseUrl: String): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getComingSoon() }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        val series = (result.data as Iterable<Series>).map { prefixUrls(it, baseUrl) }
        (second as LocalDataSource).saveComingSoon(series)
        return ApiSuccess(series)
    }

    suspend fun fetchBanners(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getBanners() }, { _, _ -> })
        if (result is ApiSuccess) {
            (second as LocalDataSource).saveBanners(result)
        }
        return result
    }

    suspend fun fetchRankings(request: PageRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getRankings(request) }, { _, _ -> })
        if (request.page == 1 && result is ApiSuccess) {
            val items = (result.data as ApiResponse).data as List<*>?
            (second as LocalDataSource).saveRankings(ApiSuccess(items ?: emptyList<Any>()))
        }
        return result
    }

    suspend fun fetchCollections(request: PageRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getCollections(request) }, { _, _ -> })
        if (request.page == 1 && result is ApiSuccess) {
            // A null page is saved as is.
            val page = (result.data as ApiResponse).data as CollectionPage?
            (second as LocalDataSource).saveCollections(page)
        }
        return result
    }

    suspend fun fetchEpisodes(request: PageRequest): ApiResult {
        return ApiCalls.safeApiCall({ (first as ShortenService).getEpisodes(request) }, { _, _ -> })
    }

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            // The buffer is rewound so every call parses from the start.
            11 -> return com.bumptech.glide.e_2.n(second as List<*>, ByteBufferUtil.rewind(first as ByteBuffer))
            12 -> {
                val parsers = third as List<*>
                val stream = (first as h).c as RecyclableBufferedInputStream
                // The stream goes back to its mark so each call reads the header again from the
                // same position.
                stream.reset()
                return com.bumptech.glide.e_2.m(parsers, stream, second as ArrayPool)
            }
            else -> {
                val parsers = second as List<*>
                val rewinder = third as h
                val arrayPool = first as ArrayPool
                // Each parser gets a fresh stream over the descriptor, and the first type other
                // than UNKNOWN wins. No parsers, or no match, gives UNKNOWN.
                for (i in 0 until parsers.size) {
                    val parser = parsers[i] as HeaderParser
                    var stream: RecyclableBufferedInputStream? = null
                    val type = try {
                        stream = RecyclableBufferedInputStream(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.getType(stream)
                    } finally {
                        // The buffer goes back to the pool, and rewinder.e() runs after every
                        // attempt, also when the parser throws.
                        stream?.release()
                        rewinder.e()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    suspend fun fetchInvitationCode(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getInvitation() }, { _, _ -> })
        if (result is ApiSuccess) {
            val invitation = result.data as Invitation?
            if (invitation != null) {
                val code = invitation.code
                if (code != null) {
                    (second as LocalDataSource).dataStore.putData("invitation_code", code)
                }
            }
        }
        return result
    }

    suspend fun observeFavorites(): Flow<*> {
        val favorites = (second as LocalDataSource).favorites()
        // Refreshes the library from the server once collection starts.
        return favorites.onStart { syncLibrary(this@UserRepository) }
    }

    fun profileFlow(): FlowAdapter {
        val profileState = (second as LocalDataSource).profileState
        return FlowAdapter(profileState, 8)
    }

    @Suppress("UNCHECKED_CAST")
    fun addHeader(name: String, value: String) {
        (third as HashMap<String, String>)[name] = value
    }

    suspend fun login(request: LoginRequest): ApiResult {
        // The login flags are only changed after signIn succeeds.
        val result = (first as UserRepository).signIn(request)
        if (result !is ApiSuccess) {
            return result
        }
        (second as ProfileUseCase).setLoginSheetPresented(false)
        (third as SetFirstLoginUseCase).localDataSource.dataStore.putData("is_first_login", false)
        return result
    }

    suspend fun payEpisode(price: Int, seriesId: String, episodeId: String): UiResult {
        val repository = first as UserRepository
        val result = ApiCalls.safeApiCall(
            { (repository.first as ShortenService).unlockEpisode(seriesId, episodeId) },
            { _, _ -> },
        )
        val uiResult = foldResult(result, GenericError, PaymentResultMapper(7))
        if (uiResult !is UiSuccess) {
            return uiResult
        }
        // first() suspends until the profile flow emits, then uses that single value.
        val profile = (third as ProfileUseCase).repository.profileFlow().first() as Profile?
        if (profile == null) {
            // The server payment still counts as successful, but local coins stay unchanged.
            FileLogger.e("PayEpisodeUseCase", "Error: Profile is null")
            return uiResult
        }
        // For example, 120 coins and a price of 30 give 90.
        val coins = profile.coins - price
        (second as ProfileUseCase).updateCoin(coins)
        return uiResult
    }

    suspend fun claimDailyCheckIn(): UiResult {
        val repository = first as UserRepository
        val claimRequest = ClaimRequest("daily_check_in")
        val result = ApiCalls.safeApiCall(
            { (repository.first as ShortenService).claimTask(claimRequest) },
            { _, _ -> },
        )
        val uiResult = foldResult(result, GenericError, RewardMapper(17))
        if (uiResult !is UiSuccess) {
            return uiResult
        }
        val reward = uiResult.data
        // A null, zero or negative reward leaves the coin balance untouched.
        if (reward == null || (reward as TaskReward).amount <= 0) {
            return uiResult
        }
        val profile = (third as ProfileUseCase).repository.profileFlow().first() as Profile?
        val coins = profile?.coins ?: 0
        val total = (uiResult.data as TaskReward).amount + coins
        (second as ProfileUseCase).updateCoin(total)
        return uiResult
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun migrateEventFiles() {
        val logger = first as EventLogger
        try {
            val source = second as EventStorage
            source.rollover()
            val files = source.eventFiles() as List<String>
            // With no event files, only the file index and version keys are cleared. The
            // destination is not rolled over.
            if (files.isEmpty()) {
                val fileManager: EventFileManager = source.fileManager
                val properties = fileManager.properties
                properties.a(fileManager.fileIndexKey)
                properties.a(fileManager.versionKey)
                return
            }
            for (file in files) {
                val content = source.readEventsContent(file) as String
                val events = JsonEvents.toEventList(JSONArray(content))
                // The count includes events whose write failed. For example, 10 events with 2
                // failures still logs "10/10".
                var migrated = 0
                for (event in events) {
                    migrated++
                    try {
                        (third as EventStorage).writeEvent(event)
                    } catch (e: Exception) {
                        logger.error("can't move event ($event) from file $file: ${e.message}")
                    }
                }
                logger.debug("Migrated " + migrated + "/" + events.size + " events from " + file)
                // A file is removed even when some of its events could not be written.
                source.removeFile(file)
            }
            val fileManager: EventFileManager = source.fileManager
            val properties = fileManager.properties
            properties.a(fileManager.fileIndexKey)
            properties.a(fileManager.versionKey)
            (third as EventStorage).rollover()
        } catch (e: Exception) {
            logger.error("can't move event files: ${e.message}")
        }
    }

    suspend fun migrateKey(key: StorageKey) {
        val destination = third as EventStorage
        try {
            // When the source has no value, nothing changes and the source key is left in place.
            val value = (second as EventStorage).read(key) ?: return
            // An existing destination value wins over the source, but the source key is still
            // removed afterwards.
            if (destination.read(key) == null) {
                try {
                    (first as EventLogger).debug("Migrating $key with value $value")
                    destination.write(key, value)
                } catch (e: Exception) {
                    (first as EventLogger).error("can't write destination $key: ${e.message}")
                    // If the write fails, the method returns before the source key is removed, so
                    // the value is still there for a later migration.
                    return
                }
            }
            val editor = (second as EventStorage).sharedPreferences.edit()
            editor.remove(key.rawValue)
            // apply writes the removal asynchronously.
            editor.apply()
        } catch (e: Exception) {
            (first as EventLogger).error("can't move $key: ${e.message}")
        }
    }

    /**
     * Each key is migrated on its own. migrateKey catches its own errors, so one failing key does
     * not stop the rest.
     */
    suspend fun migrateKeys() {
        migrateKey(StorageKey.PREVIOUS_SESSION_ID)
        migrateKey(StorageKey.LAST_EVENT_TIME)
        migrateKey(StorageKey.LAST_EVENT_ID)
        migrateKey(StorageKey.OPT_OUT)
        migrateKey(StorageKey.Events)
        migrateKey(StorageKey.APP_VERSION)
        migrateKey(StorageKey.APP_BUILD)
    }

    suspend fun linkAccount(type: Int, token: String): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).linkAccount(type, token) }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        val response = result.data as ApiResponse
        val error = response.error
        // Auth data and the token are stored only when the response carries an error with code
        // 403000 and non-null AuthData. Every other success is returned without storing anything.
        if (error == null || error.code != 403000 || response.data as AuthData? == null) {
            return result
        }
        (second as LocalDataSource).saveAuthData(response.data as AuthData)
        val userToken = ((result.data as ApiResponse).data as AuthData).token
        (third as AresXUtils).storeUserToken(userToken)
        return result
    }

    fun setProperty(key: String, value: String) {
        (second as Properties).setProperty(key, value)
        // Each change rewrites the whole file.
        save()
    }

    override fun transcode(resource: Resource, options: Options): Resource? {
        // A BitmapDrawable goes to the bitmap transcoder through a pooled resource, a GifDrawable
        // to the GIF transcoder, and anything else yields null.
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmapTranscoder = second as BitmapTranscoder
            val bitmap = drawable.bitmap
            return bitmapTranscoder.transcode(BitmapResource.obtain(first as BitmapPool, bitmap), options)
        }
        if (drawable is GifDrawable) {
            return (third as GifBytesTranscoder).transcode(resource, options)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun syncWatchProgress() {
        val local = second as LocalDataSource
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getWatchProgress() }, { _, _ -> })
        if (result is ApiSuccess) {
            val progress = result.data as List<Series>?
            if (progress != null) {
                // If ids repeat in the response, the last entry for an id wins.
                val byId = progress.associateBy { it.id }
                // The latest emitted library is used, or an empty one if none was emitted. Remote
                // entries missing from it are not added.
                val library = local.libraryFlow.replayCache.lastOrNull() as List<Series>? ?: emptyList()
                val updated = library.map { series ->
                    val remote = byId[series.id]
                    if (remote != null) {
                        // A null remote field keeps the local value.
                        series.copy(
                            lastEpisodeId = remote.lastEpisodeId ?: series.lastEpisodeId,
                            lastWatchedAt = remote.lastWatchedAt ?: series.lastWatchedAt,
                            watchProgress = remote.watchProgress ?: series.watchProgress,
                        )
                    } else {
                        series
                    }
                }
                local.saveLibrary(updated)
            }
        }
    }

    // Removes locally first and restores the favorite if the server call fails.
    suspend fun removeFavorite(series: Series): Boolean {
        val local = second as LocalDataSource
        local.deleteFavorite(series)
        val result = ApiCalls.safeApiCall({ (first as ShortenService).removeFavorite(series) }, { _, _ -> })
        val success = result is ApiSuccess
        if (!success) {
            local.insertFavorite(series)
        }
        return success
    }

    suspend fun reportTask(taskId: String): Boolean {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).reportTask(taskId) }, { _, _ -> })
        return result is ApiSuccess
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun claimTaskReward(taskId: String): Boolean {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).claimTaskReward(taskId) }, { _, _ -> })
        if (result is ApiSuccess) {
            val local = second as LocalDataSource
            val tasks = local.tasks.value as List<Task>?
            val updated = tasks?.map { task ->
                if (task.id == taskId) task.copy(isCompleted = false) else task
            }
            // A missing task list is stored as empty.
            local.tasks.value = updated ?: emptyList<Task>()
        }
        return result is ApiSuccess
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun saveWatchProgress(series: Series, episodeId: String, progress: String) {
        // A series without an id is neither sent nor cached.
        if (series.id == null) {
            return
        }
        val result = ApiCalls.safeApiCall(
            { (first as ShortenService).saveWatchProgress(series, progress, episodeId) },
            { _, _ -> },
        )
        if (result !is ApiSuccess) {
            return
        }
        val local = second as LocalDataSource
        val library = local.libraryFlow.replayCache.lastOrNull() as List<Series>? ?: emptyList()
        // The last entry with the same id is replaced; a series not yet present is appended.
        val index = library.indexOfLast { it.id == series.id }
        val updated = if (index == -1) {
            library + series
        } else {
            val copy = library.toMutableList()
            copy[index] = series
            copy.toList()
        }
        local.saveLibrary(updated)
        // Recommendations are only refreshed after a successful save.
        fetchRecommendations()
    }

    fun save() {
        val file = third as File
        try {
            // The file is fully rewritten and the stream is closed by use. Any Throwable is only
            // logged, and with a null logger nothing is reported.
            FileOutputStream(file).use { stream ->
                (second as Properties).store(stream, null)
            }
        } catch (e: Throwable) {
            val logger = first as EventLogger?
            logger?.error(
                "Failed to save property file with path " + file.absolutePath + ", error stacktrace: " +
                    e.stackTraceToString(),
            )
        }
    }

    suspend fun watchEpisode(seriesId: String, episodeId: String): Boolean {
        val result = ApiCalls.safeApiCall(
            { (first as ShortenService).watchEpisode(seriesId, episodeId) },
            { _, _ -> },
        )
        return result is ApiSuccess
    }

    fun schedule(sendContext: SendContext, attemptNumber: Int, force: Boolean) {
        val config = third as SchedulerConfig
        val context = first as Context
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val contextImpl = sendContext as SendContextImpl
        checksum.update(contextImpl.backendName.toByteArray(Charset.forName("UTF-8")))
        // Priority enters the checksum as a 4-byte big-endian int, the default byte order of
        // ByteBuffer.
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(contextImpl.priority)).array())
        val extras = contextImpl.extras
        if (extras != null) {
            checksum.update(extras)
        }
        // Adler32 yields a 32-bit value in a Long. toInt keeps those 32 bits, so the job id may be
        // negative. The same package, backend, priority and extras always give the same id.
        val jobId = checksum.value.toInt()
        // Without force, a pending job with the same id and an attempt number at least as high
        // makes this call a no-op. A pending job with a lower attempt number is replaced by the
        // job built below.
        if (!force) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                val attempt = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (attempt >= attemptNumber) {
                        Logging.debug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            sendContext,
                        )
                        return
                    }
                    break
                }
            }
        }
        val cursor = (second as SQLiteEventStore).getDatabase().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(contextImpl.backendName, PriorityMapping.toInt(contextImpl.priority).toString()),
        )
        val nextCallTime: Long = try {
            // When no row exists for this backend and priority, the next call time is 0.
            if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, serviceComponent)
        val priority = contextImpl.priority
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextCallTime, attemptNumber))
        val flags = (config.configs.get(priority) as ConfigValue).flags
        if (flags.contains(Flag.NETWORK_UNMETERED)) {
            // 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY.
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The job service reads these extras back. The byte extras go in as a Base64 string with
        // flag 0 (DEFAULT), because a PersistableBundle cannot hold a byte array.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", contextImpl.backendName)
        bundle.putInt("priority", PriorityMapping.toInt(priority))
        val extrasBytes = contextImpl.extras
        if (extrasBytes != null) {
            bundle.putString("extras", Base64.encodeToString(extrasBytes, 0))
        }
        builder.setExtras(bundle)
        val args = arrayOf<Any>(
            sendContext,
            jobId,
            config.getScheduleDelay(priority, nextCallTime, attemptNumber),
            nextCallTime,
            attemptNumber,
        )
        val tag = Logging.tag("JobInfoScheduler")
        // 3 is Log.DEBUG, so the message is only formatted when debug logging is on for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args,
                ),
            )
        }
        // Scheduling with an id that is already pending replaces that job.
        jobScheduler.schedule(builder.build())
    }

    // Adds locally first and removes the favorite again if the server call fails.
    suspend fun addFavorite(series: Series): Boolean {
        val local = second as LocalDataSource
        local.insertFavorite(series)
        val result = ApiCalls.safeApiCall({ (first as ShortenService).addFavorite(series) }, { _, _ -> })
        val success = result is ApiSuccess
        if (!success) {
            local.deleteFavorite(series)
        }
        return success
    }

    suspend fun sendFeedback(request: FeedbackRequest): ApiResult {
        return ApiCalls.safeApiCall({ (first as ShortenService).sendFeedback(request) }, { _, _ -> })
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun startTask(taskId: String): Boolean {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).startTask(taskId) }, { _, _ -> })
        if (result is ApiSuccess) {
            val local = second as LocalDataSource
            val tasks = local.tasks.value as List<Task>?
            val updated = tasks?.map { task ->
                if (task.id == taskId) task.copy(isCompleted = true) else task
            }
            local.tasks.value = updated ?: emptyList<Task>()
        }
        return result is ApiSuccess
    }

    suspend fun verifyPurchase(request: PurchaseRequest): ApiResult {
        return ApiCalls.safeApiCall({ (first as ShortenService).verifyPurchase(request) }, { _, _ -> })
    }

    fun computeSimpleJavaClassifierType(
        javaType: ReflectJavaClassifierType,
        attr: JavaTypeAttributes,
        lowerResult: SimpleType?,
    ): SimpleType? {
        val howThisTypeIsUsed = attr.howThisTypeIsUsed
        val flexibility = attr.flexibility
        val isForAnnotationParameter = attr.isForAnnotationParameter
        val c = first as ResolverContext
        val components = c.components as JavaResolverComponents
        val attributes = lowerResult?.attributes
            ?: TypeAttributesFactory.fromAnnotations(LazyAnnotations(c, javaType, false))
        val classifier = javaType.classifier
            ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        val constructor: TypeConstructor?
        if (classifier is ReflectJavaClass) {
            val fqName = classifier.fqName
            var descriptor: ClassDescriptor?
            if (isForAnnotationParameter && fqName == JavaClassNames.JAVA_LANG_CLASS) {
                // In an annotation parameter, java.lang.Class maps to the kotlin.reflect class
                // named by the capitalized first ReflectionTypes property. If the scope lacks it,
                // a not-found class descriptor is used instead.
                val reflectionTypes = components.reflectionTypes
                val property = ReflectionTypes.properties[0]
                val className = Name.identifier(AsciiCase.capitalize(property.name))
                val scope = (reflectionTypes.kotlinReflectScope as Lazy<*>).value as MemberScope
                val classifierDescriptor = scope.getContributedClassifier(className, LookupLocation.FROM_REFLECTION)
                descriptor = classifierDescriptor as? ClassDescriptor
                if (descriptor == null) {
                    descriptor = reflectionTypes.notFoundClasses.d(
                        ClassId(BuiltInNames.KOTLIN_REFLECT_FQ_NAME, className),
                        listOf(1),
                    )
                }
            } else {
                descriptor = JavaToKotlinMapper.mapJavaToKotlin(fqName, components.module.builtIns)
                if (descriptor != null) {
                    val readOnlyToMutable = JavaToKotlinClassMap.readOnlyToMutable
                    if (readOnlyToMutable.containsKey(DescriptorUtils.getFqName(descriptor))) {
                        // A read-only collection is mapped to its mutable form in two cases. In
                        // the first, the type is the lower bound of a flexible type or a
                        // supertype, and the mapping is unconditional. In the second, the last
                        // argument is a bounded wildcard whose first upper bound is Object, as
                        // with `? super X`, and the mutable class's last parameter is not declared
                        // out.
                        if (flexibility != JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND &&
                            howThisTypeIsUsed != TypeUsage.SUPERTYPE
                        ) {
                            val wildcard = javaType.typeArguments.lastOrNull() as? ReflectJavaWildcardType
                            if (wildcard != null && wildcard.bound != null) {
                                val upperBounds = wildcard.reflectType.upperBounds
                                if (upperBounds.firstOrNull() == Any::class.java) {
                                    val mutableFqName = readOnlyToMutable.get(DescriptorUtils.getFqName(descriptor))
                                        ?: throw IllegalArgumentException(
                                            "Given class $descriptor is not a read-only collection",
                                        )
                                    val mutableDescriptor = DescriptorBuiltIns.builtIns(descriptor)
                                        .getBuiltInClassByFqName(mutableFqName)
                                    val lastParameter = mutableDescriptor.typeConstructor.parameters.lastOrNull()
                                    if (lastParameter != null) {
                                        val variance = lastParameter.variance
                                        if (variance != null && variance != Variance.OUT_VARIANCE) {
                                            descriptor = JavaToKotlinMapper.convertReadOnlyToMutable(descriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            descriptor = JavaToKotlinMapper.convertReadOnlyToMutable(descriptor)
                        }
                    }
                }
            }
            if (descriptor == null) {
                // Classes that have no built-in mapping are resolved through the module class
                // resolver. If that also fails, the method throws.
                val resolver = components.moduleClassResolver.value as Holder
                descriptor = resolver.resolveClass(classifier)
            }
            constructor = descriptor?.typeConstructor
                ?: throw UnsupportedOperationException("Type not found: " + javaType.reflectType)
        } else {
            if (classifier !is ReflectJavaTypeParameter) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            // A type parameter that the resolver cannot find leaves the constructor null, and the
            // method then returns null instead of throwing.
            constructor = (second as TypeParameterResolver).resolveTypeParameter(classifier)?.typeConstructor
        }
        if (constructor == null) {
            return null
        }
        // The type is nullable unless it is a flexible lower bound, an annotation parameter or a
        // supertype.
        val isNullable = !(flexibility == JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND ||
            isForAnnotationParameter || howThisTypeIsUsed == TypeUsage.SUPERTYPE)
        // For the upper bound of a non-raw flexible type with the same constructor, the lower
        // result is reused and only made nullable, so its arguments are not computed twice.
        if (lowerResult != null && lowerResult.constructor == constructor && !javaType.isRaw && isNullable) {
            return lowerResult.makeNullableAsSpecified(true)
        }
        // A type is treated as raw when Java marks it raw, or when it has no arguments but the
        // class declares parameters. For example, a bare `List` is raw, while a non-generic
        // `String` is not.
        var treatAsRaw = true
        if (!javaType.isRaw) {
            if (javaType.typeArguments.isEmpty()) {
                if (constructor.parameters.isEmpty()) {
                    treatAsRaw = false
                }
            } else {
                treatAsRaw = false
            }
        }
        val parameters = constructor.parameters
        val arguments: List<TypeProjection>
        if (treatAsRaw) {
            // A raw argument becomes either a star projection or a projection of the erased upper
            // bound. The bound is wrapped lazily so it is only computed if read.
            arguments = parameters.map { parameter ->
                if (TypeHelpers.shouldProjectAsStar(parameter, null, attr.visitedTypeParameters)) {
                    StarProjections.makeStarProjection(parameter, attr)
                } else {
                    val erasedUpperBound = LazyWrappedType(
                        components.storageManager,
                        ErasedUpperBoundProvider(this, parameter, attr, constructor, javaType),
                    )
                    RawProjectionComputer.computeProjection(
                        parameter,
                        attr.copy(isRaw = javaType.isRaw),
                        third as TypeParameterEraser,
                        erasedUpperBound,
                    )
                }
            }
        } else if (parameters.size == javaType.typeArguments.size) {
            // Arguments are only translated one by one when their count matches the class's
            // parameters. Otherwise every parameter gets a MISSED_TYPE_ARGUMENT error type below.
            val projections = ArrayList<TypeProjection>()
            for ((index, javaTypeArgument) in javaType.typeArguments.withIndex()) {
                val parameter = parameters[index]
                val argumentAttributes = TypeAttributeFactory.toAttributes(TypeUsage.COMMON)
                val projection: TypeProjection
                if (javaTypeArgument is ReflectJavaWildcardType) {
                    val bound = javaTypeArgument.bound
                    val upperBounds = javaTypeArgument.reflectType.upperBounds
                    // `? extends X` has a first upper bound other than Object and becomes out. `?
                    // super X` and a bare `?` both report Object and become in, but a bare `?` has
                    // no bound and ends as a star projection.
                    val projectionKind = if (upperBounds.firstOrNull() != Any::class.java) {
                        Variance.OUT_VARIANCE
                    } else {
                        Variance.IN_VARIANCE
                    }
                    // The bound is kept only when the parameter is invariant or already has the
                    // wildcard's variance. A conflicting variance falls back to a star projection.
                    if (bound != null &&
                        (parameter.variance == Variance.INVARIANT || projectionKind == parameter.variance)
                    ) {
                        if (javaTypeArgument.bound == null) {
                            throw IllegalArgumentException(
                                "Nullability annotations on unbounded wildcards aren't supported",
                            )
                        }
                        // A nullability annotation written on the wildcard is moved onto the bound
                        // type, so it is not lost when the wildcard becomes a projection.
                        val nullabilityAnnotation = LazyAnnotations(c, javaTypeArgument, false)
                            .firstOrNull { annotation ->
                                JvmAnnotationNames.nullabilityAnnotations.any {
                                    (annotation as AnnotationDescriptor).fqName == it
                                }
                            } as AnnotationDescriptor?
                        var boundType = transformJavaType(bound, TypeAttributeFactory.toAttributes(TypeUsage.COMMON))
                        if (nullabilityAnnotation != null) {
                            val annotations = boundType.annotations + nullabilityAnnotation
                            boundType = TypeHelpers.replaceAnnotations(
                                boundType,
                                if (annotations.isEmpty()) NoAnnotations.EMPTY else CompositeAnnotations(annotations, 0),
                            )
                        }
                        projection = TypeHelpers.createProjection(boundType, projectionKind, parameter)
                    } else {
                        projection = StarProjections.makeStarProjection(parameter, argumentAttributes)
                    }
                } else {
                    // A plain, non-wildcard argument is always invariant.
                    projection = TypeProjectionImpl(
                        transformJavaType(javaTypeArgument, argumentAttributes),
                        Variance.INVARIANT,
                    )
                }
                projections.add(projection)
            }
            arguments = projections.toList()
        } else {
            arguments = parameters.map { parameter ->
                TypeProjectionImpl(
                    ErrorUtils.createErrorType(
                        ErrorTypeKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER,
                        parameter.name.asString(),
                    ),
                )
            }.toList()
        }
        return KotlinTypeFactory.simpleType(arguments, attributes, constructor, isNullable)
    }

    suspend fun setDubbingLanguage(language: String): ApiResult {
        val local = second as LocalDataSource
        val result = ApiCalls.safeApiCall(
            { (first as ShortenService).setDubbingLanguage(language) },
            { _, _ -> },
        )
        if (result !is ApiSuccess) {
            // On failure the stored language falls back to "EN" and the observed language is
            // cleared.
            local.dataStore.putData("dubbing-lang", "EN")
            local.dubbingLanguage.value = null
            return result
        }
        local.dataStore.putData("dubbing-lang", language)
        val info = result.data as DubbingInfo?
        local.dubbingLanguage.value = info?.language
        return result
    }

    suspend fun loginWithCredentials(email: String, password: String): ApiResult {
        val result = ApiCalls.safeApiCall(
            { (first as ShortenService).loginWithCredentials(email, password) },
            { _, _ -> },
        )
        if (result !is ApiSuccess) {
            return result
        }
        // A success with null data returns without storing anything.
        val authData = result.data as AuthData? ?: return result
        (second as LocalDataSource).saveAuthData(authData)
        val userToken = (result.data as AuthData).token
        (third as AresXUtils).storeUserToken(userToken)
        return result
    }

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return when (kind) {
            11 -> {
                val buffer = ByteBufferUtil.rewind(first as ByteBuffer)
                BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            12 -> {
                // This branch uses the same stream reset as getImageType, so decoding starts at
                // the mark.
                val stream = (first as h).c as RecyclableBufferedInputStream
                stream.reset()
                BitmapFactory.decodeStream(stream, null, options)
            }
            else -> BitmapFactory.decodeFileDescriptor((third as h).e().fileDescriptor, null, options)
        }
    }

    suspend fun signIn(request: LoginRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).login(request) }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        val loginData = result.data as LoginData? ?: return result
        // A success without LoginData or without a token is returned unchanged. On a token, saved
        // auth data is cleared and only the token is kept.
        val token = loginData.token ?: return result
        (second as LocalDataSource).saveAuthData(null)
        (third as AresXUtils).storeUserToken(token)
        return result
    }

    suspend fun logout(request: LogoutRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).logout(request) }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        (second as LocalDataSource).saveAuthData(null)
        (third as AresXUtils).storeIsFirst(true)
        val configObject = AresXConfigObject
        val configData = configObject.configData
        configObject.configData = configData?.copy(configData.component1(), configData.component2(), false)
        return result
    }

    suspend fun restoreAccount(token: String): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).restoreAccount(token) }, { _, _ -> })
        if (result !is ApiSuccess) {
            return result
        }
        val response = result.data as ApiResponse
        val error = response.error
        // The same rule as in linkAccount applies: the token is stored only for error code 403000
        // with non-null AuthData.
        if (error == null || error.code != 403000 || response.data as AuthData? == null) {
            return result
        }
        (second as LocalDataSource).saveAuthData(response.data as AuthData)
        val userToken = ((result.data as ApiResponse).data as AuthData).token
        (third as AresXUtils).storeUserToken(userToken)
        return result
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        val objectEncoders = first as HashMap<*, *>
        val context = EncoderContext(stream, objectEncoders, second as HashMap<*, *>, third as ObjectEncoder)
        // A null value writes nothing.
        if (value == null) {
            return
        }
        // The lookup uses the exact runtime class, so a subclass with no encoder of its own is
        // rejected.
        val encoder = objectEncoders.get(value.javaClass) as ObjectEncoder?
            ?: throw EncodingException("No encoder for " + value.javaClass.toString())
        encoder.encode(value, context)
    }

    fun computeArrayType(arrayType: ReflectJavaArrayType, attr: JavaTypeAttributes, isVararg: Boolean): UnwrappedType {
        val isForAnnotationParameter = attr.isForAnnotationParameter
        val c = first as ResolverContext
        val components = c.components as JavaResolverComponents
        val javaComponentType = arrayType.componentType
        val primitive = javaComponentType as? ReflectJavaPrimitiveType
        // void is excluded so that only real primitive component types become primitive arrays.
        val primitiveType = if (primitive != null && primitive.type != Void.TYPE) {
            JvmPrimitiveType.get(primitive.type.name).primitiveType
        } else {
            null
        }
        val annotations = LazyAnnotations(c, arrayType, true)
        if (primitiveType != null) {
            val jetType = components.module.builtIns.getPrimitiveArrayKotlinType(primitiveType)
            val annotated = TypeHelpers.replaceAnnotations(
                jetType,
                CompositeAnnotations(arrayOf(jetType.annotations, annotations)),
            ) as SimpleType
            if (isForAnnotationParameter) {
                return annotated
            }
            // A primitive array outside annotations is flexible between, for example, IntArray and
            // IntArray?.
            return KotlinTypeFactory.flexibleType(annotated, annotated.makeNullableAsSpecified(true))
        }
        val componentType = transformJavaType(
            javaComponentType,
            TypeAttributeFactory.toAttributes(TypeUsage.COMMON, isForAnnotationParameter),
        )
        if (isForAnnotationParameter) {
            // A vararg array in an annotation parameter becomes Array<out T>; any other array
            // there stays invariant.
            val projectionKind = if (isVararg) Variance.OUT_VARIANCE else Variance.INVARIANT
            return components.module.builtIns.getArrayType(projectionKind, componentType, annotations)
        }
        // Outside annotations the result is flexible between Array<T> and Array<out T>?.
        return KotlinTypeFactory.flexibleType(
            components.module.builtIns.getArrayType(Variance.INVARIANT, componentType, annotations),
            components.module.builtIns.getArrayType(Variance.OUT_VARIANCE, componentType, annotations)
                .makeNullableAsSpecified(true),
        )
    }

    /**
     * Only the "_ae" event releases a waiting logEvent. Other names, and callbacks while no latch
     * is stored, do nothing.
     */
    override fun onEvent(bundle: Bundle, name: String) {
        val latch = third as CountDownLatch?
        if (latch != null && "_ae" == name) {
            latch.countDown()
        }
    }

    fun transformJavaType(javaType: Any?, attr: JavaTypeAttributes): KotlinType {
        val components = (first as ResolverContext).components as JavaResolverComponents
        if (javaType is ReflectJavaPrimitiveType) {
            val type = javaType.type
            // void has no primitive Kotlin type and maps to Unit.
            val primitiveType = if (type != Void.TYPE) JvmPrimitiveType.get(type.name).primitiveType else null
            return if (primitiveType != null) {
                components.module.builtIns.getPrimitiveKotlinType(primitiveType)
            } else {
                components.module.builtIns.unitType
            }
        }
        if (javaType is ReflectJavaClassifierType) {
            // Types are flexible except in annotation parameters and supertypes.
            val useFlexible = !attr.isForAnnotationParameter && attr.howThisTypeIsUsed != TypeUsage.SUPERTYPE
            val reflectType = javaType.reflectType
            val isRaw = javaType.isRaw
            // A non-raw, non-flexible type needs one computation. An unresolved class becomes an
            // error type instead of null.
            if (!isRaw && !useFlexible) {
                return computeSimpleJavaClassifierType(javaType, attr, null)
                    ?: ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            }
            // The lower bound is computed first because the upper bound takes it as lowerResult
            // and may reuse it.
            val lower = computeSimpleJavaClassifierType(
                javaType,
                attr.withFlexibility(JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND),
                null,
            ) ?: return ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            val upper = computeSimpleJavaClassifierType(
                javaType,
                attr.withFlexibility(JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND),
                lower,
            ) ?: return ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_JAVA_CLASS, reflectType.toString())
            // Raw Java types keep their raw marker through RawTypeImpl instead of a plain flexible
            // type.
            if (isRaw) {
                return RawTypeImpl(lower, upper)
            }
            return KotlinTypeFactory.flexibleType(lower, upper)
        }
        if (javaType is ReflectJavaArrayType) {
            return computeArrayType(javaType, attr, false)
        }
        if (javaType is ReflectJavaWildcardType) {
            // A wildcard becomes its bound, or the default bound when it is unbounded.
            return javaType.bound?.let { transformJavaType(it, attr) }
                ?: components.module.builtIns.defaultBound
        }
        if (javaType != null) {
            throw UnsupportedOperationException("Unsupported type: $javaType")
        }
        // A null Java type maps to the default bound, while any other unknown kind throws.
        return components.module.builtIns.defaultBound
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun execute(): HttpResponse {
        workers.WorkerChecks.checkBackgroundThread()
        var body: String? = null
        var stream: InputStream? = null
        var connection: HttpsURLConnection? = null
        try {
            val url = appendQueryParameters(first as String, second as HashMap<String, String?>)
            val message = "GET Request URL: $url"
            // 2 is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(url).openConnection() as HttpsURLConnection
            // Connect and read each time out after 10 seconds.
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((name, value) in third as HashMap<String, String>) {
                connection.addRequestProperty(name, value)
            }
            connection.connect()
            val responseCode = connection.responseCode
            // HttpURLConnection throws an IOException here for error status codes, so those reach
            // the caller as an exception instead of an HttpResponse.
            stream = connection.inputStream
            if (stream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                // The body is read as UTF-8 in 8192-character chunks until end of stream. A null
                // stream leaves the body null.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                body = builder.toString()
            }
            return HttpResponse(responseCode, body)
        } finally {
            stream?.close()
            connection?.disconnect()
        }
    }

    suspend fun migrate() {
        // Event files are migrated before the stored keys.
        migrateEventFiles()
        migrateKeys()
    }

    fun migrateIdentity() {
        val destination = third as IdentityStorage
        val logger = first as EventLogger
        try {
            val identity: Identity = (second as IdentityStorage).load()
            logger.debug("Loaded old identity: $identity")
            val userId = identity.userId
            // Only non-null fields are copied. A failed load is logged and not rethrown.
            if (userId != null) {
                destination.saveUserId(userId)
            }
            val deviceId = identity.deviceId
            if (deviceId != null) {
                destination.saveDeviceId(deviceId)
            }
        } catch (e: Exception) {
            logger.error("Unable to migrate file identity storage: ${e.message}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCategories(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getCategories() }, { _, _ -> })
        if (result is ApiSuccess) {
            val items = result.data as List<CategoryDto>?
            if (items != null) {
                val local = second as LocalDataSource
                val categories = items.map { Category(it.id, it.name, it.iconUrl) }
                local.categories.value = categories
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchTasks(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getTasks() }, { _, _ -> })
        if (result is ApiSuccess) {
            val items = result.data as List<TaskDto>
            val local = second as LocalDataSource
            val tasks = items.map { dto ->
                val steps = dto.steps.map { TaskStep(it.id, it.title) }
                Task(
                    dto.id ?: "",
                    dto.title ?: "",
                    dto.isCompleted ?: false,
                    dto.iconUrl ?: "",
                    dto.description ?: "",
                    dto.rewardLabel ?: "",
                    steps,
                )
            }
            local.tasks.value = tasks
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchContinueWatching(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getContinueWatching() }, { _, _ -> })
        if (result is ApiSuccess) {
            val items = result.data as List<*>
            (second as LocalDataSource).continueWatching.emit(items)
        }
        return result
    }

    suspend fun fetchRewards(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getRewards() }, { _, _ -> })
        if (result is ApiSuccess) {
            val dto = result.data as RewardsDto?
            if (dto != null) {
                val local = second as LocalDataSource
                val streakDto = dto.streak
                val streak = Streak(
                    streakDto.currentStreak,
                    streakDto.longestStreak,
                    streakDto.totalDays,
                    streakDto.lastCheckIn,
                    streakDto.nextReward,
                )
                val checkInDay = dto.checkInDay
                // Both day counters are shifted by one. For example, a server value of 0 is stored
                // as 1.
                val claimedDays = dto.claimedDays + 1
                val currentDay = dto.currentDay + 1
                val lists = dto.rewardLists
                val dailyRewards = lists.dailyRewards.map {
                    // The timestamp is taken per item while mapping, not once for the whole list.
                    DailyReward(
                        it.id, it.seriesId, it.title, it.coverUrl, it.description, it.label,
                        it.reward, it.startAt, it.isClaimed, it.isAvailable, it.isCompleted, it.endAt,
                        System.currentTimeMillis(),
                    )
                }
                val watchRewards = lists.watchRewards.map {
                    WatchReward(
                        it.id, it.seriesId, it.title, it.coverUrl, it.description, it.label,
                        it.progress, it.startAt, it.isClaimed, it.isAvailable, it.isCompleted,
                        it.claimedAt, it.availableAt, it.completedAt,
                    )
                }
                val progressRewards = lists.progressRewards.map {
                    ProgressReward(
                        it.id, it.seriesId, it.title, it.coverUrl, it.description, it.label,
                        it.progress, it.startAt, it.isClaimed, it.isAvailable, it.isCompleted, it.endAt,
                        System.currentTimeMillis(), it.target,
                    )
                }
                val simpleRewards = lists.simpleRewards.map {
                    SimpleReward(
                        it.id, it.seriesId, it.title, it.coverUrl, it.description, it.label,
                        it.reward, it.startAt, it.isClaimed, it.isAvailable, it.isCompleted,
                    )
                }
                val timedRewards = lists.timedRewards.map {
                    TimedReward(
                        it.id, it.seriesId, it.title, it.coverUrl, it.description, it.label,
                        it.reward, it.startAt, it.isClaimed, it.claimedAt, it.completedAt, it.availableAt,
                        it.isAvailable, it.isCompleted,
                    )
                }
                val rewardLists = RewardLists(dailyRewards, watchRewards, progressRewards, simpleRewards, timedRewards)
                val rewards = Rewards(streak, checkInDay, claimedDays, currentDay, rewardLists)
                local.rewards.value = rewards
                return result
            }
        }
        return result
    }

    suspend fun fetchNewSeries(request: PageRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getNewSeries(request) }, { _, _ -> })
        if (request.page == 1 && result is ApiSuccess) {
            val items = (result.data as ApiResponse).data as List<*>?
            (second as LocalDataSource).saveNewSeries(ApiSuccess(items ?: emptyList<Any>()))
        }
        return result
    }

    suspend fun fetchProfile(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getProfile() }, { _, _ -> })
        if (result is ApiSuccess) {
            val dto = result.data as ProfileDto?
            if (dto != null) {
                val profile = Profile(
                    dto.nickname ?: "",
                    dto.coins ?: 0,
                    (dto.vipLevel ?: 0) > 0,
                    dto.freeTickets ?: 0,
                    dto.isGuest,
                    dto.avatar,
                    dto.subscription,
                    dto.hasCheckedIn,
                    dto.isNewUser,
                    dto.userId,
                )
                (second as LocalDataSource).saveProfile(profile)
            }
        }
        return result
    }

    suspend fun fetchHomeFeed(): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getHomeFeed() }, { _, _ -> })
        if (result is ApiSuccess) {
            val dto = result.data as HomeFeedDto?
            if (dto != null) {
                val local = second as LocalDataSource
                val tags = dto.tags.map { HomeTag(it.id ?: "", it.name ?: "", it.iconUrl ?: "") }
                val recommended = dto.recommended.map { com.facebook.appevents.h.J(it, null) }
                val trending = dto.trending.map { com.facebook.appevents.h.J(it, null) }
                val newReleases = dto.newReleases.map { com.facebook.appevents.h.J(it, null) }
                val ranking = dto.ranking.map { com.facebook.appevents.h.J(it, null) }
                val homeFeed = HomeFeed(tags, recommended, trending, newReleases, ranking)
                local.homeFeed.value = homeFeed
            }
        }
        return result
    }

    suspend fun fetchFeaturedSeries(request: PageRequest): ApiResult {
        val result = ApiCalls.safeApiCall({ (first as ShortenService).getFeaturedSeries(request) }, { _, _ -> })
        if (result is ApiSuccess) {
            val items = (result.data as ApiResponse).data as List<*>?
            (second as LocalDataSource).saveFeaturedSeries(ApiSuccess(items ?: emptyList<Any>()))
        }
        return result
    }

    override fun get(): Any {
        val scheduler = (first as Provider).get()
        val eventStore = (second as Provider).get() as EventStoreHandle
        val context = ((third as Holder).value as ContextHolder).context
        // Each call builds a new Uploader from the current provider values.
        return Uploader(scheduler as WorkScheduler, eventStore, context)
    }

    private fun idle() {}

    private fun idleAlternate() {}

    companion object {
        @JvmStatic
        fun withBaseUrl(url: String, baseUrl: String): String {
            // The check is case-sensitive and also matches "https". Other values are joined with
            // no separator added. For example, "img/a.png" with "base/" gives "base/img/a.png".
            if (url.startsWith("http", false)) {
                return url
            }
            return baseUrl + url
        }

        @JvmStatic
        suspend fun syncHomeSections(repository: UserRepository) {
            val result = ApiCalls.safeApiCall(
                { (repository.first as ShortenService).getHomeSections() },
                { _, _ -> },
            )
            if (result is ApiSuccess) {
                // A failed call or null data leaves the cached sections unchanged.
                val sections = result.data as List<*>?
                if (sections != null) {
                    (repository.second as LocalDataSource).saveHomeSections(sections)
                }
            }
        }

        @JvmStatic
        suspend fun syncAppSettings(repository: UserRepository) {
            val result = ApiCalls.safeApiCall(
                { (repository.first as ShortenService).getAppSettings() },
                { _, _ -> },
            )
            if (result is ApiSuccess) {
                val settings = result.data as AppSettings?
                if (settings != null) {
                    (repository.second as LocalDataSource).saveAppSettings(settings)
                }
            }
        }

        @JvmStatic
        suspend fun syncLibrary(repository: UserRepository) {
            val result = ApiCalls.safeApiCall(
                { (repository.first as ShortenService).getLibrary() },
                { _, _ -> },
            )
            if (result is ApiSuccess) {
                // A failed call or null data leaves the saved library unchanged.
                val library = result.data as List<*>?
                if (library != null) {
                    (repository.second as LocalDataSource).saveLibrary(library)
                }
            }
        }

        // Note: expects a non-empty map, as the first entry is read without a check.
        @JvmStatic
        @Throws(java.io.UnsupportedEncodingException::class)
        fun appendQueryParameters(url: String, queryParams: HashMap<String, String?>): String {
            // Values are URL-encoded but keys are not, and a null value becomes an empty one. For
            // example, {a=1, b=null} gives "a=1&b=". The order follows HashMap iteration.
            val builder = StringBuilder()
            val iterator = queryParams.entries.iterator()
            val entry = iterator.next()
            builder.append(entry.key)
            builder.append("=")
            builder.append(if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else "")
            while (iterator.hasNext()) {
                val next = iterator.next()
                builder.append("&")
                builder.append(next.key)
                builder.append("=")
                builder.append(if (next.value != null) URLEncoder.encode(next.value, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            // A URL that already has a query gets the new pairs after "&", and no second "&" is
            // added when the URL already ends with one.
            if (url.contains("?")) {
                return url + if (!url.endsWith("&")) "&" + query else query
            }
            return url + "?" + query
        }

        @JvmStatic
        fun prefixUrls(series: Series, baseUrl: String): Series {
            // An empty base leaves the series unchanged, and null URLs stay null.
            if (baseUrl.length == 0) {
                return series
            }
            val images = series.images
            val prefixedImages = if (images != null) {
                val portraitUrl = series.images?.portraitUrl
                val prefixedPortrait = if (portraitUrl != null) withBaseUrl(portraitUrl, baseUrl) else null
                val landscapeUrl = series.images?.landscapeUrl
                images.copy(
                    landscapeUrl = if (landscapeUrl != null) withBaseUrl(landscapeUrl, baseUrl) else null,
                    portraitUrl = prefixedPortrait,
                )
            } else {
                null
            }
            val thumbnailUrl = series.thumbnailUrl
            return series.copy(
                images = prefixedImages,
                thumbnailUrl = if (thumbnailUrl != null) withBaseUrl(thumbnailUrl, baseUrl) else null,
            )
        }
    }
}
