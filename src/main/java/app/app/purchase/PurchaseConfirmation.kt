package app.purchase

import N1.h
import N1.j
import N1.r
import N1.u
import abbasi.android.filelogger.FileLogger
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import api.safeApiCall
import com.teldetro.aresx.core.helper.AresXUtils
import app.billing.CoinProductType
import app.billing.ProfileUseCase
import app.billing.PurchaseParam
import app.events.Analytics
import app.events.EventsLocalization
import vellarex.ShortenHelper
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlinx.coroutines.flow.first
import app.model3.InAppNotification
import app.download2.RemoteCallContinuation
import remote.RepositoryCall
import app.download2.SyncFetchOptions
import data.repository.UserRepository
import data.model.request.PurchaseConfirmationRequest
import app.model.ErrorResult
import app.model.GenericError
import result.PaywallType
import app.model.PurchaseResult
import app.model.PurchaseSuccess

/**
 * The five untyped slots mean something different for each constructor. Every method casts them to
 * the types one particular constructor stores, so calling it on an instance built another way
 * throws ClassCastException.
 */
class PurchaseConfirmation : K1.f_2, b9.m {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        repository: UserRepository,
        aresXUtils: AresXUtils,
        updateCoinUseCase: ProfileUseCase,
        getProfileUseCase: ProfileUseCase,
        getPaywallType: ProfileUseCase,
        localization: EventsLocalization
    ) {
        first = repository
        second = aresXUtils
        third = updateCoinUseCase
        fourth = getProfileUseCase
        fifth = getPaywallType
    }

    constructor(visitor: R3.b?, parentVisitor: R3.b?, name: i9.f_2?, elements: ArrayList<*>?) {
        second = visitor
        third = parentVisitor
        fourth = name
        fifth = elements
        // first and second hold the same visitor, so k, l, m, n and o go to the same object that j
        // finishes through second.
        first = visitor
    }

    constructor(
        components: V8.a_2,
        typeParameterResolver: V8.f_2,
        delegateForDefaultTypeQualifiers: f8.m
    ) {
        first = components
        second = typeParameterResolver
        third = delegateForDefaultTypeQualifiers
        // third and fourth hold the same delegate.
        fourth = delegateForDefaultTypeQualifiers
        // this is passed out while fifth is still unassigned, so the new repository must not read
        // fifth while it is being constructed.
        fifth = UserRepository(this, typeParameterResolver)
    }

    constructor(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?) {
        fourth = ArrayDeque<String>()
        first = preferences
        // second is the preference key and third the separator. create uses third both for the
        // contains check and as the split regex.
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    constructor(callback: Drawable.Callback?) {
        first = V.g_2()
        third = HashMap<Any?, Any?>()
        fourth = HashMap<Any?, Any?>()
        second = ".ttf"
        // A callback that is not a View leaves fifth null, so no assets are available for fonts or
        // images.
        if (callback !is View) {
            b0.d_2.a("LottieDrawable must be inside of a view for images to work.")
            fifth = null
            return
        }
        fifth = callback.context.assets
    }

    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?, fifthValue: Any?) {
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        fifth = fifthValue
    }

    constructor(registry: w.d_2) {
        first = registry.a.toMutableList()
        second = registry.b.toMutableList()
        third = registry.c.toMutableList()
        val value = registry.f.value as List<*>
        val list = ArrayList<Any>()
        for (pair in value as Iterable<Pair<*, *>>) {
            list.add(n7.d_2(pair, 5))
        }
        fourth = list
        val value1 = registry.g.value as List<*>
        val list1 = ArrayList<Any>()
        for (factory in value1 as Iterable<z.j>) {
            list1.add(w.c(factory, 0))
        }
        fifth = list1
    }

    fun addFactory(factory: B.g_2<*>?, type: A8.d_2<*>?) {
        (fourth as ArrayList<Any?>).add(Z6.h(22, factory, type))
    }

    fun addMapping(mapper: E.a_2<*, *>?, type: A8.d_2<*>?) {
        (second as ArrayList<Any?>).add(Pair(mapper, type))
    }

    suspend fun confirmPurchase(param: PurchaseParam): PurchaseResult {
        FileLogger.e("PurchaseConfirmation", "purchase $param")

        // Fetch the paywall type; failures fall back to the default one
        val paywallResult: PurchaseResult = safeApiCall(
            RemoteCallContinuation((fifth as ProfileUseCase).repository, null, 5),
            SyncFetchOptions(2, 16, null)
        )
        // Only these three result types set ShortenHelper.instance; any other result leaves the
        // previous value in place. The paywall outcome never affects the confirmation below.
        when (paywallResult) {
            is GenericError -> {
                ShortenHelper.instance = PaywallType.DEFAULT
            }
            is ErrorResult -> {
                ShortenHelper.instance = PaywallType.DEFAULT
            }
            is PurchaseSuccess -> {
                val paywallType = paywallResult.paywallType
                Log.d("PurchaseConfirmation", "onPurchaseComplete: paywall type: $paywallType")
                // paywallType must be a non-null String, or this cast throws before the purchase
                // is confirmed.
                ShortenHelper.instance = PaywallType.getPaywallAsync(paywallType as String)
            }
        }

        val params = PurchaseConfirmationRequest(param.productId, param.token)
        val confirmation: PurchaseResult = safeApiCall(
            RepositoryCall(first as UserRepository, params, null, 2),
            SyncFetchOptions(2, 8, null)
        )

        // Local premium or coin state changes only after the server confirms; any failure leaves
        // it untouched.
        if (confirmation is PurchaseSuccess) {
            // Update local user data based on product type
            when (param.purchaseType) {
                CoinProductType.MEMBERSHIP -> {
                    (second as AresXUtils).storeIsPremium(1)
                }
                CoinProductType.COIN -> {
                    // Get current coin balance and add the purchased coins
                    val currentProfile = (fourth as ProfileUseCase).repository.getProfileFlow().first()
                    currentProfile?.let { profile ->
                        val newCoinBalance = profile.coin + param.coinAmount
                        (third as ProfileUseCase).updateBalance(newCoinBalance)
                    }
                }
                else -> {}
            }
        }

        val shortenStatus = if (confirmation is PurchaseSuccess) {
            "SHORTEN_PAYMENT_SUCCESS_NOTIFY"
        } else {
            "SHORTEN_PAYMENT_FAIL_NOTIFY"
        }

        // The event is sent on both success and failure, after local state has been updated.
        Analytics.sendEvent(Analytics.instance, InAppNotification(null, 503, shortenStatus, null))

        return confirmation
    }

    fun schedule(event: K1.a_2<*>, callback: K1.h) {
        val runtime = fifth as u
        val context: r = first as j
        val transportName = second as String?
        if (transportName == null) {
            throw NullPointerException("Null transportName")
        }
        val transformer = fourth as K1.e_2<Any?, *>?
        if (transformer == null) {
            throw NullPointerException("Null transformer")
        }
        val encoding = third as K1.c
        val scheduler = runtime.c
        val eventContext = context.a(event.b)
        val builder = h()
        builder.f = HashMap()
        builder.d = runtime.a.time
        builder.e = runtime.b.time
        builder.a = transportName
        // The transformer must return a ByteArray for the payload; any other type throws here.
        builder.c = N1.m(encoding, transformer.apply(event.a) as ByteArray)
        builder.b = null
        val productData = event.c
        // g is set only when the event carries product data; otherwise the builder keeps its
        // default.
        if (productData != null) {
            builder.g = productData.a
        }
        val eventInternal = builder.b()
        val defaultScheduler = scheduler as S1.a_2
        // Persisting runs on the scheduler's executor, so schedule returns before the event is
        // handled.
        defaultScheduler.b.execute(A1.h(5, defaultScheduler, eventContext, callback, eventInternal))
    }

    override fun j() {
        (second as R3.b).j()
        (third as R3.b).A(fourth as i9.f_2?, n9.a_2((fifth as ArrayList<*>).single() as K8.b))
    }

    override fun k(name: i9.f_2?, enumClassId: i9.b, enumEntryName: i9.f_2) {
        (first as R3.b).k(name, enumClassId, enumEntryName)
    }

    override fun l(name: i9.f_2?, value: Any?) {
        (first as R3.b).l(name, value)
    }

    override fun m(name: i9.f_2?, value: n9.f_2) {
        (first as R3.b).m(name, value)
    }

    override fun n(classId: i9.b, name: i9.f_2?): b9.m? {
        return (first as R3.b).n(classId, name)
    }

    override fun o(name: i9.f_2?): b9.n_2? {
        return (first as R3.b).o(name)
    }

    companion object {
        // Restores the queued entries stored as one separator-joined preference value
        @JvmStatic
        fun create(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?): PurchaseConfirmation {
            val queue = PurchaseConfirmation(preferences, executor)
            // Clearing and refilling happen under the deque's lock, so no other user of that lock
            // sees a half-loaded queue.
            synchronized(queue.fourth as ArrayDeque<*>) {
                (queue.fourth as ArrayDeque<String>).clear()
                val string = (queue.first as SharedPreferences).getString(queue.second as String, "")
                // A missing or empty value gives an empty queue. So does a stored value without
                // the separator, even if it holds one item.
                if (TextUtils.isEmpty(string) || !string!!.contains(queue.third as String)) {
                    return queue
                }
                // The separator is used as a regex; "," matches itself literally.
                val items = string.split(Regex(queue.third as String))
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in items) {
                    // Empty pieces are dropped, e.g. "a,b," loads only "a" and "b".
                    if (!TextUtils.isEmpty(item)) {
                        (queue.fourth as ArrayDeque<String>).add(item)
                    }
                }
            }
            return queue
        }
    }
}
