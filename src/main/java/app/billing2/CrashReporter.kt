package app.billing2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Helpers the screens share (R8 merged them under this name).
 */
object CrashReporter {

    /**
     * Opens the system share sheet for [text] through [launcher] (a StartActivityForResult
     * launcher), so the screen learns when the user comes back. The image is not fetched: the
     * text (with its link) is what the target receives.
     */
    @Suppress("UNCHECKED_CAST")
    fun shareContent(
        context: Context,
        text: String?,
        imageUrl: String?,
        launcher: ManagedActivityResultLauncher<*, *>,
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        (launcher as ManagedActivityResultLauncher<Intent, *>).launch(Intent.createChooser(intent, null))
    }

    /** Opens [url] in the browser (the web purchase page of a paywall product). */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
