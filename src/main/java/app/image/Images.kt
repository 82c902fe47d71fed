package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** See [app.ui.image.AsyncImage]. */
@Composable
fun AsyncImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    app.ui.image.AsyncImage(model, contentDescription, modifier, contentScale)

/** See [app.ui.image.AsyncImage2]. */
@Composable
fun AsyncImage2(model: Any?, modifier: Modifier = Modifier, placeholder: Painter? = null) =
    app.ui.image.AsyncImage2(model, modifier, placeholder)

/** A remote image by its [model], a URL or a request. */
@Composable
fun RemoteImage(model: Any?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
    app.ui.image.AsyncImage(model, contentDescription, modifier, contentScale)
