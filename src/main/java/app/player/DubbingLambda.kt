/*
 * Bundles several callbacks into one Function1 whose mode, fixed at construction, picks the branch
 * that runs. Every branch casts first, second and the invoke argument to the types it needs, and
 * maxSize plays a different role in each. Mode 0 fills a lazy grid with a season's episodes. Mode
 * 1 places a placeable shifted by a clamped scroll offset. Modes other than 0, 1 and 2 walk a
 * packed map and handle the entries whose stored int differs from maxSize.
 */
package app.player

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.Placeable
import app.model3.SeriesSeason
import app.series.ui.IndexedGetter

class DubbingLambda(val first:Any?, val maxSize:Int, val second:Any?, val mode: Int):Function1<Any?, Any?>
{
    /**
     * Inputs are cast without other checks, so arguments meant for a different mode fail with
     * ClassCastException once that branch runs.
     */
    override fun invoke(input: Any?):Any?= when (mode) {
        2 -> run {
            val placeables= first as ArrayList<Placeable>
            val pinnedPlaceables= second as ArrayList<Placeable>
            val measureResult =input as Placeable.PlacementScope
            val independentSumOfEpisodesHeight: Int? = placeables.maxOfOrNull { it.b }
            val totalHeightUpToTitle = maxOf(0, ((maxSize - (independentSumOfEpisodesHeight ?: 0)) / 2))
            val maxWidthOfPinned: Int? = pinnedPlaceables.maxOfOrNull { it.b }
            val maxWidthOfEpisodes: Int? = pinnedPlaceables.maxOfOrNull { it.c }
            // This placement path is never expected to complete
            throw NullPointerException()
        }
        0 -> {
            val season: SeriesSeason? = first as SeriesSeason?
            val onEpisodeClick=second as Function1<String,Unit>
            (input as LazyGridScope).run {
                // A null season gives an empty list, so the grid gets zero items instead of
                // failing.
                val episodes=season?.episodes ?: emptyList()
                // One episodes list feeds the count, the indexed getter and the item content, so
                // all three stay in step; maxSize, the season and the click callback are passed to
                // every item.
                g(episodes.size, null, IndexedGetter(episodes, 8), ComposableLambdaImpl(-1942245546, EpisodeGridItem(episodes,maxSize, season, onEpisodeClick), true))
            }
            Unit
        }
        1 -> {
            val node = first as ScrollNode
            val placeable = second as Placeable
            val scope = input as Placeable.PlacementScope
            // Offsets of zero or less become 0, so -5 gives 0 and 30 stays 30.
            val yOffset = (node.p.a as SnapshotMutableIntStateImpl).intValue.takeIf { it > 0 } ?: 0
            // With maxSize 100, an offset of 150 is capped to 100.
            val capped = if (yOffset <= maxSize) yOffset else maxSize
            val negativeScroll = -capped
            val q = node.q
            // When node.q is true the negated offset goes to y, otherwise to x, so an offset of 40
            // gives (0, -40) or (-40, 0).
            val xd = if(q) 0 else negativeScroll
            val yd = if(q) negativeScroll else 0

            // scope.b is true only around this one placement call and is reset right after it.
            scope.b = true
            Placeable.PlacementScope.w(scope, placeable, xd, yd, null, 12)
            scope.b = false
            Unit
        }

        else -> run {
            val recomposeScope=first as RecomposeScopeImpl
            val observed= second as MutableObjectIntMap<Any>
            val composer = input as Composition

            // Nothing happens unless the scope's e equals maxSize, observed equals the scope's f,
            // and the composition is a CompositionImpl.
            if(recomposeScope.e==maxSize && observed == recomposeScope.f && composer is CompositionImpl)
            {
                val keysArray= observed.a
                // Words up to index size - 2 are visited; a one-word array gives -1 and skips the
                // walk.
                val maxIndex=keysArray.size -2
                if (maxIndex >= 0)
                {
                    var i:Int=0
                    // Walks every occupied slot of the map, group by group
                    while (true)
                    {
                        var slot = keysArray[i]
                        // The mask keeps the high bit of each byte whose top two bits are 10; a
                        // word whose eight bytes all match is skipped whole.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L)
                        {
                            // bit is 8 for every word before maxIndex and 7 for the last word, so
                            // the last byte of that word is never read.
                            val bit=8 - (i - maxIndex).inv().ushr(31)
                            var jc=0

                            while(jc<bit)
                            {
                                // A byte below 128 marks a live slot at index word*8 + byte
                                // position, so word 2, byte 3 gives 19.
                                if ((slot and 0xffL) < 128L) {
                                    val index=(i shl 3) + jc
                                    val scope=observed.b[index]

                                    val stale = observed.c[index] != maxSize
                                    if (stale)
                                    {
                                        val recomposer=composer as CompositionImpl
                                        val observations = recomposer.h

                                        ScopeMap.c(observations, scope, recomposeScope)
                                        if (scope is DerivedState<*>) {
                                            val state = scope as DerivedState<Any?>
                                            if (!observations.c(state)) {
                                                ScopeMap.d(recomposer.k, state)
                                            }
                                            recomposeScope.g?.l(scope)
                                        }
                                    }
                                    // The entry is removed only after the calls above. The walk
                                    // reads the local copy in slot, so this removal does not
                                    // change the bytes that are still to be shifted.
                                    if (stale) observed.g(index)
                                }
                                slot=slot shr 8
                                jc=jc+1
                            }
                            // Only the last word checks fewer than eight bytes, so the walk ends
                            // there.
                            if (bit != 8) break
                        }
                        if(i==maxIndex){
                            break
                        }
                        else{
                            i++
                        }
                    }
                }
            }
            Unit
        }
    }
    /**
     * Builds a mode 2 instance from the first two lists and maxSize.
     */
    constructor(first: ArrayList<*>, maxSize: Int, second: ArrayList<*>, index: Int, thirdList: ArrayList<*>, fourthList: ArrayList<*>, extra: Int)
            :this(first, maxSize, second, 2)
}
