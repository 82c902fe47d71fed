/*
 * Base activity for a splash screen, where subclasses supply the layout, device id, secure code
 * and paywall, and receive the result through onCompletedSplash. onCreate inflates the data-bound
 * layout, binds the view model, starts the splash manager and then chooses how to wait. If a
 * stored init response exists and the config enables fast splash, the current state is delivered
 * at once. Otherwise the manager's state flow is collected until a state with init set arrives.
 * aresXSplashManager and aresXUtils are lateinit and must be assigned before onCreate reaches
 * startSplashManager.
 */
package com.teldetro.aresx.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.teldetro.aresx.core.events.splash.SplashListener
import com.teldetro.aresx.core.helper.AresXRxEventHandler
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.config.AresXConfigObject
import com.teldetro.aresx.core.paywall.PayWall
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
abstract class AresXSplashActivity<DB : ViewDataBinding> : AppCompatActivity(), SplashListener {
    lateinit var eventHandler: AresXRxEventHandler

    var binding: DB? = null
    var deviceId: String? = null
    var serviceSecureCode: String? = null

    lateinit var aresXSplashManager: AresXSplashManager

    lateinit var aresXUtils: AresXUtils

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preSetContentView()
        // The unchecked cast trusts that provideLayoutId returns a layout whose binding class
        // matches DB.
        binding = DataBindingUtil.setContentView(this, provideLayoutId()) as DB
        deviceId = provideDeviceId()
        serviceSecureCode = provideServiceSecureCode()
        if (binding != null)
            bindViewModel(binding!!)
        lifecycle.addObserver(this)
        startSplashManager()
        observeViewModel()
    }

    abstract fun bindViewModel(binding: DB)

    abstract fun preSetContentView()

    abstract fun provideLayoutId(): Int

    abstract fun provideDeviceId(): String?

    abstract fun provideServiceSecureCode(): String?

    abstract fun providePayWall(): PayWall

    abstract fun onCompletedSplash(splashState: SplashState)

    private fun observeViewModel() {
        lifecycleScope.launch {
            // A blank stored init response marks a first run, and a first run always waits for the
            // flow even in fast splash mode.
            val isFirstUser = aresXUtils.readInitResponse().isBlank()
            val configData = AresXConfigObject.configData
            if (configData != null && configData.isFastSplash && !isFirstUser) {
                // Fast path: the state is delivered as it is now, with no check of its init flag.
                onCompletedSplash(aresXSplashManager.splashState.value as SplashState)
            } else {
                startObservingSplashState()
            }
        }
    }

    private suspend fun startObservingSplashState() {
        // Every emitted state with init set triggers onCompletedSplash, so it can run more than
        // once.
        aresXSplashManager.splashState.collect { state ->
            if (state.init) {
                onCompletedSplash(state)
            }
        }
    }

    private fun startSplashManager() {
        aresXSplashManager.startManager(deviceId, intent.extras, providePayWall())
    }
}
