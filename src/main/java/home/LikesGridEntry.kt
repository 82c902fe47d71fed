package home

import app.model3.Series

/**
 * One entry of the editor's-picks grid below "You might like": a liked series, or the native ad
 * put after the third one.
 */
sealed interface LikesGridEntry

data class LikedSeriesEntry(val series: Series) : LikesGridEntry

data object NativeAdEntry : LikesGridEntry
