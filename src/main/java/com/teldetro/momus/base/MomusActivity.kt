/*
 * Base activity for a rating dialog screen. Subclasses supply the theme, the layout and the screen
 * type, and onCreate applies them and binds the layout. As a MomusListener, the activity forwards
 * a chosen rating to Momus.changeRatingBarRequest and sends 0 if it finishes without one. Rate
 * results carrying actions start Desk360SDK or open the app's store page. The attribution listener
 * is registered on ON_START and unregistered on ON_STOP.
 */
package com.teldetro.momus.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.momus.Momus
import com.teldetro.momus.data.model.MomusRateType
import com.teldetro.momus.data.model.MomusScreenType
import com.teldetro.momus.event.MomusListener

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class MomusActivity<VDB : ViewDataBinding> : AppCompatActivity(),
    MomusListener {

    abstract fun momusType(): MomusScreenType
    abstract fun dialogTheme(): Int
    abstract fun provideLayoutId(): Int
    var binding: VDB? = null

    private var rateSelected = false


    /**
     * Tries the market: URI first; if no activity can handle it, falls back to the Play Store web
     * page for the same package name.
     */
    private fun openStore() {
        try {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                this,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                this,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun finish() {

        // When no rating was chosen, finishing reports 0 so the rating bar request is reset before
        // the activity closes.
        if (!rateSelected) {
            GlobalScope.launch {
                rateSelected = false
                Momus.changeRatingBarRequest(0)
            }
        }

        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is built with the dialog theme.
        setTheme(dialogTheme())
        super.onCreate(savedInstanceState)
        // Observing its own lifecycle makes the @OnLifecycleEvent methods below run on start and
        // stop.
        lifecycle.addObserver(this)
        binding = DataBindingUtil.setContentView(this, provideLayoutId())
    }

    override fun onMomusError(error: String) {
        super.onMomusError(error)
    }

    override fun onMomusFetchStatus(type: MomusRateType?, status: Boolean) {
        super.onMomusFetchStatus(type, status)
    }

    override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {
        super.onMomusRateResult(isCompleted, actions)
        // A null action list does nothing. "desk360" wins over "store" when both are present, and
        // a Desk360SDK failure is printed without opening the store.
        actions?.apply {
            if (contains("desk360")) {
                try {
                    Desk360SDK.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (contains("store")) {
                openStore()
                return
            }
        }
    }

    override fun onMomusRateSelected(selectedRating: Int) {
        super.onMomusRateSelected(selectedRating)
        // Setting rateSelected keeps finish from sending 0 over the chosen rating.
        GlobalScope.launch {
            rateSelected = true
            Momus.changeRatingBarRequest(selectedRating)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun registerAttributionListener() {
        super.registerAttributionListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun unRegisterAttributionListener() {
        super.unRegisterAttributionListener()
    }

    companion object {
        /** Logs the call and starts the activity, skipping a null intent. */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Log.d("SafeDK", "Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored, so nothing starts and no exception is thrown.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
