/*
 * Gathers unrelated SDK hook implementations on one class, whose constructor integer picks the
 * branch in createSignature. The companion builds a Google Play Billing client wrapper entirely
 * through reflection and stores it in BillingClientWrapper.instance. It also exposes that
 * wrapper's product, subscription and purchase caches, builds and parses Facebook request error
 * classifications, and turns a Me response into a Profile. Instance methods supply subtitle
 * decoders by MIME type, a SHA-256 hasher, SHA-512 signature or key factory objects, trimmed stack
 * traces, wall-clock time and file-descriptor media sources. Many steps run only when CrashGuard
 * does not report a class as crashing, and thrown errors go to CrashGuard.handleThrowable.
 */
package sdk.support

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.bytertc.volcbaselog.VolcBaseLogNative
import com.facebook.Profile
import com.facebook.internal.FacebookRequestErrorClassification
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.text.ExoplayerCuesDecoder
import com.google.android.exoplayer2.text.SubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleDecoderFactory
import com.google.android.exoplayer2.text.cea.Cea608Decoder
import com.google.android.exoplayer2.text.cea.Cea708Decoder
import com.google.android.exoplayer2.text.dvb.DvbDecoder
import com.google.android.exoplayer2.text.pgs.PgsDecoder
import com.google.android.exoplayer2.text.ssa.SsaDecoder
import com.google.android.exoplayer2.text.subrip.SubripDecoder
import com.google.android.exoplayer2.text.ttml.TtmlDecoder
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import com.ss.ttvideoengine.utils.TTVideoEngineLogListener
import java.io.IOException
import java.lang.reflect.Proxy
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.N_2
import org.json.JSONObject
import sdk.config.ConfigurationWrapper
import sdk.crash.StackTraceTrimmer
import sdk.crypto.CryptoInstanceFactory
import sdk.digest.DigestHolder
import sdk.guard.CrashGuard
import sdk.iap.BillingClientWrapper
import sdk.iap.ListenerHandler
import sdk.iap.ReflectionUtils
import sdk.iap.SkuDetailsWrapper
import sdk.lifecycle.LifecycleCallback
import sdk.lifecycle.LifecycleHost
import sdk.lifecycle.LifecycleProvider
import sdk.media.MediaSourceInitializer
import sdk.pool.PoolFactory
import sdk.settings.SdkConfiguration
import sdk.skudetails.SkuDetailsFactory
import sdk.storage.ValueStorage
import sdk.time.TimeSource
import sdk.videolog.VideoLog

/**
 * type is exposed as a plain field to Java callers; only createSignature reads it, where 24
 * selects KeyFactory and any other value selects Signature.
 */
