/*
 * Holds eight unrelated suspend bodies in one SuspendLambda subclass. caseIndex selects the body,
 * and each body reads a receiver and up to three captured arguments. invoke builds a fresh
 * instance through create and runs invokeSuspend on it. Each branch casts its inputs to the types
 * it expects, so every index must be paired with matching arguments or a ClassCastException
 * follows. The branches cover downloads effects, purchase events, paywall products, subtitle
 * lookup, font loading, a pager launch, click binding and file removal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.series.ui

import app.player.PlaybackState
import app.player.VideoState
import app.series.autocapture.ClickableBinder
import app.series.events.FileEventSender
import app.player.PlayerActionCoroutine
import app.paywall.sheet.LambdaDispatcher
import app.paywall.PayWallState
import app.series.paywall.PayWallViewModel
import app.series.purchase.ProductEventsKind
import app.episodes.download.PurchasePendingEvent
import app.episodes.download.PurchaseSuccessEvent
import app.series.purchase.ShowBannerContentColumnHorizontal

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several suspend blocks chosen by caseIndex; receiver holds the block's receiver or the value it was created with.
class DownloadsSuspendLambda(
    private val caseIndex: Int,
    private var receiver: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Indices 0, 1 and 5 take the passed value as receiver, such as a collected event or a
     * CoroutineScope. The other indices keep this instance's receiver, and any index above 6
     * becomes 7.
     */
    override fun create(value: Any?, completion: Continuation<*>): DownloadsSuspendLambda {
        return when (caseIndex) {
            0 -> DownloadsSuspendLambda(0, value, arg1, arg2, arg3, completion as Continuation<Any?>)
            1 -> DownloadsSuspendLambda(1, value, arg1, arg2, arg3, completion as Continuation<Any?>)
            2 -> DownloadsSuspendLambda(2, this.receiver, arg1, arg2, arg3, completion as Continuation<Any?>)
            3 -> DownloadsSuspendLambda(3, this.receiver, arg1, arg2, arg3, completion as Continuation<Any?>)
            4 -> DownloadsSuspendLambda(4, this.receiver, arg1, arg2, arg3, completion as Continuation<Any?>)
            5 -> DownloadsSuspendLambda(5, value, arg1, arg2, arg3, completion as Continuation<Any?>)
            6 -> DownloadsSuspendLambda(6, this.receiver, arg1, arg2, arg3, completion as Continuation<Any?>)
            else -> DownloadsSuspendLambda(7, this.receiver, arg1, arg2, arg3, completion as Continuation<Any?>)
        }
    }

    /**
     * A new instance per call gives each collected value its own receiver. The success result
     * passed in is not read by any branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1, p2 as Continuation<*>).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // ChipContent runs the callback in arg2, ColumnHeaderLambda sends episode fields
                // to the eleven-parameter callback in arg3, and any other event type throws.
                val event = receiver as DownloadsEventBase
                if (event is ChipContent) {
                    (arg2 as () -> Unit).invoke()
                } else if (event is ColumnHeaderLambda) {
                    val onEvent = arg3 as (
                        title: String,
                        url: String,
                        season: Int,
                        episode: String,
                        isSeasonThumbnail: Boolean,
                        seasonThumbUrl: String?,
                        thumbUrl: String?,
                        position: Int,
                        state: String,
                        progress: Int,
                        subtitle: String?
                    ) -> Unit
                    // The subtitles are already strings. For example, ["a", "b"] becomes "[a,b]",
                    // and an empty list becomes null.
                    val episode = event.episode
                    onEvent(
                        episode.title,
                        episode.url,
                        episode.season,
                        episode.episodeName,
                        true,
                        episode.seasonThumbUrl,
                        episode.thumbUrl,
                        episode.position,
                        episode.state.name,
                        episode.progress,
                        episode.subtitles.takeIf { it.isNotEmpty() }?.joinToString(",", "[", "]") { it }
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            1 -> {
                // Success runs the callback in arg2, pending sets the flag in arg3 to true,
                // ShowBannerContentColumnHorizontal is accepted without action, and any other type
                // throws.
                val event = receiver as ProductEventsKind
                if (event is PurchaseSuccessEvent) {
                    (arg2 as () -> Unit).invoke()
                } else if (event is PurchasePendingEvent) {
                    (arg3 as MutableState<Boolean>).value = true
                } else if (event !is ShowBannerContentColumnHorizontal) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            2 -> {
                // The loop retries until compareAndSet succeeds, so a concurrent change to other
                // state fields is kept rather than overwritten.
                val flow = (this.receiver as PayWallViewModel).stateFlow
                val listA = arg1 as ArrayList<*>
                val listB = arg2 as ArrayList<*>
                val listWeb = arg3 as ArrayList<*>
                while (true) {
                    val sCurrent = flow.value as PayWallState
                    // Web products come first, then listB, then listA. For example, web [w], B
                    // [b1] and A [a1] give [w, b1, a1].
                    val resultProducts = listWeb + (listB + listA)
                    // When nothing is picked, selectedProductId becomes null.
                    val defaultProduct = com.facebook.appevents.j.n(
                        resultProducts,
                        (flow.value as PayWallState).useWebPackages
                    )
                    Log.d("MILO", "setProducts: defaultSelectedProduct: $defaultProduct")
                    if (flow.compareAndSet(
                            sCurrent,
                            sCurrent.copy(
                                products = resultProducts,
                                selectedProductId = defaultProduct?.productCode
                            )
                        )
                    ) {
                        break
                    }
                }
                return Unit
            }

            3 -> {
                // Shows the text of the subtitle whose time range contains the current position
                val state = arg1 as MutableState<List<Triple<Long, Long, String>>>
                val vs = this.receiver as VideoState
                // When the flag is off or no cues are loaded, nothing is written and the previous
                // text stays.
                if (vs.useWebPackages && state.value.isNotEmpty()) {
                    val positionMs = (arg2 as MutableIntState).intValue.toLong()
                    val subtitlesList = state.value

                    // Find subtitle where start <= positionMs && positionMs <= end
                    val matchingSubtitle = subtitlesList.firstOrNull {
                        val start = it.first
                        val end = it.second
                        // Both bounds are inclusive and the first match wins. With cues [0,1000]
                        // and [1000,2000], position 1000 shows the first cue, while 2500 matches
                        // neither and writes an empty string.
                        start <= positionMs && positionMs <= end
                    }

                    val subtitleText = matchingSubtitle?.third ?: ""
                    (arg3 as MutableState<String>).value = subtitleText
                }
                return Unit
            }

            4 -> {
                // Loads each font from assets and applies the style its name asks for
                val player = receiver as PlayerActionCoroutine
                val context = arg1 as Context
                val basePath = arg2 as String
                val fontDir = arg3 as String
                for (entry in player.fonts.values) {
                    // The parts are joined with no separator. For example, "fonts/", "Roboto" and
                    // ".ttf" give "fonts/Roboto.ttf".
                    val filePath = "$basePath${entry.family}$fontDir"
                    // A failure while loading or restyling a font is swallowed, so that entry
                    // keeps its previous typeface and the loop moves on.
                    try {
                        val typeface = Typeface.createFromAsset(context.assets, filePath)
                        try {
                            val style = when {
                                // The combined test must come first, because a style such as
                                // BoldItalic would also pass the italic-only test.
                                entry.style.contains("Italic") && entry.style.contains("Bold") -> Typeface.BOLD_ITALIC
                                entry.style.contains("Italic") -> Typeface.ITALIC
                                entry.style.contains("Bold") -> Typeface.BOLD
                                else -> Typeface.NORMAL
                            }
                            val styledTypeface = if (typeface.style != style) {
                                Typeface.create(typeface, style)
                            } else {
                                typeface
                            }
                            entry.typeface = styledTypeface
                        } catch (_: Exception) {
                        }
                    } catch (_: Exception) {
                    }
                }
                return Unit
            }

            5 -> {
                // The block is launched in the received scope with the two pager states and the
                // int state, and this body returns without waiting for it.
                val scope = this.receiver as CoroutineScope
                val coroutine = PlaybackState(
                    arg1 as PagerState,
                    arg2 as PagerState,
                    arg3 as MutableState<Int>,
                    null
                )
                scope.launch(block = coroutine)
                return Unit
            }

            6 -> {
                val view = this.receiver as View
                val s = arg1 as Pair<*, *>
                val list = arg2 as List<*>
                val launcher = arg3 as LambdaDispatcher
                // The result of ClickableBinder.bind becomes this block's result.
                return ClickableBinder.bind(view, s, list, launcher)
            }

            else -> {
                val path = arg1 as String
                val service = receiver as FileEventSender
                val dropped = arg2 as ArrayList<*>
                val retry = arg3 as ArrayList<*>
                // Only the last two dash-separated parts of the path are logged, so a-b-c-d logs
                // [c, d]. When the logger is null nothing is logged, but the file is still
                // removed.
                service.logger?.debug("--> remove file: ${path.split("-").takeLast(2)}, dropped events: ${dropped.size}, retry events: ${retry.size}")
                service.storage.removeFile(path)
                return Unit
            }
        }
    }
}
