/*
 * Builds a My List Series from an up-next Suggestion by copying its identity, text, favorite flag
 * and HLS fields. The suggestion's image also pairs with its thumbnail in SeriesImages. Fields a
 * suggestion lacks are set to null, empty collections or 0.
 */
package app.mapper

import app.model.SeriesImages
import app.model2.Suggestion
import app.model3.Series

/** The series an "up next" suggestion stands for, as My List's add and remove take it. */
object SuggestionMapper {

    fun toSeries(suggestion: Suggestion): Series = Series(
        slug = suggestion.slug,
        hash = suggestion.hash,
        title = suggestion.title,
        description = suggestion.description,
        image = suggestion.image,
        images = SeriesImages(suggestion.image, suggestion.thumbnail),
        isFavorite = suggestion.isFavorite,
        isInHistory = null,
        categories = ArrayList(),
        episodeNumber = 0,
        viewCount = null,
        favoriteCount = null,
        imdbRank = null,
        hlsVideoId = suggestion.hlsVideoId,
        hlsVideoHash = suggestion.hlsVideoHash,
        source = null,
        flags = emptyList(),
    )
}
