/*
 * Holds paywall callbacks for a screen, bound to a context and localization source; the default
 * onNothingToRestore shows a short toast with localized text.
 */
package com.teldetro.aresx.plugins.paywall

import android.content.Context
import android.widget.Toast

import com.teldetro.aresx.core.helper.localization.AresXLocalization

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class PaywallCallback(private val context: Context, private val aresXLocalization: AresXLocalization) {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope for later ones.
     */
    private val job = SupervisorJob()
    private val scope =
        CoroutineScope(Dispatchers.Main) + job

    /**
     * The default handler launches on the main dispatcher so the toast is shown on the UI thread;
     * since this is a var, callers may replace it.
     */
    var onNothingToRestore: () -> Unit = {
        scope.launch {
            Toast.makeText(
                context,
                aresXLocalization.getStaticKeyValue("APPSTORE_NOTHING_TO_RESTORE_ERROR_DESCRIPTION"),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun init() {
    }

}
