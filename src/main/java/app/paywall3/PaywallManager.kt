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
    val paywallErrorListeners = Collections.synchronizedMap(mutableMapOf<String, (Any?, Any?, Any?) -> Unit>())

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
        action: Action,
        props: Map<String, String> = emptyMap(),
        onResult: (StoreProduct?, Map<String, String>) -> Unit = { _, _ -> },
        onDismiss: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
    ) {
        // A fresh UUID per call gives every show its own listener slot, even for the same action.
        val referenceId = UUID.randomUUID().toString()
        FileLogger.i("PaywallManager", "show: $referenceId")
        paywallEvents.emit(
            PaywallSession(
                isOpen = true,
                id = referenceId,
                action = action,
                extra = props,
            )
        )
        
        // Register the listeners
        paywallListeners[referenceId] = onResult
        // Listeners are registered only after emit returns.
        paywallErrorListeners[referenceId] = onDismiss
    }

    /**
     * The same as [show], under the name the launch checks call.
     */
    suspend fun showPaywall(
        action: Action,
        onResult: (StoreProduct?, Map<String, String>) -> Unit = { _, _ -> },
        onDismiss: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
    ) = show(action, onResult = onResult, onDismiss = onDismiss)
}
