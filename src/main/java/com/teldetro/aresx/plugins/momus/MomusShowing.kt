/*
 * Lets implementers start a Momus rate-us request on GlobalScope and returns the Job without
 * waiting for the request to finish.
 */
package com.teldetro.aresx.plugins.momus

import android.app.Activity
import android.os.Bundle
import com.teldetro.momus.Momus
import com.teldetro.momus.base.MomusActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

interface MomusShowing {
    /**
     * Extras default to an empty Bundle created with a capacity of zero.
     */
    fun MomusShowing.showRate(action: String, activity: Activity, momusActivity: Class<out MomusActivity<*>>, extras: Bundle = Bundle(0)) =
            GlobalScope.launch {
                Momus.requestRateUs(action, activity, momusActivity, extras)
            }
}
