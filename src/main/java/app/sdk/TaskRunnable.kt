/*
 * Packs three untyped arguments, a flag and an integer kind into one Runnable so it can be handed
 * to a thread or executor and run later. The run method dispatches on kind to one of eleven static
 * helpers, casting each argument to the type that branch needs. The caller must pair kind with
 * matching argument types, otherwise a ClassCastException surfaces only when the task runs. The
 * secondary constructors accept the same values in other orders and store them in the primary
 * layout.
 */
package app.sdk

import android.util.Log
import android.view.View

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.SpecialEffectsController

import app.analytics.event.EventMetadata
import app.report.ReportEvent
import app.sessions.EventWriter
import app.sessions.SessionEventStore

import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.t2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdExpirationListener
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.ironsource.sdk.controller.v.s
import com.revenuecat.purchases.PostPendingTransactionsHelper
import com.vungle.ads.internal.network.TpatRequest
import com.vungle.ads.internal.network.TpatSender

// Runs one of several deferred callbacks, chosen by kind.
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val kind: Int
) : Runnable {

    /**
     * Fixes kind at 9, the branch that casts first to s and the two strings to String.
     */
    constructor(first: s, flag: Boolean, second: String, third: String) : this(first, second, third, flag, 9)

    /**
     * Only the parameter order differs; first, second and third land in the same fields as with
     * the primary constructor.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, kind: Int) : this(first, second, third, flag, kind)

    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, kind: Int) : this(first, second, third, flag, kind)

    override fun run() {
        // Any kind outside 0 to 10, including negatives, falls through to the TpatSender branch.
        when (kind) {
            // The cast to Function1 is unchecked for its generic types, so a wrong lambda type
            // fails only when the helper invokes it.
            10 -> PostPendingTransactionsHelper.a(
                first as PostPendingTransactionsHelper,
                second as String,
                flag,
                third as Function1<Any?, Unit>
            )

            9 -> s.c(
                first as s,
                flag,
                second as String,
                third as String
            )

            8 -> t2_2.e(
                flag,
                first as MaxRewardedAdListener,
                second as MaxAd,
                third as MaxReward
            )

            7 -> t2_2.L(
                flag,
                first as MaxAdExpirationListener,
                second as MaxAd,
                third as MaxAd
            )

            6 -> t2_2.f(
                flag,
                first as MaxNativeAdListener,
                second as String,
                third as MaxError
            )

            5 -> t2_2.o(
                flag,
                first as MaxAdListener,
                second as MaxAd,
                third as MaxError
            )

            4 -> t2_2.g(
                flag,
                first as MaxNativeAdListener,
                second as MaxNativeAdView,
                third as MaxAd
            )

            3 -> t2_2.M(
                flag,
                first as MaxAdListener,
                second as String,
                third as MaxError
            )

            2 -> EventServiceImpl.a(
                first as EventServiceImpl,
                second as String,
                third as Map<String, Any>,
                flag
            )

            // This branch passes each Operation's c field, not the Operation objects themselves.
            1 -> FragmentTransition.a(
                (first as SpecialEffectsController.Operation).c,
                (second as SpecialEffectsController.Operation).c,
                flag,
                third as ArrayMap<String, View>
            )

            0 -> {
                val writer = first as EventWriter
                val event = second as ReportEvent
                val metadata = third as EventMetadata

                // Priority 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }
                // Throws if the writer holds any store other than a SessionEventStore; the flag is
                // forwarded unchanged as the write's third argument.
                val sessionStore = writer.eventStore as SessionEventStore
                sessionStore.writeEvent(event, metadata.sessionId, flag)
            }

            else -> TpatSender.a(
                first as TpatSender,
                second as TpatRequest,
                third as String,
                flag
            )
        }
    }
}