open class SdkBridge(@JvmField val type: Int) : PoolFactory, MediaSourceInitializer, StackTraceTrimmer, LifecycleHost,
    LifecycleProvider, TimeSource, com.facebook.f_2,
    SubtitleDecoderFactory, TTVideoEngineLogListener, CryptoInstanceFactory {

    /**
     * This constructor fixes type at 22, so createSignature on such an instance takes the
     * Signature branch.
     */
    constructor(storageManager: ValueStorage, samWithReceiverResolvers: N_2) : this(22) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    companion object{
        @JvmField
        var instance: SdkBridge? = null

        /**
         * Returns the stored BillingClientWrapper, or null when the SKU details helper, a required
         * billing class or method, or the built client is missing. Every null lookup result is
         * treated as absent. Each failure point logs a warning except a missing SKU helper and the
         * final CrashGuard paths.
         */
        @Suppress("UNCHECKED_CAST", "unused")
        @JvmStatic
        fun createBillingWrapper(context: Context): BillingClientWrapper? {
            // Reuse the cached SKU details wrapper or create one.
            val skuDetailsWrapper = synchronized(SkuDetailsWrapper.lock) {
                var cachedWrapper: SkuDetailsWrapper? = null
                // The cached instance is read under SkuDetailsWrapper.lock, and only if CrashGuard
                // has not flagged the class. A throw while reading is reported to CrashGuard and
                // leaves cachedWrapper null, so SkuDetailsFactory.create() supplies the value
                // instead.
                if (!CrashGuard.isCrashing(SkuDetailsWrapper::class.java)) {
                    try {
                        cachedWrapper = SkuDetailsWrapper.instance
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(SkuDetailsWrapper::class.java, e)
                    }
                }
                cachedWrapper ?: SkuDetailsFactory.create()
            }
            // A null from both the cache and the factory ends the build here without logging a
            // warning.
            if (skuDetailsWrapper == null) {
                return null
            }

            // class names
            val BillingClient_stringClass = ReflectionUtils.getClass("com.android.billingclient.api.BillingClient")
            val Purchase_stringClass = ReflectionUtils.getClass("com.android.billingclient.api.Purchase")
            // Reflection needs the binary name of the nested class, so Purchase.PurchasesResult is
            // written with a $ separator, escaped inside the Kotlin string.
            val PurchasesResult_stringClass =
                ReflectionUtils.getClass("com.android.billingclient.api.Purchase\$PurchasesResult")
            val SkuDetails_stringClass = ReflectionUtils.getClass("com.android.billingclient.api.SkuDetails")
            val PurchaseHistoryRecord_stringClass =
                ReflectionUtils.getClass("com.android.billingclient.api.PurchaseHistoryRecord")
            val SkuDetailsResponseListener_stringClass =
                ReflectionUtils.getClass("com.android.billingclient.api.SkuDetailsResponseListener")
            val PurchaseHistoryResponseListener_stringClass =
                ReflectionUtils.getClass("com.android.billingclient.api.PurchaseHistoryResponseListener")
            // Any one of the seven classes being absent aborts the whole wrapper, since every
            // method lookup below needs its owner class.
            if (BillingClient_stringClass == null || PurchasesResult_stringClass == null || Purchase_stringClass == null || SkuDetails_stringClass == null || SkuDetailsResponseListener_stringClass == null || PurchaseHistoryRecord_stringClass == null || PurchaseHistoryResponseListener_stringClass == null) {
                Log.w(
                    BillingClientWrapper.tag(),
                    "Failed to create Google Play billing library wrapper for in-app purchase auto-logging"
                )
                return null
            }

            // methods
            val BillingClient_queryPurchases_Method =
                ReflectionUtils.getMethod(BillingClient_stringClass, "queryPurchases", String::class.java)
            val PurchasesResult_getPurchasesList_Method =
                ReflectionUtils.getMethod(PurchasesResult_stringClass, "getPurchasesList")
            val Purchase_getOriginalJson_Method =
                ReflectionUtils.getMethod(Purchase_stringClass, "getOriginalJson")
            val SkuDetails_getOriginalJson_Method =
                ReflectionUtils.getMethod(SkuDetails_stringClass, "getOriginalJson")
            val PurchaseHistoryRecord_getOriginalJson_Method =
                ReflectionUtils.getMethod(PurchaseHistoryRecord_stringClass, "getOriginalJson")
            // skuDetailsParamsClass stays null if CrashGuard has flagged the SKU helper or if
            // reading the property throws. It is then passed as a parameter type to the
            // querySkuDetailsAsync lookup below.
            var skuDetailsParamsClass: Class<*>? = null
            if (!CrashGuard.isCrashing(skuDetailsWrapper)) {
                try {
                    skuDetailsParamsClass = skuDetailsWrapper.skuDetailsParamsClass
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(skuDetailsWrapper, e)
                }
            }
            // The lookup matches querySkuDetailsAsync on the params class taken from the SKU
            // helper plus the SKU details listener interface resolved above.
            val BillingClient_querySkuDetailsAsync_Method =
                ReflectionUtils.getMethod(
                    BillingClient_stringClass, "querySkuDetailsAsync",
                    skuDetailsParamsClass,
                    SkuDetailsResponseListener_stringClass
                )
            // queryPurchaseHistoryAsync is matched on a String first parameter followed by the
            // purchase history listener interface.
            val BillingClient_queryPurchaseHistoryAsync_Method = ReflectionUtils.getMethod(
                BillingClient_stringClass, "queryPurchaseHistoryAsync",
                String::class.java, PurchaseHistoryResponseListener_stringClass
            )
            // Every method handle is required. A single null logs the same warning as the class
            // check and returns null.
            if (null == BillingClient_queryPurchases_Method || null == PurchasesResult_getPurchasesList_Method || null == Purchase_getOriginalJson_Method || null == SkuDetails_getOriginalJson_Method || null == PurchaseHistoryRecord_getOriginalJson_Method || null == BillingClient_querySkuDetailsAsync_Method || null == BillingClient_queryPurchaseHistoryAsync_Method) {
                Log.w(
                    BillingClientWrapper.tag(),
                    "Failed to create Google Play billing library wrapper for in-app purchase auto-logging"
                )
                return null
            }
            val BillingClientBuilder_stringClass =
                ReflectionUtils.getClass("com.android.billingclient.api.BillingClient\$Builder")
            val PurchasesUpdatedListener_stringClass =
                ReflectionUtils.getClass("com.android.billingclient.api.PurchasesUpdatedListener")
            // The builder and PurchasesUpdatedListener classes are optional at lookup time. If
            // either is missing, billingClient stays null, and the check after this block logs a
            // warning and returns.
            var billingClient: Any? = null
            if (BillingClientBuilder_stringClass != null && PurchasesUpdatedListener_stringClass != null) {
                val BillingClient_newBuilder_Method =
                    ReflectionUtils.getMethod(BillingClient_stringClass, "newBuilder", Context::class.java)
                val BillingClientBuilder_enablePendingPurchases_Method =
                    ReflectionUtils.getMethod(BillingClientBuilder_stringClass, "enablePendingPurchases")
                val BillingClientBuilder_setListener_Method = ReflectionUtils.getMethod(
                    BillingClientBuilder_stringClass, "setListener",
                    PurchasesUpdatedListener_stringClass
                )
                val BillingClientBuilder_build_Method =
                    ReflectionUtils.getMethod(BillingClientBuilder_stringClass, "build")
                // All four builder methods must resolve before the chain starts, so no builder
                // call is made with a step that cannot follow.
                if (null != BillingClient_newBuilder_Method && null != BillingClientBuilder_enablePendingPurchases_Method && null != BillingClientBuilder_setListener_Method && null != BillingClientBuilder_build_Method) {
                    // Build BillingClient instance through reflection:
                    // BillingClient.newBuilder(context).setListener(proxyListener)
                    // .enablePendingPurchases().build()
                    var billingClientBuilder = ReflectionUtils.invokeMethod(
                        BillingClient_newBuilder_Method,
                        BillingClient_stringClass,  /* obj= */
                        null,  /* args...= */
                        context
                    )
                    // setListener receives a dynamic Proxy implementing PurchasesUpdatedListener,
                    // with its calls routed to ListenerHandler(0). The proxy is created in that
                    // interface's class loader so the interface is visible to the loader, as
                    // Proxy.newProxyInstance requires.
                    billingClientBuilder = if (billingClientBuilder != null) ReflectionUtils.invokeMethod(
                        BillingClientBuilder_setListener_Method,
                        BillingClientBuilder_stringClass,
                        billingClientBuilder,
                        Proxy.newProxyInstance(
                            PurchasesUpdatedListener_stringClass.classLoader,
                            arrayOf(PurchasesUpdatedListener_stringClass),
                            ListenerHandler(0)
                        )
                    ) else null
                    // Despite its name, isEnabled holds the builder returned by
                    // enablePendingPurchases(), which then becomes the receiver of build(). A null
                    // at any step skips the remaining calls and leaves billingClient null.
                    val isEnabled =
                        billingClientBuilder?.let { // BillingClientBuilder.enablePendingPurchases()
                            ReflectionUtils.invokeMethod(
                                BillingClientBuilder_enablePendingPurchases_Method,
                                BillingClientBuilder_stringClass, it
                            )
                        }
                    billingClient = if (isEnabled != null) ReflectionUtils.invokeMethod(
                        BillingClientBuilder_build_Method,
                        BillingClientBuilder_stringClass,
                        isEnabled
                    ) else null
                }
            }
            // billingClient is null here if an optional class or builder method was missing, or if
            // any chained reflective call returned null.
            if (billingClient == null) {
                Log.w(
                    BillingClientWrapper.tag(),
                    "Failed to build a Google Play billing library wrapper for in-app purchase auto-logging"
                )
                return null
            }
            // The wrapper receives the live client together with the class objects and Method
            // handles it uses to query SKU details and purchase history.
            val myInstance = BillingClientWrapper(
                billingClient,
                BillingClient_stringClass,
                SkuDetails_stringClass,
                PurchaseHistoryRecord_stringClass,
                SkuDetailsResponseListener_stringClass,
                PurchaseHistoryResponseListener_stringClass,
                SkuDetails_getOriginalJson_Method,
                PurchaseHistoryRecord_getOriginalJson_Method,
                BillingClient_querySkuDetailsAsync_Method,
                BillingClient_queryPurchaseHistoryAsync_Method,
                skuDetailsWrapper
            )
            // The new wrapper is stored in BillingClientWrapper.instance and then read back from
            // there, so the caller gets whatever that property returns. If CrashGuard flags the
            // class or an access throws, the result is null.
            if (!CrashGuard.isCrashing(BillingClientWrapper::class.java)) {
                try {
                    BillingClientWrapper.instance = myInstance
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(BillingClientWrapper::class.java, th)
                }
            }
            if (!CrashGuard.isCrashing(BillingClientWrapper::class.java)) {
                try {
                    return BillingClientWrapper.instance
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(BillingClientWrapper::class.java, th)
                }
            }
            return null
        }

        /**
         * Builds a classification from fixed code sets: 2, 4, 9, 17 and 341 go under otherErrors,
         * and 102, 190 and 412 under loginRecoverableErrors. Each code maps to a null subcode set,
         * and the remaining constructor slots are null.
         */
        @JvmStatic
        fun createErrorClassification(): FacebookRequestErrorClassification {
            val otherErrors: MutableMap<Int?, HashSet<Int?>?> = HashMap(
                mutableMapOf(
                    2 to null,
                    4 to null,
                    9 to null,
                    17 to null,
                    341 to null
                )
            )

            val loginRecoverableErrors: MutableMap<Int?, HashSet<Int?>?> = HashMap(
                mutableMapOf(
                    102 to null,
                    190 to null,
                    412 to null
                )
            )

            return FacebookRequestErrorClassification(null, otherErrors, loginRecoverableErrors, null, null, null)


        }

        /**
         * Returns BillingClientWrapper.productCache, or null when CrashGuard has flagged the
         * wrapper class or when reading the cache throws; in the throw case the error is reported
         * first.
         */
        @JvmStatic
        fun getProductCache(): ConcurrentHashMap<*, *>? {
            if (CrashGuard.isCrashing(BillingClientWrapper::class.java)) {
                return null
            }
            try {
                return BillingClientWrapper.productCache
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(BillingClientWrapper::class.java,th)
            }
            return null
        }

        /**
         * Same guard pattern as getProductCache, applied to subscriptionCache.
         */
        @JvmStatic
        fun getSubscriptionCache(): ConcurrentHashMap<*, *>? {
            if (CrashGuard.isCrashing(BillingClientWrapper::class.java)) {
                return null
            }
            try {
                return BillingClientWrapper.subscriptionCache
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(BillingClientWrapper::class.java,th)
            }
            return null
        }

        /**
         * Same guard pattern as getProductCache, applied to purchaseCache.
         */
        @JvmStatic
        fun getPurchaseCache(): ConcurrentHashMap<*, *>? {
            if (CrashGuard.isCrashing(BillingClientWrapper::class.java)) {
                return null
            }
            try {
                return BillingClientWrapper.purchaseCache
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(BillingClientWrapper::class.java,th)
            }
            return null
        }

        /**
        * @param me
        * The result of the `me` request.
        */
        @JvmStatic
        fun handleMeResponse(me: JSONObject?) {
            // optString with a null fallback yields null when the key is missing. A missing
            // response or id logs a warning, and no profile is built.
            val id = me?.optString("id", null)
            if (me == null || id == null) {
                Log.w("C", "No user ID returned on Me request")
                return
            }

            // link and profile_picture are optional; each becomes a Uri only when present,
            // otherwise the Profile gets null for it.
            val link = me.optString("link", null)
            val pictureUrl = me.optString("profile_picture", null)

            val profile = Profile(
                id,
                me.optString("first_name"),
                me.optString("middle_name"),
                me.optString("last_name"),
                me.optString("name"),
                if (link != null) Uri.parse(link) else null,
                if (pictureUrl != null) Uri.parse(pictureUrl) else null
            )

            com.facebook.D_2.d.j().a(profile, true)
        }

        @JvmStatic
        fun parseErrorCodes(response: JSONObject): HashMap<Int?, HashSet<Int?>?>? {
            // Reads the items array into a code-to-subcodes map; an absent or empty array returns
            // null rather than an empty map. For example, items [{code:190, subcodes:[460, 0]},
            // {code:0}] yields {190=[460]}. optInt gives 0 for a missing value, so the zero
            // subcode and the zero-code entry are both dropped.
            val errorsMap = response.optJSONArray("items")
            if (errorsMap == null || errorsMap.length() == 0) {
                return null
            }

            val result: HashMap<Int?, HashSet<Int?>?> =
                HashMap()
            val errorsMapSize = errorsMap.length()

            for (i in 0 until errorsMapSize) {
                val errorPair = errorsMap.optJSONObject(i) ?: continue

                val code = errorPair.optInt("code")

                if (code == 0) {
                    continue
                }

                // subcodes stays null when the array is missing or empty, so such a code maps to
                // null. A non-empty array holding only zeros maps to an empty set instead.
                var subcodes: HashSet<Int?>? = null

                val subcodesArray = errorPair.optJSONArray("subcodes")

                if (subcodesArray != null && subcodesArray.length() > 0) {
                    subcodes = HashSet()
                    val subcodesArraySize = subcodesArray.length()
                    for (j in 0 until subcodesArraySize) {
                        val subcode = subcodesArray.optInt(j)

                        if (subcode != 0) {
                            subcodes.add(subcode)
                        }
                    }
                }

                // A repeated code overwrites the earlier entry, so the last occurrence wins.
                result[code] = subcodes
            }

            return result
        }
    }

    /**
     * a() and c() below each return a fixed string for the com.facebook.f_2 interface.
     */
    override fun a(): String {
        return "fb_extend_sso_token"
    }

    override fun removeListener(listener: LifecycleCallback) {

    }

    override fun c(): String {
        return  "oauth/access_token"
    }

    /**
     * Forwards each engine log message to VolcBaseLogNative.writeLogContent under VideoLog.TAG,
     * with 1 as the level argument.
     */
    override fun consoleLog(logMessage: String?) {
        VolcBaseLogNative.writeLogContent(VideoLog.TAG,1,logMessage)
    }
    @Throws(IllegalArgumentException::class)
    override fun createDecoder(format: Format): SubtitleDecoder {
        // Picks a decoder by sample MIME type. DVB, tx3g, SSA and CEA-708 decoders receive the
        // format's initialization data. Both CEA-608 MIME variants share one decoder, which is
        // given the MIME type, the accessibility channel and a fixed 16000L. An unknown or null
        // MIME type throws IllegalArgumentException, which is why ExoPlayer checks supportsFormat
        // first.
        return when (format.sampleMimeType) {
            "application/dvbsubs" -> DvbDecoder(format.initializationData)
            "application/pgs" -> PgsDecoder()
            "application/x-mp4-vtt" -> Mp4WebvttDecoder()
            "text/vtt" -> WebvttDecoder()
            "application/x-quicktime-tx3g" -> Tx3gDecoder(format.initializationData)
            "text/x-ssa" -> SsaDecoder(format.initializationData)
            "application/x-mp4-cea-608", "application/cea-608" -> Cea608Decoder(
                format.sampleMimeType!!,
                format.accessibilityChannel,
                16000L
            )

            "text/x-exoplayer-cues" -> ExoplayerCuesDecoder()
            "application/cea-708" -> Cea708Decoder(
                format.accessibilityChannel,
                format.initializationData
            )

            "application/x-subrip" -> SubripDecoder()
            "application/ttml+xml" -> TtmlDecoder()
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: ${format.sampleMimeType}")
        }
    }

    /**
     * Starts the callback immediately instead of storing it, which is why removeListener has no
     * state to undo.
     */
    override fun addListener(listener: LifecycleCallback) {
        listener.onStart()
    }

    /**
     * Wraps a SHA-256 MessageDigest in DigestHolder. Every Java platform must provide SHA-256, so
     * the checked exception is rethrown unchecked rather than declared.
     */
    override fun createHasher(): Any {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (ex: NoSuchAlgorithmException) {
            throw RuntimeException(ex)
        }
    }


    /**
     * Fills the static FacebookRequestErrorClassification.e on the first call and returns that
     * same object afterwards. The lock is this bridge instance's monitor.
     */
    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        if (FacebookRequestErrorClassification.e == null) {
            FacebookRequestErrorClassification.e = createErrorClassification()
        }
        return FacebookRequestErrorClassification.e as FacebookRequestErrorClassification
    }
    /**
     * Wall-clock milliseconds since the epoch, so values can jump if the device clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun trimStackTrace(frames: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (frames.size <= 1024) {
            return frames
        }

        val FRAMES = 512

        // For 2000 frames, indices 0 to 511 and 1488 to 1999 are copied into a 1024-element array.
        // At exactly 1024 frames, the original array is returned unchanged.
        val trimmedFrames = arrayOfNulls<StackTraceElement?>(2 * FRAMES)
        System.arraycopy(frames, 0, trimmedFrames, 0, FRAMES)
        System.arraycopy(frames, frames.size - FRAMES, trimmedFrames, FRAMES, FRAMES)
        return trimmedFrames
    }

    fun createConfigurationWrapper(
        configuration: SdkConfiguration
    ): ConfigurationWrapper {
        return ConfigurationWrapper(
            configuration
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createSignature(algorithmProvider: Provider?): Any {
        // type 24 returns a KeyFactory for the SHA-512 name, and every other type returns a
        // Signature. A null provider uses the default provider lookup; otherwise only the given
        // provider is asked. An algorithm that provider cannot supply throws
        // NoSuchAlgorithmException.
        return when (type) {
            24 -> if (algorithmProvider == null) {
                KeyFactory.getInstance("SHA-512")
            } else KeyFactory.getInstance("SHA-512", algorithmProvider)
            else -> if (algorithmProvider == null) {
                Signature.getInstance("SHA-512")
            } else Signature.getInstance("SHA-512", algorithmProvider)
        }
    }
    @Throws(IOException::class)
    override fun setDataSource(mediaExtractor: MediaExtractor, videoFileDescriptor: Any?) {
        // The descriptor arrives as Any? and is cast to AssetFileDescriptor, so a null or
        // non-asset descriptor makes the cast throw. The offset and length limit reading to the
        // asset's slice of the shared file.
        videoFileDescriptor as AssetFileDescriptor

        mediaExtractor.setDataSource(videoFileDescriptor.getFileDescriptor(), videoFileDescriptor.startOffset, videoFileDescriptor.length)
    }
    override fun supportsFormat(format: Format): Boolean {
        val mimeType = format.sampleMimeType
        // Accepts exactly the twelve MIME types that createDecoder handles, so both lists must be
        // changed together.
        return "text/vtt" == mimeType || "text/x-ssa" == mimeType || "application/ttml+xml" == mimeType || "application/x-mp4-vtt" == mimeType || "application/x-subrip" == mimeType || "application/x-quicktime-tx3g" == mimeType || "application/cea-608" == mimeType || "application/x-mp4-cea-608" == mimeType || "application/cea-708" == mimeType || "application/dvbsubs" == mimeType || "application/pgs" == mimeType || "text/x-exoplayer-cues" == mimeType
    }
    /**
     * Uses the same cast and the same offset and length handling as setDataSource, here for
     * MediaMetadataRetriever.
     */
    override fun setRetrieverDataSource(mmr: MediaMetadataRetriever, videoFileDescriptor: Any?) {
        videoFileDescriptor as AssetFileDescriptor

        mmr.setDataSource(videoFileDescriptor.getFileDescriptor(), videoFileDescriptor.startOffset, videoFileDescriptor.length)
    }

}
