/*
 * Exposes the shared remote-image composable through one object, passing the URL, description,
 * modifier and scale on as given, with cropping as the default.
 */
package app.imageui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

object RemoteImage {
    /** A remote image by its URL (see [app.ui.image.RemoteImage]). */
    @Composable
    fun show(url: String?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
        app.ui.image.RemoteImage(url, contentDescription, modifier, contentScale)
}
