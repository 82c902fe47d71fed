/*
 * A Callable that does one of two jobs, chosen by which constructor built it. Given a view, call
 * draws it into a bitmap and returns the picture as a Base64 JPEG string. Given a DubbingLanguage,
 * call trims it and rebuilds its journal while holding its lock, then returns null.
 */
package view.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

class ViewSnapshotTask : Callable<Any> {

    companion object {
        private const val MODE_VIEW_SNAPSHOT = 1
        private const val MODE_RECORDER_CLEANUP = 0
    }

    /**
     * call runs cleanup only for 0, and the snapshot branch for any other value.
     */
    val mode: Int
    val target: Any

    constructor(rootView: View) {
        mode = MODE_VIEW_SNAPSHOT
        // The view is held weakly, so a pending task does not keep it alive.
        target = WeakReference(rootView)
    }

    constructor(recorder: DubbingLanguage) {
        mode = MODE_RECORDER_CLEANUP
        target = recorder
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (mode) {
            MODE_RECORDER_CLEANUP -> {
                val rec = target as DubbingLanguage
                synchronized(rec) {
                    // With no journal writer there is nothing to clean up, so the method returns
                    // early.
                    if ((target as DubbingLanguage).journalWriter == null) {
                        return null
                    }
                    (target as DubbingLanguage).trimToSize()
                    if ((target as DubbingLanguage).journalRebuildRequired()) {
                        (target as DubbingLanguage).rebuildJournal()
                        (target as DubbingLanguage).redundantOpCount = 0
                    }
                }
                return null
            }
            else -> {
                val viewRef = target as WeakReference<View?>
                val view = viewRef.get()
                var image = ""
                // Only a laid-out view can be drawn into a bitmap
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 uses two bytes per pixel and has no alpha, so a 100×200 view takes
                    // 40,000 bytes.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val stream = ByteArrayOutputStream()
                    // Quality 10 out of 100 gives small, very lossy output.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                    image = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                }
                // The result is an empty string if the view was collected or has zero width or
                // height.
                return image
            }
        }
    }
}
