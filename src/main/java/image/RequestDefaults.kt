package image

import coil3.request.ImageRequest
import coil3.request.crossfade

/** The options every image request of the app shares: the image fades in when it arrives. */
fun applyRequestDefaults(builder: ImageRequest.Builder): ImageRequest.Builder = builder.crossfade(true)
