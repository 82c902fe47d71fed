package appupdate

// Left out of the build: Glide's own animated-image decoding, merged into AppUpdateChecker by the
// shrinker; nothing in the app calls it (the app uses Glide's real decoder). Kept unchanged.

import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import decode.HeaderDecodedListener
import load.Options
import recycle.ArrayPool
import java.io.IOException

internal class AppUpdateCheckerLeftOut private constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?
) {

    constructor(imageHeaderParsers: ArrayList<*>, arrayPool: ArrayPool) :
        this(imageHeaderParsers as Any?, arrayPool as Any?)

    companion object {

        /**
         * Decodes [source] into an animated drawable resource, failing for any other drawable type.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decode(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: Options
        ): AnimatedDrawableResource {
            val drawable = ImageDecoder.decodeDrawable(source, HeaderDecodedListener(width, height, options))
            // ImageDecoder may return a non-animated drawable, which is rejected with an
            // IOException.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedDrawableResource(drawable)
        }
    }
}
