/*
 * Packs one of three argument sets into seven untyped fields and unpacks them on invocation,
 * choosing the shape by kind. Kind 0 takes a Context and returns a FrameLayout whose only child is
 * a VideoSurfaceView. That view is wired to an EngineStrategyListener and a kind 1
 * PlayerCallbacks, and both share the caller's engine state. Kinds 1 and 2 take a LazyListScope,
 * add rows to it and return Unit. Each secondary constructor fixes the kind that matches the
 * layout it stores, and invoke casts the fields back on that assumption.
 */
package app.carousel

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.foryou.PagerLambda
import app.episodes.download.PaywallContentLambda
import app.player.VideoSurfaceView
import search.CarouselStaticContent
import search.ListItemsSection
import search.SearchLocalization
import search.SearchScreens
import search.SearchState
import app.ui.compose.NativeAdItemContent
import app.ads.NativeAdViewModel

/**
 * Every field is typed Any, and its meaning depends on kind. For example, label is a String for
 * kind 0, a List for kind 1 and a SearchState for kind 2. The constructor is private, so only the
 * three secondary constructors can set kind, which keeps the casts in invoke in line with what was
 * stored.
 */
class CarouselContent private constructor(
    val kind: Int,
    val label: Any,
    val key: Any,
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val extra: Any,
) : (Any?) -> Any? {

    /**
     * Kind 0 arguments. playRequested and engine are stored as the caller's own MutableState
     * objects and passed on unchanged, so the view built later reads and writes state that the
     * caller also observes.
     */
    constructor(
        text: String,
        shareKey: String,
        trackEpisode: () -> Unit,
        trackTrailer: () -> Unit,
        playRequested: MutableState<Any?>,
        engine: MutableState<Any?>,
    ) : this(
        kind = 0,
        label = text,
        key = shareKey,
        primary = trackEpisode,
        secondary = trackTrailer,
        tertiary = playRequested,
        extra = engine,
    )

    /**
     * Kind 1 arguments. The list supplies both the row count and the data handed to every row.
     */
    constructor(
        items: List<Any?>,
        text: String,
        localization: SearchLocalization,
        traceIp: String,
        trackIp: String,
        onViewAll: (Any?) -> Any?,
    ) : this(
        kind = 1,
        label = items,
        key = text,
        primary = localization,
        secondary = traceIp,
        tertiary = trackIp,
        extra = onViewAll,
    )

    /**
     * Kind 2 arguments. nativeAd is only used when the SearchState reports a non-premium user.
     */
    constructor(
        viewModel: SearchState,
        text: String,
        detail: SearchLocalization,
        onDetail: (Any?) -> Any?,
        onWatch: (Any?) -> Any?,
        nativeAd: NativeAdViewModel,
    ) : this(
        kind = 2,
        label = viewModel,
        key = text,
        primary = detail,
        secondary = onDetail,
        tertiary = onWatch,
        extra = nativeAd,
    )

    /**
     * value must be a Context for kind 0 and a LazyListScope for every other kind, otherwise the
     * cast throws ClassCastException. Kind 0 returns the new view, and the other kinds return Unit
     * after adding items.
     */
    override fun invoke(value: Any?): Any? {
        // kind 0 builds the player view, kind 1 and 2 fill a LazyColumn
        when (kind) {
            0 -> {
                val text = label as String
                val trackEpisode = primary as () -> Unit
                val trackTrailer = secondary as () -> Unit
                val playRequested = tertiary as MutableState<Any?>
                val engine = extra as MutableState<Any?>
                val context = value as Context
                // The FrameLayout is the returned root. LayoutParams(-1, -1) means MATCH_PARENT in
                // both directions, so the surface fills it.
                return FrameLayout(context).apply {
                    // The listener and the kind 1 callback receive the same engine state. The
                    // surface callback can therefore stop and release whatever engine that state
                    // holds and then reset it to null.
                    addView(
                        VideoSurfaceView(
                            context = context,
                            listener = EngineStrategyListener(
                                context = context,
                                shareKey = key as String,
                                text = text,
                                trackEpisode = trackEpisode,
                                trackTrailer = trackTrailer,
                                playRequested = playRequested,
                                engine = engine,
                            ),
                            callback = PlayerCallbacks(
                                state = engine,
                                kind = 1,
                            ),
                            viewType = 6,
                        ),
                        FrameLayout.LayoutParams(-1, -1),
                    )
                }
            }

            1 -> {
                val items = label as List<Any?>
                val localization = primary as SearchLocalization
                val traceIp = secondary as String
                val trackIp = tertiary as String
                val onViewAll = extra as (Any?) -> Any?
                val listScope = value as LazyListScope
                // Adds items.size rows, each drawn by a PagerLambda that is given the whole list,
                // with key as style and traceIp and trackIp as langCode and carouselState. An
                // empty list adds no rows.
                listScope.items(
                    items.size,
                    itemContent = PagerLambda(
                        searchLoc = localization,
                        style = key as String,
                        headerActions = items,
                        langCode = traceIp,
                        carouselState = trackIp,
                        onViewAll = onViewAll,
                        kind = 2,
                    ),
                )
            }

            else -> {
                val viewModel = label as SearchState
                val detail = primary as SearchLocalization
                val onDetail = secondary as (Any?) -> Any?
                val onWatch = tertiary as (Any?) -> Any?
                val nativeAd = extra as NativeAdViewModel
                val listScope = value as LazyListScope
                // The header is added first so it stays at the top. It gets hasNewReleases, key as
                // its text and the localized view-all label.
                SearchScreens.addHeaderItem(
                    listScope,
                    viewModel.hasNewReleases,
                    key as String,
                    detail.viewAllText,
                )
                // The list order follows the order of these calls: header, paywall block,
                // separator, section 0, separator, section 1, separator, optional ad, then section
                // 2. The three sections share detail, onDetail and onWatch and differ only by
                // kind.
                listScope.item(
                    content = PaywallContentLambda(
                        searchLoc = detail,
                        carouselState = viewModel,
                        homeAdLayout = onDetail,
                        kind = 3,
                    ),
                )
                listScope.item(content = CarouselStaticContent.firstSeparator)
                listScope.item(
                    content = ListItemsSection(
                        searchLoc = detail,
                        carouselState = viewModel,
                        homeAdLayout = onDetail,
                        onHeaderAction = onWatch,
                        kind = 0,
                    ),
                )
                listScope.item(content = CarouselStaticContent.secondSeparator)
                listScope.item(
                    content = ListItemsSection(
                        searchLoc = detail,
                        carouselState = viewModel,
                        homeAdLayout = onDetail,
                        onHeaderAction = onWatch,
                        kind = 1,
                    ),
                )
                listScope.item(content = CarouselStaticContent.thirdSeparator)
                // For premium users the ad row is skipped, so section 2 comes straight after the
                // third separator.
                if (!viewModel.isPremium) {
                    listScope.item(
                        content = NativeAdItemContent(
                            nativeAd = nativeAd,
                            kind = 2,
                        ),
                    )
                }
                listScope.item(
                    content = ListItemsSection(
                        searchLoc = detail,
                        carouselState = viewModel,
                        homeAdLayout = onDetail,
                        onHeaderAction = onWatch,
                        kind = 2,
                    ),
                )
            }
        }
        // Only kinds 1 and 2 reach this point, because kind 0 has already returned its view.
        return Unit
    }
}
