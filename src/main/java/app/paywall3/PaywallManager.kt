package app.paywall3

import abbasi.android.filelogger.FileLogger
import com.revenuecat.purchases.models.StoreProduct
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.Collections
import java.util.UUID

/**
 * Process-wide singleton. Listeners are keyed by the reference id of the session that registered
 * them.
 */
object PaywallManager {
    
    // Paywall session events
    val paywallEvents = MutableSharedFlow<PaywallSession>(replay = 1)
    
    // Listener management
    private val paywallListeners = Collections.synchronizedMap(mutableMapOf<String, (StoreProduct?, Map<String, String>) -> Unit>())
    private val paywallErrorListeners = Collections.synchronizedMap(mutableMapOf<String, (String, String, String) -> Unit>())

    /**
     * Close current paywall session
     */
    suspend fun close() {
        FileLogger.i("PaywallManager", "close: ")
         // Drops every pending listener, so completions arriving after close invoke nothing. Then
         // a default session is replayed to collectors.
         paywallListeners.clear()
        paywallErrorListeners.clear()
        paywallEvents.emit(PaywallSession())

    }
    

    
    /**
     * Invoke purchase completion for specific listener ID
     */
    fun handlePurchaseCompleted(id: String, extra: Map<String, String>, product: StoreProduct?) {
        FileLogger.i("PaywallManager", "onPurchaseCompleted: $id")
        // An unknown id is a no-op, and removal after the call means each listener fires at most
        // once.
        paywallListeners[id]?.invoke(product, extra)
        paywallListeners.remove(id)
    }
    
    /**
     * Show paywall: emits a new session with a unique reference ID
     * and registers the listeners under that ID
     */
    suspend fun show(
        paywallId: Action,
        eventData: Map<String, String> = emptyMap(),
        onPurchaseCompleted: (StoreProduct?, Map<String, String>) -> Unit,
        onError: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
    ) {
        // A fresh UUID per call gives every show its own listener slot, even for the same action.
        val referenceId = UUID.randomUUID().toString()
        FileLogger.i("PaywallManager", "show: $referenceId")
        paywallEvents.emit(
            PaywallSession(
                isShowing = true,
                referenceId = referenceId,
                action = paywallId,
                eventData = eventData,
            )
        )
        
        // Register the listeners
        paywallListeners[referenceId] = onPurchaseCompleted
        // Listeners are registered only after emit returns.
        paywallErrorListeners[referenceId] = onError
    }
}
