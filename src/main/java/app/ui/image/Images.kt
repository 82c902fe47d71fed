package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageScope

/** An image loaded from [model] (a URL or a request), drawn once it has loaded. */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) = coil3.compose.AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)

/**
 * An image loaded from [model] that shows [placeholder] while it loads, or what [loading] draws;
 * it fills its bounds by cropping.
 */
@Composable
fun AsyncImage2(
    model: Any?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    loading: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null
) {
    if (loading != null) {
        SubcomposeAsyncImage(model = model, contentDescription = contentDescription, modifier = modifier,
            loading = loading, contentScale = contentScale)
    } else {
        coil3.compose.AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier,
            placeholder = placeholder, contentScale = contentScale)
    }
}

/** A remote image by its URL. */
@Composable
fun RemoteImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop
) = AsyncImage(url, contentDescription, modifier, contentScale)
