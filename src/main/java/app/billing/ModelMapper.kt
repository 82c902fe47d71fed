/*
 * Maps one argument to a result chosen by the integer id fixed at construction, so one class can
 * stand in for many single-argument lambdas. Ids 0 to 6 turn network types (GainCoin, Tag lists,
 * SeriesDetail, ApiResponse pagination and data) into app model objects, with null inputs giving
 * null or an empty list. Later ids cast the argument to a Compose, navigation or paywall type and
 * then return a fixed value, set a flag on the argument, or hand it to another helper. The only
 * state is id; most cases cast without checking, so an argument of the wrong type throws
 * ClassCastException.
 */
package app.billing

import app.model2.toSeries
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.analytics.events.ScreenTracker
import app.mainscreen.MainScreenRoute
import app.model.ApiResponse
import app.model.GainCoin
import app.model.InviteCodeResponse
import app.model.Series
import app.model.SeriesDetail
import app.model.SimpleResponse
import app.model.Tag
import app.paywall.PaywallAction
import app.player.ReleaseEngineEffect
import com.bumptech.glide.e_2
import com.facebook.appevents.h
import com.teldetro.aresx.core.paywall.PayWall
import image.PainterState
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt

/**
 * Single-argument function whose behaviour is selected by [id].
 */
class ModelMapperKt(@JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * Dispatches on id; any id outside 0 to 23 reaches the else branch, and the opt-in is needed
     * for the testTagsAsResourceId setter in case 22.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                // A null GainCoin gives null instead of a settings object; otherwise the five
                // fields are copied one for one.
                val gainCoin = o as GainCoin?
                if (gainCoin != null) {
                    GainCoinSetting(
                        gainCoin.id,
                        gainCoin.coinAmount,
                        gainCoin.dailyLimit,
                        gainCoin.cooldown,
                        gainCoin.isActive
                    )
                } else {
                    null
                }
            }
            // Each Tag becomes a TagModel with the same id and name, keeping order, so an empty
            // list maps to an empty list.
            1 -> (o as List<Tag>).map { tag -> TagModel(tag.id, tag.name) }
            2 -> (o as List<Tag>).map { tag -> TagModel(tag.id, tag.name) }
            // Returns the same object, only typed as a nullable InviteCodeResponse.
            3 -> o as InviteCodeResponse?
            4 -> {
                // A null SeriesDetail gives null instead of a model.
                val seriesDetail = o as SeriesDetail?
                if (seriesDetail != null) {
                    // Null genres or seasons lists become empty lists, so this model never holds
                    // null for them, while each season's episodes and each episode's videoUrls and
                    // subtitles are mapped without a null check.
                    SeriesDetailModel(
                        seriesDetail.id,
                        seriesDetail.title,
                        seriesDetail.slug,
                        seriesDetail.description,
                        seriesDetail.isFavorite,
                        seriesDetail.coverUrl,
                        seriesDetail.trailerUrl,
                        seriesDetail.thumbnailUrl,
                        seriesDetail.posterUrl,
                        seriesDetail.category,
                        seriesDetail.episodeCount,
                        seriesDetail.isCompleted,
                        seriesDetail.freeEpisodeCount,
                        seriesDetail.unlockPrice,
                        seriesDetail.isNew,
                        seriesDetail.isTrending,
                        seriesDetail.isVip,
                        seriesDetail.isFeatured,
                        seriesDetail.createdAt,
                        seriesDetail.genres?.map { genre -> h.G(genre) } ?: emptyList(),
                        e_2.r(seriesDetail.statistics),
                        seriesDetail.seasons?.map { season ->
                            SeasonModel(
                                season.number,
                                season.id,
                                season.title,
                                season.description,
                                season.thumbnailUrl,
                                season.createdAt,
                                season.isLocked,
                                season.isFree,
                                season.releaseDate,
                                season.episodes.map { episode ->
                                    val seasonId = season.id
                                    // seasonId comes from the enclosing season, so each
                                    // EpisodeModel records which season it was built under.
                                    EpisodeModel(
                                        episode.id,
                                        episode.description,
                                        episode.thumbnailUrl,
                                        episode.title,
                                        episode.duration,
                                        episode.isWatched,
                                        episode.isUnlocked,
                                        episode.isFree,
                                        episode.isLiked,
                                        episode.number,
                                        episode.createdAt,
                                        episode.videoUrls.map { videoUrl ->
                                            VideoUrlModel(
                                                videoUrl.quality,
                                                videoUrl.url,
                                                videoUrl.resolution,
                                                videoUrl.type,
                                                videoUrl.size,
                                                videoUrl.codec
                                            )
                                        },
                                        episode.subtitles.map { subtitle ->
                                            SubtitleModel(subtitle.language, subtitle.label, subtitle.url)
                                        },
                                        seasonId
                                    )
                                }
                            )
                        } ?: emptyList(),
                        seriesDetail.updatedAt,
                        seriesDetail.language,
                        seriesDetail.releaseDate
                    )
                } else {
                    null
                }
            }
            5 -> {
                // Reads only the pagination block and ignores data.
                val response = o as ApiResponse<*>
                if (response.pagination != null) {
                    Log.e("TAVIN", "pagination:" + response.pagination)
                    // With pagination present, it is logged and its five fields are copied into
                    // the model.
                    PaginationModel(
                        response.pagination.currentPage,
                        response.pagination.lastPage,
                        response.pagination.perPage,
                        response.pagination.total,
                        response.pagination.hasMore
                    )
                } else {
                    Log.e("TAVIN", "pagination:else")
                    // Without pagination the result is PaginationModel built from 0 alone, so
                    // callers always get a non-null model.
                    PaginationModel(0)
                }
            }
            6 -> {
                // data is treated as a list of Series; null data gives an empty list, and each
                // item goes through toSeries with null as the second argument.
                val response = o as ApiResponse<*>
                (response.data as List<Series>?)?.map { series -> toSeries(series, null) } ?: emptyList()
            }
            // Identity: returns the argument unchanged without a cast.
            7 -> o
            8 -> {
                // The cast only checks the type; the result is always true whatever the response
                // holds.
                o as SimpleResponse
                true
            }
            // Cases 9 to 11 cast the argument and pass it straight to the named helper, returning
            // its result.
            9 -> PayWall.Client.a(o as String)
            10 -> ResourceFileSystem.d(o as ZipEntry)
            11 -> ZipFilesKt.a(o as ZipEntry)
            12 -> {
                // Cases 12 to 14 accept a String, discard it and return Unit.
                o as String
                Unit
            }
            13 -> {
                o as String
                Unit
            }
            14 -> {
                o as String
                Unit
            }
            15 -> {
                o as AnimatedContentTransitionScope<*>
                // Enter and exit are built with the same spec arguments, so both sides of the
                // transition share one timing.
                ContentTransform(
                    EnterExitTransitionKt.b(AnimationSpecKt.c(1000, 6, null), 2),
                    EnterExitTransitionKt.c(AnimationSpecKt.c(1000, 6, null), 2)
                )
            }
            16 -> {
                o as DisposableEffectScope
                // The screen view is recorded as soon as the effect starts, before
                // ReleaseEngineEffect(6) is returned.
                ScreenTracker.trackScreen("coin_store")
                ReleaseEngineEffect(6)
            }
            17 -> {
                o as PaywallAction
                Unit
            }
            18 -> {
                val builder = o as PopUpToBuilder
                // inclusive makes the popUpTo destination itself leave the back stack along with
                // everything above it.
                builder.inclusive = true
                Unit
            }
            19 -> {
                val builder = o as PopUpToBuilder
                builder.inclusive = true
                Unit
            }
            20 -> {
                o as DisposableEffectScope
                // Same as id 16 but returns ReleaseEngineEffect(7) and records no screen view.
                ReleaseEngineEffect(7)
            }
            21 -> {
                val builder = o as NavOptionsBuilder
                // Pops back to and including MainScreenRoute, so it is not left beneath the new
                // destination.
                builder.popUpTo(MainScreenRoute) { inclusive = true }
                Unit
            }
            22 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Exposes Compose test tags as Android resource ids for this node and its subtree.
                receiver.testTagsAsResourceId = true
                Unit
            }
            // Returns the argument as given, typed as a nullable PainterState.
            23 -> o as PainterState?
            else -> {
                // Fallback for any other id: only checks the argument type and returns Unit.
                o as Placeable.PlacementScope
                Unit
            }
        }
    }
}
