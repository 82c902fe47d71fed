package dev.shorten

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * Robolectric's native graphics resolve their NIO buffer classes once, on the thread that first
 * hands a buffer to native code. When that is an image decoder's thread that Coil has just
 * interrupted, the lookup fails and the process aborts ("Class not found: java/nio/FloatBuffer"),
 * so the tests that start the app hand one over on the main thread first.
 */
fun resolveNativeBuffersOnMainThread() =
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
