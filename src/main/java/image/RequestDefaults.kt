package image

import coil.request.ImageRequest

/** The options every image request of the app shares: the image fades in when it arrives. */
fun applyRequestDefaults(builder: ImageRequest.Builder): ImageRequest.Builder = builder.crossfade(true)
