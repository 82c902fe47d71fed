/*
 * Sends a push notification token to the backend through the repository's sendPushToken. If the
 * caller passes no token, it first asks Firebase Messaging for the current one. Sending runs on a
 * shared IO scope whose SupervisorJob keeps one failed launch from cancelling the others.
 * safeApiCall receives an empty second lambda.
 */
package app.billing

import app.download2.sendPushToken
import app.ui.bridge.TypedWrapper
import com.google.firebase.messaging.FirebaseMessaging
import data.model.request.SavePushTokenRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.safeApiCall

class PushTokenManager(@JvmField val repository: TypedWrapper) {

    // Manages coroutine jobs for token registration
    @JvmField
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    // Registers the push notification token or fetches it from Firebase if not provided
    fun registerToken(token: String?) {
        if (token == null) {
            // Firebase returns the token asynchronously, so sending happens later in the
            // completion listener. If the task fails, nothing is sent.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val fetchedToken = task.result
                    // The listener callback starts a coroutine on the IO scope for the network
                    // call.
                    scope.launch {
                        safeApiCall(
                            { repository.sendPushToken(SavePushTokenRequest(fetchedToken!!)) },
                            { }
                        )
                    }
                }
            }
            // Returning here keeps the null token from reaching the direct send below.
            return
        }

        scope.launch {
            safeApiCall({ repository.sendPushToken(SavePushTokenRequest(token)) }, { })
        }
    }
}
