/*
 * Callback that receives a decoded bitmap for a request, or resets.
 */
package app.graphics;

import android.graphics.Bitmap;

import imaging.ImageRequest;

public interface ImageTarget {
    void onBitmapReady(ImageRequest code, Bitmap bitmap);
    void reset();
}
