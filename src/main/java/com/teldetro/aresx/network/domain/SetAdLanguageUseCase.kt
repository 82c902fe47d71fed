/*
 * Switches ads to a new language and suspends until the ad side reports it is ready. When the
 * config holds a heraApiKey, an AdListener is stored in heraAdListener and registered, and then
 * updateAdProperties is called with the language. The first onAdsReady unregisters the listener
 * and resumes with true. Without a key the call resumes with true at once, and cancelling the
 * caller unregisters a pending listener.
 */
package com.teldetro.aresx.network.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.teldetro.aresx.core.base.usecase.SuspendUseCase
import com.teldetro.aresx.core.events.ad.AdListener
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.di.IoDispatcher
import com.teldetro.aresx.plugins.ad.AdShowing
import com.teldetro.aresx.plugins.ad.updateAdProperties
import hera.models.AdConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

class SetAdLanguageUseCase(
    @IoDispatcher dispatcher: CoroutineDispatcher
) : SuspendUseCase<String, Boolean>(dispatcher) {

    /**
     * Holds only the listener of the latest call; a second call overwrites it.
     */
    private var heraAdListener: AdListener? = null

    override suspend fun execute(parameters: String): Boolean =
        suspendCancellableCoroutine { cont ->
            val keys = AresXConfigObject.configData
            if (keys?.heraApiKey != null) {
                // Resume only once, when the ads report ready for the new language
                val ab = AtomicBoolean(false)
                heraAdListener = object : AdListener {
                    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    override fun registerAdListener() = super.registerAdListener()

                    override fun onAdsReady() {
                        unRegisterAdListener()
                        // A second onAdsReady would otherwise resume an already resumed
                        // continuation, which throws IllegalStateException.
                        if (ab.compareAndSet(false, true))
                            cont.resume(true)
                    }

                    override fun onAdLoaded(config: AdConfig) = Unit

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    override fun unRegisterAdListener() = super.unRegisterAdListener()
                }.apply {
                    // Registered before updateAdProperties so that a ready callback fired by that
                    // update reaches this listener.
                    registerAdListener()
                    cont.invokeOnCancellation { unRegisterAdListener() }
                }

                val adShowing = object : AdShowing {}
                adShowing.updateAdProperties(parameters)
            } else {
                cont.resume(true)
            }
        }

}
