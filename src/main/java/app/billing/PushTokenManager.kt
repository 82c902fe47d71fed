package app.billing

import app.download2.RemoteCallContinuation
import app.network.CoroutineRunner
import app.player.EventSenderCoroutine
import app.ui.bridge.TypedWrapper
import com.google.firebase.messaging.FirebaseMessaging
import data.model.request.SavePushTokenRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PushTokenManager(@JvmField val repository: TypedWrapper) {

    // Manages coroutine jobs for token registration
    @JvmField
    val scope = CoroutineScope(
        Q9.D_2.e() + Q9.O_2.a
    )

    // Registers the push notification token or fetches it from Firebase if not provided
    fun registerToken(token: String?) {
        // With no token, the fetch runs asynchronously and this call returns before any
        // registration happens.
        if (token == null) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A null result makes the save request throw inside the coroutine.
                    val fetchedToken = task.result
                    scope.launch {
                        CoroutineRunner.dispatch(
                            RemoteCallContinuation(repository, SavePushTokenRequest(fetchedToken!!), null, 1),
                            EventSenderCoroutine(2, 4, null)
                        )
                    }
                }
            }
            return
        }

        // Registration is not awaited, so the caller cannot tell when it finishes or whether it
        // succeeds.
        scope.launch {
            CoroutineRunner.dispatch(RemoteCallContinuation(repository, SavePushTokenRequest(token), null, 1), EventSenderCoroutine(2, 4, null))
        }
    }
}
