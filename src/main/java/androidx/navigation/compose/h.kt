/*
 * One-argument function object in which the constructor value b fixes one behaviour for every
 * call, and each branch casts the argument to the type it needs. The branches cover navigation
 * fades, reading a back-stack entry's id or a pair's second value, stepping a SQLite statement,
 * building a cached two-glow background, and full-row grid spans. Others do database work on a
 * SQLiteConnection: loading one attribution row, listing or deleting downloaded episodes, and
 * summing their file sizes. Any b without a branch returns Unit, and an argument of the wrong type
 * for the chosen branch fails with ClassCastException.
 */
package androidx.navigation.compose

import android.app.Activity
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradient
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import db.AppsFlyerAttribution
import db.DownloadedEpisodeEntity
import offer.special.OfferBackgroundDrawer

/**
 * b is read on every call and never changes, so an instance always takes the same branch; several
 * values share identical code, such as 20, 21 and 23.
 */
class h(
    val b: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (b) {
            0 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Fade in over 700 milliseconds, since tween's first argument is the duration in
                // milliseconds; the cast checks the argument's type, and the result does not
                // depend on it.
                return fadeIn(animationSpec = tween(700))
            }
            1 -> {
                p1 as AnimatedContentTransitionScope<*>
                // Uses the same 700 millisecond duration as branch 0, so both fades take the same
                // time.
                return fadeOut(animationSpec = tween(700))
            }
            2 -> {
                // Returns the entry's id string; an argument that is not a NavBackStackEntry
                // throws ClassCastException.
                return (p1 as NavBackStackEntry).id
            }
            4 -> {
                val pair = p1 as Pair<*, *>
                // Gives the pair's second value; null stays null, but a second value that is not a
                // String throws ClassCastException.
                return pair.second as String?
            }
            5 -> {
                val statement = p1 as SQLiteStatement
                // Advances the statement by one row and returns true while a row is available and
                // false once it is done; the statement is not closed here, so whoever created it
                // must close it.
                return statement.step()
            }
            11 -> {
                // Runs inside a draw cache: the brushes below are built when the cache is filled
                // and reused for later draws, and the returned draw result paints behind the
                // content.
                val scope = p1 as CacheDrawScope
                val background = Color.Black
                val amber = Color(0xFFFFA000).copy(alpha = 0.35f)
                val edge = Color.Transparent
                // Glow centred on the top-left corner
                val topLeftGlow = Brush.radialGradient(
                    Pair(0f, amber),
                    Pair(1f, edge),
                    center = Offset(0f, 0f),
                    radius = scope.size.minDimension * 1.4f,
                )
                val red = Color(0xFFB00020).copy(alpha = 0.35f)
                // Glow centred on the bottom-right corner
                val bottomRightGlow = Brush.radialGradient(
                    Pair(0f, red),
                    Pair(1f, edge),
                    center = Offset(scope.size.width, scope.size.height),
                    radius = scope.size.minDimension * 1.6f,
                )
                // OfferBackgroundDrawer receives the background colour and both brushes; each
                // RadialGradient cast throws ClassCastException if radialGradient returns another
                // brush type.
                return scope.onDrawBehind(OfferBackgroundDrawer(background, topLeftGlow as RadialGradient, bottomRightGlow as RadialGradient))
            }
            20 -> {
                val scope = p1 as LazyGridItemSpanScope
                // Makes the item span the whole line; with 3 columns maxLineSpan is 3, so
                // GridItemSpan(3) fills the row and the next item starts a new one.
                return GridItemSpan(scope.maxLineSpan)
            }
            21 -> {
                val scope = p1 as LazyGridItemSpanScope
                // Same full-line span as branch 20.
                return GridItemSpan(scope.maxLineSpan)
            }
            23 -> {
                val scope = p1 as LazyGridItemSpanScope
                return GridItemSpan(scope.maxLineSpan)
            }
            24 -> {
                val connection = p1 as SQLiteConnection
                // Only the row whose id is 1 is read; this branch never returns any other row.
                val statement = connection.prepare("SELECT * FROM appsflyer_attribution WHERE id = 1")
                // try begins right after prepare, so finally closes the statement on every exit,
                // including a missing column or a failed step.
                try {
                    // Column positions are looked up by name rather than assumed, so column order
                    // in the table does not matter; a missing column throws
                    // IllegalArgumentException before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val utmSourceIndex = getColumnIndexOrThrow(statement, "utmSource")
                    val utmMediumIndex = getColumnIndexOrThrow(statement, "utmMedium")
                    val utmCampaignIndex = getColumnIndexOrThrow(statement, "utmCampaign")
                    val utmAdsetIndex = getColumnIndexOrThrow(statement, "utmAdset")
                    val utmAdsidIndex = getColumnIndexOrThrow(statement, "utmAdsid")
                    val utmAdIndex = getColumnIndexOrThrow(statement, "utmAd")
                    val utmAdidIndex = getColumnIndexOrThrow(statement, "utmAdid")
                    val utmContentIndex = getColumnIndexOrThrow(statement, "utmContent")
                    val utmCidIndex = getColumnIndexOrThrow(statement, "utmCid")
                    val landingPathIndex = getColumnIndexOrThrow(statement, "landingPath")
                    // One step is enough: true means the id-1 row exists and gets mapped, while
                    // false means there is no such row and the branch returns null.
                    return if (statement.step()) {
                        // The integer column is read as a Long and narrowed to Int, which keeps
                        // its low 32 bits.
                        val id = statement.getLong(idIndex).toInt()
                        // Each text column is tested with isNull first, so SQL NULL becomes Kotlin
                        // null instead of being passed to getText.
                        val utmSource = if (statement.isNull(utmSourceIndex)) null else statement.getText(utmSourceIndex)
                        val utmMedium = if (statement.isNull(utmMediumIndex)) null else statement.getText(utmMediumIndex)
                        val utmCampaign = if (statement.isNull(utmCampaignIndex)) null else statement.getText(utmCampaignIndex)
                        val utmAdset = if (statement.isNull(utmAdsetIndex)) null else statement.getText(utmAdsetIndex)
                        val utmAdsid = if (statement.isNull(utmAdsidIndex)) null else statement.getText(utmAdsidIndex)
                        val utmAd = if (statement.isNull(utmAdIndex)) null else statement.getText(utmAdIndex)
                        val utmAdid = if (statement.isNull(utmAdidIndex)) null else statement.getText(utmAdidIndex)
                        val utmContent = if (statement.isNull(utmContentIndex)) null else statement.getText(utmContentIndex)
                        val utmCid = if (statement.isNull(utmCidIndex)) null else statement.getText(utmCidIndex)
                        val landingPath = if (statement.isNull(landingPathIndex)) null else statement.getText(landingPathIndex)
                        AppsFlyerAttribution(
                            id, utmSource, utmMedium, utmCampaign, utmAdset, utmAdsid,
                            utmAd, utmAdid, utmContent, utmCid, landingPath
                        )
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            25 -> {
                val connection = p1 as SQLiteConnection
                // Loads every downloaded episode; with no ORDER BY, rows come back in whatever
                // order SQLite yields.
                val statement = connection.prepare("SELECT * FROM downloaded_episodes")
                try {
                    // All seventeen column indexes are resolved once, before the loop, and reused
                    // for every row.
                    val episodeHashIndex = getColumnIndexOrThrow(statement, "episodeHash")
                    val seriesHashIndex = getColumnIndexOrThrow(statement, "seriesHash")
                    val seriesSlugIndex = getColumnIndexOrThrow(statement, "seriesSlug")
                    val seriesTitleIndex = getColumnIndexOrThrow(statement, "seriesTitle")
                    val episodeNumberIndex = getColumnIndexOrThrow(statement, "episodeNumber")
                    val seasonIndexIndex = getColumnIndexOrThrow(statement, "seasonIndex")
                    val qualityIndex = getColumnIndexOrThrow(statement, "quality")
                    val filePathIndex = getColumnIndexOrThrow(statement, "filePath")
                    val fileSizeIndex = getColumnIndexOrThrow(statement, "fileSize")
                    val downloadedAtIndex = getColumnIndexOrThrow(statement, "downloadedAt")
                    val durationIndex = getColumnIndexOrThrow(statement, "duration")
                    val thumbnailIndex = getColumnIndexOrThrow(statement, "thumbnail")
                    val episodeThumbnailIndex = getColumnIndexOrThrow(statement, "episodeThumbnail")
                    val hlsVideoIdIndex = getColumnIndexOrThrow(statement, "hlsVideoId")
                    val playAuthTokenIndex = getColumnIndexOrThrow(statement, "playAuthToken")
                    val totalEpisodeCountIndex = getColumnIndexOrThrow(statement, "totalEpisodeCount")
                    val subtitlesJsonIndex = getColumnIndexOrThrow(statement, "subtitlesJson")
                    val list = ArrayList<DownloadedEpisodeEntity>()
                    // Each step moves to the next row; an empty table makes the first step false,
                    // and an empty list is returned.
                    while (statement.step()) {
                        // Only thumbnail, episodeThumbnail, hlsVideoId, playAuthToken and
                        // subtitlesJson are null-checked; every other column is read directly.
                        val episodeHash = statement.getText(episodeHashIndex)
                        val seriesHash = statement.getText(seriesHashIndex)
                        val seriesSlug = statement.getText(seriesSlugIndex)
                        val seriesTitle = statement.getText(seriesTitleIndex)
                        val episodeNumber = statement.getLong(episodeNumberIndex).toInt()
                        val seasonIndex = statement.getLong(seasonIndexIndex).toInt()
                        val quality = statement.getText(qualityIndex)
                        val filePath = statement.getText(filePathIndex)
                        // fileSize and downloadedAt stay Long, while episodeNumber, seasonIndex,
                        // duration and totalEpisodeCount are narrowed to Int.
                        val fileSize = statement.getLong(fileSizeIndex)
                        val downloadedAt = statement.getLong(downloadedAtIndex)
                        val duration = statement.getLong(durationIndex).toInt()
                        val thumbnail = if (statement.isNull(thumbnailIndex)) null else statement.getText(thumbnailIndex)
                        val episodeThumbnail = if (statement.isNull(episodeThumbnailIndex)) null else statement.getText(episodeThumbnailIndex)
                        val hlsVideoId = if (statement.isNull(hlsVideoIdIndex)) null else statement.getText(hlsVideoIdIndex)
                        val playAuthToken = if (statement.isNull(playAuthTokenIndex)) null else statement.getText(playAuthTokenIndex)
                        val totalEpisodeCount = statement.getLong(totalEpisodeCountIndex).toInt()
                        val subtitlesJson = if (statement.isNull(subtitlesJsonIndex)) null else statement.getText(subtitlesJsonIndex)
                        // Arguments are passed positionally in the order the columns are read, so
                        // they must line up with DownloadedEpisodeEntity's parameter order.
                        list.add(
                            DownloadedEpisodeEntity(
                                episodeHash, seriesHash, seriesSlug, seriesTitle, episodeNumber, seasonIndex,
                                quality, filePath, fileSize, downloadedAt, duration, thumbnail,
                                episodeThumbnail, hlsVideoId, playAuthToken, totalEpisodeCount, subtitlesJson
                            )
                        )
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val connection = p1 as SQLiteConnection
                // Removes every downloaded-episode row in one statement; this branch does nothing
                // with the filePath values those rows hold.
                val statement = connection.prepare("DELETE FROM downloaded_episodes")
                try {
                    // A single step runs the DELETE; its Boolean result is ignored because a
                    // DELETE yields no rows.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            27 -> {
                val connection = p1 as SQLiteConnection
                // Same query and row mapping as branch 25, giving the same list of every
                // downloaded episode.
                val statement = connection.prepare("SELECT * FROM downloaded_episodes")
                try {
                    val episodeHashIndex = getColumnIndexOrThrow(statement, "episodeHash")
                    val seriesHashIndex = getColumnIndexOrThrow(statement, "seriesHash")
                    val seriesSlugIndex = getColumnIndexOrThrow(statement, "seriesSlug")
                    val seriesTitleIndex = getColumnIndexOrThrow(statement, "seriesTitle")
                    val episodeNumberIndex = getColumnIndexOrThrow(statement, "episodeNumber")
                    val seasonIndexIndex = getColumnIndexOrThrow(statement, "seasonIndex")
                    val qualityIndex = getColumnIndexOrThrow(statement, "quality")
                    val filePathIndex = getColumnIndexOrThrow(statement, "filePath")
                    val fileSizeIndex = getColumnIndexOrThrow(statement, "fileSize")
                    val downloadedAtIndex = getColumnIndexOrThrow(statement, "downloadedAt")
                    val durationIndex = getColumnIndexOrThrow(statement, "duration")
                    val thumbnailIndex = getColumnIndexOrThrow(statement, "thumbnail")
                    val episodeThumbnailIndex = getColumnIndexOrThrow(statement, "episodeThumbnail")
                    val hlsVideoIdIndex = getColumnIndexOrThrow(statement, "hlsVideoId")
                    val playAuthTokenIndex = getColumnIndexOrThrow(statement, "playAuthToken")
                    val totalEpisodeCountIndex = getColumnIndexOrThrow(statement, "totalEpisodeCount")
                    val subtitlesJsonIndex = getColumnIndexOrThrow(statement, "subtitlesJson")
                    val list = ArrayList<DownloadedEpisodeEntity>()
                    while (statement.step()) {
                        val episodeHash = statement.getText(episodeHashIndex)
                        val seriesHash = statement.getText(seriesHashIndex)
                        val seriesSlug = statement.getText(seriesSlugIndex)
                        val seriesTitle = statement.getText(seriesTitleIndex)
                        val episodeNumber = statement.getLong(episodeNumberIndex).toInt()
                        val seasonIndex = statement.getLong(seasonIndexIndex).toInt()
                        val quality = statement.getText(qualityIndex)
                        val filePath = statement.getText(filePathIndex)
                        val fileSize = statement.getLong(fileSizeIndex)
                        val downloadedAt = statement.getLong(downloadedAtIndex)
                        val duration = statement.getLong(durationIndex).toInt()
                        val thumbnail = if (statement.isNull(thumbnailIndex)) null else statement.getText(thumbnailIndex)
                        val episodeThumbnail = if (statement.isNull(episodeThumbnailIndex)) null else statement.getText(episodeThumbnailIndex)
                        val hlsVideoId = if (statement.isNull(hlsVideoIdIndex)) null else statement.getText(hlsVideoIdIndex)
                        val playAuthToken = if (statement.isNull(playAuthTokenIndex)) null else statement.getText(playAuthTokenIndex)
                        val totalEpisodeCount = statement.getLong(totalEpisodeCountIndex).toInt()
                        val subtitlesJson = if (statement.isNull(subtitlesJsonIndex)) null else statement.getText(subtitlesJsonIndex)
                        list.add(
                            DownloadedEpisodeEntity(
                                episodeHash, seriesHash, seriesSlug, seriesTitle, episodeNumber, seasonIndex,
                                quality, filePath, fileSize, downloadedAt, duration, thumbnail,
                                episodeThumbnail, hlsVideoId, playAuthToken, totalEpisodeCount, subtitlesJson
                            )
                        )
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            28 -> {
                val connection = p1 as SQLiteConnection
                // SUM over no rows yields SQL NULL, not 0, which is why the result is null-checked
                // below.
                val statement = connection.prepare("SELECT SUM(fileSize) FROM downloaded_episodes")
                try {
                    // Example: rows with fileSize 100 and 250 give 350, while an empty table gives
                    // NULL, which becomes null; column 0 is the only result column.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    // finally runs after the return value has been read, so the Long is taken
                    // before the statement is closed.
                    statement.close()
                }
            }
            else -> {
                // Every b not matched above lands here and gives Unit (its PayloadEvent cast is
                // in hLeftOut.kt).
                return Unit
            }
        }
    }
}
