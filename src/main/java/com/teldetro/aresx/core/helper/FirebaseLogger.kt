package com.teldetro.aresx.core.helper

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs AresX events to Firebase Analytics; map values go into the event's bundle as text, numbers
 * or booleans.
 */
class FirebaseLogger(private val firebaseAnalytics: FirebaseAnalytics) {

    fun log(name: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value?.toString())
            }
        }
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun logFirebaseEvent(name: String) {
        firebaseAnalytics.logEvent(name, null)
    }
}
