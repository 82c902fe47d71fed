/*
 * Routes the main activity's one-argument UI callbacks by kind. Kind 0 opens a URL through
 * ACTION_VIEW. Kinds 1 and 2 wrap the argument in an event for the activity's player view model.
 * Any other kind starts WebViewActivity. The companion helper starts intents for this class and
 * for the navigation builder, and returns without starting anything when the intent is null.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.activity.webview.WebViewActivity
import app.main.ActionEvent
import app.main.WebViewEvent
import webview.WebViewUIModel
import webview.WebView

class MainActivityHandler(
    private val activity: MainActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(t: Any?) {
        when(kind){
            0 -> {
                val url: String = t as String
                // Uri.parse does not validate the string, so a malformed URL still reaches
                // startActivity.
                startActivitySafely(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            1 -> {
                // A null Action passes the cast and is sent inside the event unchanged.
                val action: Action? = t as Action?
                activity.playerViewModel.send(ActionEvent(action))
            }
            2 -> {
                val action: WebViewUIModel = t as WebViewUIModel
                activity.playerViewModel.send(WebViewEvent(action))
            }
            else -> {
                val webViewModel = t as WebView
                // The fields of the WebView route go out as the extras "title", "url" and "type".
                // A receiver must read the same keys.
                val destination = Intent(activity, WebViewActivity::class.java)
                destination.putExtra("title", webViewModel.title)
                destination.putExtra("url", webViewModel.url)
                destination.putExtra("type", webViewModel.type)
                startActivitySafely(activity, destination)
            }
        }
        return Unit
    }

    companion object {
        // Logs the call and skips a null intent before starting the activity.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Log.d("SafeDK-Special", "SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
            context.startActivity(intent)
        }
    }
}
