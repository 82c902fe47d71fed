/*
 * An ImageResult for a successful load, holding the image and its request, where the image came
 * from, optional memory and disk cache keys, and two flags.
 */
package result

import image.ImageBody
import memory.ImageCacheKey
import source.RequestSource

public data class SuccessResult(

    override val image: ImageBody,

    override val request: ImageRequest,

    public val dataSource: RequestSource,

    public val memoryCacheKey: ImageCacheKey?,

    public val diskCacheKey: String?,

    /** If true, the [image] was sampled. */
    public val isSampled: Boolean,

    public val isPlaceholderCached: Boolean,

) : ImageResult
