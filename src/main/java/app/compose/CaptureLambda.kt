/*
 * Packs five unrelated single-argument lambda bodies into one Function1. The constructor stores up
 * to five captured values and a selector, and invoke casts those captures and its argument to the
 * types the chosen branch expects. Selector 0 passes resolution items to a lazy grid scope.
 * Selector 1 registers an activity-result contract inside a disposable effect. Selector 2 adds up
 * packed prefetch sizes and calls a callback once a counter reaches a size. Selector 3 draws a
 * text cursor, selector 4 fills a legacy text input request, and any other value runs a back-stack
 * pop step. Branches 1, 2 and the last one write into captured objects, which carry state between
 * calls.
 */
package app.compose

import android.os.Bundle
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.`ActivityResultRegistryKt$rememberLauncherForActivityResult$lambda$4$0$$inlined$onDispose$1`
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.J_2
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursor_androidKt
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import app.paywall.PaywallHost
import app.player.ResolutionGridItem
import app.player.VideoState
import app.series.ui.IndexedGetter
import kotlinx.coroutines.CoroutineScope
import kotlin.math.floor
import kotlin.math.round
import kotlin.jvm.internal.Ref

/**
 * One [Function1] carrying several unrelated lambda bodies; [selector] picks the body
 * and [first]..[fifth] hold its captured values.
 */
class CaptureLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Forwards its arguments to the primary constructor with selector fixed at 2. onClick becomes
     * fourth and season becomes fifth, which matches the casts in branch 2, and ignored is
     * dropped.
     */
    constructor(
        episodeListData: ArrayList<Any?>?,
        orientation: Ref.IntRef,
        seasonsInternal: List<Any?>,
        season: Function1<Any?, Any?>?,
        ignored: Int,
        onClick: LazyGridMeasureResult,
    ) : this(episodeListData, orientation, seasonsInternal, onClick, season, 2)

    /**
     * Each capture is cast without a check, so an instance must be built with its captures in
     * exactly the order its branch reads them; otherwise a ClassCastException is thrown here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            // Passes the quality count, an IndexedGetter over the same list, and the
            // ResolutionGridItem wrapped as a composable lambda to the grid scope.
            0 -> {
                val qualities = first as List<*>
                val videoState = second as VideoState
                val scope = third as CoroutineScope
                val sheetState = fourth as SheetState
                val process = fifth as Function1<Any?, Any?>
                val lazyVerticalGrid = p1 as LazyGridScope
                val size = qualities.size
                val indexedGetter = IndexedGetter(qualities, 9)
                val gridItem = ResolutionGridItem(qualities, videoState, scope, sheetState, process, 1)
                lazyVerticalGrid.g(size, null, indexedGetter, ComposableLambdaImpl(-1117249557, gridItem, true))
                return Unit
            }
            // Runs as a disposable effect body. It stores the launcher returned by
            // registry.register in the holder, then returns an object built around that same
            // holder as the effect's dispose result, so registration must happen first.
            1 -> {
                val activityResultLauncherHolder = first as ActivityResultLauncherHolder<Any?>
                val registry = second as ActivityResultRegistry
                val key = third as String
                val contract = fourth as ActivityResultContract<Any?, Any?>
                val currentOnResult = fifth as MutableState<*>
                p1 as DisposableEffectScope
                activityResultLauncherHolder.a = registry.register(key, contract, PaywallHost(currentOnResult, 18))
                return `ActivityResultRegistryKt$rememberLauncherForActivityResult$lambda$4$0$$inlined$onDispose$1`(activityResultLauncherHolder)
            }
            2 -> {
                val list = first as MutableList<Any?>?
                val intRef = second as Ref.IntRef
                val list2 = third as List<*>
                val function1 = fifth as Function1<Any?, Any?>?
                val gridMeasureResult = fourth as LazyGridMeasureResult
                val prefetchScope = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                var slotIndex = 0
                // Adds one 32-bit half of each packed value. For example, the value (100 shl 32)
                // or 200 adds 200 when the measured grid is vertical and 100 otherwise.
                val slotCount = prefetchScope.b()
                for (i2 in 0 until slotCount) {
                    // packed size: low 32 bits for vertical grids, high 32 bits otherwise
                    slotIndex += (if (gridMeasureResult.q == Orientation.Vertical) prefetchScope.a(i2) and 0xffffffffL else prefetchScope.a(i2) shr 32).toInt()
                }
                // A null list means nothing is recorded, and the callback below is skipped as
                // well.
                if (list != null) {
                    list.add(slotIndex)
                }
                // The counter is not raised on the call that matches, so once it equals list2.size
                // every later call invokes function1 again. Starting from 0 with list2 of size 2,
                // the first two calls raise the counter to 2 and the third call invokes function1.
                if (intRef.element == list2.size) {
                    if (function1 != null && list != null) {
                        function1.invoke(LazyGridPrefetchResultScopeImpl(list))
                    }
                } else {
                    intRef.element++
                }
                return Unit
            }
            // Draws the text cursor as a vertical line over the drawn content.
            3 -> {
                val cursorAnim = first as CursorAnimationState
                val affineOffsetMap = second as OffsetMapping
                val legacyValue = third as TextFieldValue
                val legacyLatestState = fourth as LegacyTextFieldState
                val cursorBrush = fifth as Brush
                val drawWithContent = p1 as ContentDrawScope
                drawWithContent.a1()
                val cursorAlpha = (cursorAnim.c as SnapshotMutableFloatStateImpl).a()
                // An alpha of exactly zero skips all cursor drawing.
                if (cursorAlpha != 0.0f) {
                    // selection start is kept in the high 32 bits
                    val textOffset = affineOffsetMap.b((legacyValue.b shr 32).toInt())
                    val proxy: TextLayoutResultProxy? = legacyLatestState.d()
                    // With no layout proxy the cursor rect falls back to all zeros, so the cursor
                    // starts at x 0 before clamping.
                    val rectC = if (proxy != null) proxy.a.c(textOffset) else Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    var cursorWidth = floor(drawWithContent.a2(TextFieldCursor_androidKt.a))
                    // The width is floored and kept at least 1, so 0.6 floors to 0 and becomes 1,
                    // and 2.7 becomes 2.
                    if (cursorWidth < 1.0f) {
                        cursorWidth = 1.0f
                    }
                    var cursorX = rectC.a + (cursorWidth / 2)
                    val cursorMaxX = Float.fromBits((drawWithContent.d() shr 32).toInt()) - (cursorWidth / 2)
                    // The centre is clamped to [width/2, high float of d() minus width/2]. The
                    // upper clamp runs first, so if the area is narrower than the stroke, the
                    // lower bound wins.
                    if (cursorX > cursorMaxX) {
                        cursorX = cursorMaxX
                    }
                    if (cursorX < cursorWidth / 2) {
                        cursorX = cursorWidth / 2
                    }
                    // Odd widths are centred on a half pixel and even widths on a whole one, so
                    // both stroke edges fall on integer x. Width 1 at 10.3 gives 10.5 (spanning 10
                    // to 11), and width 2 at 10.3 gives 10.0.
                    val cursorXLod = if (cursorWidth.toInt() % 2 == 1) floor(cursorX) + 0.5f else round(cursorX)
                    // Both points carry the same x bits in the high half; the low half holds
                    // rectC.b for the start and rectC.d for the end.
                    drawWithContent.X0(
                        cursorBrush,
                        (cursorXLod.toRawBits().toLong() shl 32) or (rectC.b.toRawBits().toLong() and 0xffffffffL),
                        (cursorXLod.toRawBits().toLong() shl 32) or (0xffffffffL and rectC.d.toRawBits().toLong()),
                        cursorWidth,
                        cursorAlpha
                    )
                }
                return Unit
            }
            // Copies the value, IME options and both callbacks into the request. The last three
            // fields come from the adapter's node and are each null when the adapter has no node.
            4 -> {
                val legacyState = first as TextFieldValue
                val androidLegacyPlatformTextInputServiceAdapter: LegacyPlatformTextInputServiceAdapter = second as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = third as ImeOptions
                val legacyOnEditCommand = fourth as J_2
                val legacyOnImeAction = fifth as Function1<Any?, Any?>
                val legacyTextInputMethodRequest = p1 as LegacyTextInputMethodRequest
                val legacyPlatformTextInputNode: LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode? = androidLegacyPlatformTextInputServiceAdapter.a
                legacyTextInputMethodRequest.i = legacyState
                legacyTextInputMethodRequest.j = imeOptions
                legacyTextInputMethodRequest.d = legacyOnEditCommand
                legacyTextInputMethodRequest.e = legacyOnImeAction
                legacyTextInputMethodRequest.f = if (legacyPlatformTextInputNode != null) legacyPlatformTextInputNode.W0() else null
                legacyTextInputMethodRequest.g = if (legacyPlatformTextInputNode != null) legacyPlatformTextInputNode.D0() else null
                legacyTextInputMethodRequest.h = if (legacyPlatformTextInputNode != null) legacyPlatformTextInputNode.getViewConfiguration() else null
                return Unit
            }
            else -> {
                // Every selector outside 0 to 4 lands here.
                val proposedPopup = first as Ref.BooleanRef
                val poppedChain = second as ArrayList<Any?>
                val predicateMet = third as Ref.IntRef
                val controller = fourth as NavControllerImpl
                val bundle = fifth as Bundle?
                val backStackEntry = p1 as NavBackStackEntry
                // The flag is set to true on every call, whether or not the entry is found.
                proposedPopup.element = true
                val popIndex = poppedChain.indexOf(backStackEntry)
                val popList: List<Any?>
                // The slice runs from the last recorded end through the entry, and the start then
                // moves past it. With the start at 0 and the entry at index 2, indices 0 to 2 are
                // passed on and the start becomes 3. An entry not in the chain passes an empty
                // list and leaves the start unchanged.
                if (popIndex != -1) {
                    val nextIndex = popIndex + 1
                    popList = poppedChain.subList(predicateMet.element, nextIndex)
                    predicateMet.element = nextIndex
                } else {
                    popList = emptyList()
                }
                controller.a(backStackEntry.c, bundle, backStackEntry, popList)
                return Unit
            }
        }
    }
}
