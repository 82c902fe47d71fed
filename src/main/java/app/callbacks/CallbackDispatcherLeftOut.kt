// stays out: kinds of CallbackDispatcher that nothing creates, moved aside unchanged (0-5, compiled
// copies of the listener lambdas in PaywallEventNotifier.publish, which its source holds; 8 and 10,
// kotlin-reflect's TypeReference and okio's ForwardingFileSystem internals).
package app.callbacks

import com.teldetro.aresx.core.events.paywall.PaywallEvent
import com.teldetro.aresx.core.events.paywall.PaywallEventNotifier
import com.teldetro.aresx.plugins.paywall.PaywallListener
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import okio.ForwardingFileSystem
import okio.Path

/**
 * Holds one captured target and a selector fixed at construction; each invoke casts that target
 * and its argument to the types its selector's case expects.
 */
class CallbackDispatcherLeftOut(
    private val target: Any,
    private val selector: Int
) : (Any?) -> Any? {
    /**
     * Any selector without a case, such as 6, 7 or 9, returns Unit and ignores p1. A target or
     * argument of the wrong type throws ClassCastException before any call is made.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        // Selector 0 needs a PaywallPurchasingProduct target, and p1 must be the listener.
        0 -> PaywallEventNotifier.f(
            target as PaywallEvent.PaywallPurchasingProduct,
            p1 as PaywallListener
        )

        1 -> PaywallEventNotifier.d(
            target as PaywallEvent.PaywallZotloResponseError,
            p1 as PaywallListener
        )

        2 -> PaywallEventNotifier.g(
            target as PaywallEvent.PaywallExtraData,
            p1 as PaywallListener
        )

        3 -> PaywallEventNotifier.e(
            target as PaywallEvent.PurchaseSuccessful,
            p1 as PaywallListener
        )

        4 -> PaywallEventNotifier.h(
            target as PaywallEvent.PaywallOpen,
            p1 as PaywallListener
        )

        5 -> PaywallEventNotifier.l(
            target as PaywallEvent.PaywallNotOpened,
            p1 as PaywallListener
        )

        // The target goes first in this static call, and p1 must be a KTypeProjection.
        8 -> TypeReference.a(
            target as TypeReference, p1 as KTypeProjection
        )

        // As with selector 8, the target goes first and p1 must be a Path.
        10 -> ForwardingFileSystem.a(
            target as ForwardingFileSystem, p1 as Path
        )

        else -> Unit
    }
}
