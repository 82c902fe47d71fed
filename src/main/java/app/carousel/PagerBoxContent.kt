package app.carousel

import androidx.compose.foundation.interaction.DragInteractionKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.PagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import app.banner.StateMapLambda
import effects.LifecycleEvents
import home.HomeAction
import lambdas.Callback3
import model.CarouselItem
import unnamed.PagerFling

// Content of the carousel's BoxWithConstraints: a horizontal pager with its effects and a page indicator
class PagerBoxContent(
    val pagerState: PagerState,
    val pageCount: Int,
    val pageSource: SlideState,
    val autoScroll: Boolean,
    val initialPage: Int,
    val secondaryPagerState: PagerState,
    val onPageSelected: HomeAction,
) : Callback3 {
    /**
     * Receives the BoxWithConstraints scope, the composer and the changed bitmask, in that order;
     * it always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as BoxWithConstraintsScope
        val composer = o1 as Composer
        var changed = o2 as Int
        // When bits 0 to 2 of changed are all clear, they are filled with 4 or 2 from
        // composer.o(scope).
        if ((changed and 6) == 0) {
            changed = changed or if (composer.o(scope)) 4 else 2
        }
        // The second argument is false only when changed and 0x13 is exactly 18 (bits 1 and 4 set,
        // bit 0 clear). For example, 0x12 gives false and 0x13 gives true.
        if (composer.z(changed and 1, (changed and 0x13) != 18)) {
            Dp.a(scope.f(), 480f)

            val interactionSource: MutableInteractionSource = pagerState.r_2
            val currentPageState: State<*> = pagerState.u
            val isDragged = DragInteractionKt.a(interactionSource, composer)
            val empty = Composer.Companion.a

            // Each of the five flags below is created only when composer.F() returns the empty
            // sentinel, so the initial false or 0 is set only on that read.
            var pressedValue = composer.F()
            if (pressedValue === empty) {
                pressedValue = SnapshotStateKt.g(false)
                composer.A(pressedValue)
            }
            val isPressed = pressedValue as MutableState<Boolean>
            var hoveredValue = composer.F()
            if (hoveredValue === empty) {
                hoveredValue = SnapshotStateKt.g(false)
                composer.A(hoveredValue)
            }
            val isHovered = hoveredValue as MutableState<Boolean>
            var focusedValue = composer.F()
            if (focusedValue === empty) {
                focusedValue = SnapshotStateKt.g(false)
                composer.A(focusedValue)
            }
            val isFocused = focusedValue as MutableState<Boolean>
            var offsetValue = composer.F()
            if (offsetValue === empty) {
                offsetValue = SnapshotStateKt.g(false)
                composer.A(offsetValue)
            }
            val isOffset = offsetValue as MutableState<Boolean>
            var resumeValue = composer.F()
            if (resumeValue === empty) {
                resumeValue = SnapshotStateKt.g(0)
                composer.A(resumeValue)
            }
            val resumeCount = resumeValue as MutableState<Int>

            val pages = pageCount
            val page: Int
            // This is a floor modulo that maps any page number into 0 until pages. With 5 pages,
            // -1 gives 4 and 12 gives 2. With zero pages it falls back to 0, which avoids a
            // division by zero.
            if (pages > 0) {
                val selectedPage = (currentPageState.value as Number).toInt()
                page = (selectedPage % pages + pages) % pages
            } else {
                page = 0
            }
            val pageSet = pageSource
            val items = pageSet.carouselItems
            // getOrNull makes an empty or short list give a null item, which leaves
            // hasTitleAndThumbnail false.
            val currentItem = items.getOrNull(page) as CarouselItem?

            val title = currentItem?.title
            val hasTitleAndThumbnail: Boolean
            // Both the title and the thumbnail must be non-blank. A blank or null value in either
            // one gives false.
            if (title != null && !title.isBlank()) {
                val thumbnail = currentItem?.thumbnailUrl
                hasTitleAndThumbnail = thumbnail != null && !thumbnail.isBlank()
            } else {
                hasTitleAndThumbnail = false
            }

            val trackHomePager = autoScroll
            // The effect object is rebuilt when autoScroll, the page count or pagerState changes,
            // but it is keyed here on trackHomePager alone.
            val autoScrollChanged = composer.q(trackHomePager) or composer.s(pages) or composer.o(pagerState)
            var pagerOffsetTrigger = composer.F()
            if (autoScrollChanged || pagerOffsetTrigger === empty) {
                pagerOffsetTrigger = AutoScrollEffect(trackHomePager, pages, pagerState, null)
                composer.A(pagerOffsetTrigger)
            }
            EffectsKt.e(composer, trackHomePager, pagerOffsetTrigger as Function2<Any?, Any?, Any?>)

            val pageFlagsChanged = composer.q(hasTitleAndThumbnail) or composer.q(trackHomePager)
            pagerOffsetTrigger = composer.F()
            // The two BannerState instances take the same two flags in swapped order and differ in
            // their last argument (0 or 1). This one is keyed on the wrapped page.
            if (pageFlagsChanged || pagerOffsetTrigger === empty) {
                pagerOffsetTrigger = BannerState(
                    hasTitleAndThumbnail, trackHomePager, isPressed, isHovered, isFocused, isOffset, null, 0
                )
                composer.A(pagerOffsetTrigger)
            }
            EffectsKt.e(composer, page, pagerOffsetTrigger as Function2<Any?, Any?, Any?>)

            val autoScrollFlagsChanged = composer.q(trackHomePager) or composer.q(hasTitleAndThumbnail)
            pagerOffsetTrigger = composer.F()
            if (autoScrollFlagsChanged || pagerOffsetTrigger === empty) {
                pagerOffsetTrigger = BannerState(
                    trackHomePager, hasTitleAndThumbnail, isPressed, isHovered, isFocused, isOffset, null, 1
                )
                composer.A(pagerOffsetTrigger)
            }
            EffectsKt.e(composer, trackHomePager, pagerOffsetTrigger as Function2<Any?, Any?, Any?>)

            // Lambda id 0 adds one to resumeCount on each ON_RESUME, and only while
            // hasTitleAndThumbnail is true.
            val resumeObserverChanged = composer.q(hasTitleAndThumbnail)
            pagerOffsetTrigger = composer.F()
            if (resumeObserverChanged || pagerOffsetTrigger === empty) {
                pagerOffsetTrigger = ComposeContentLambda(0, resumeCount, hasTitleAndThumbnail)
                composer.A(pagerOffsetTrigger)
            }
            LifecycleEvents.Observe(pagerOffsetTrigger as Function2<Any?, Any?, Any?>, composer, 0)

            val resumes = (resumeCount.value as Number).toInt()
            pagerOffsetTrigger = composer.F()
            // ResumeEffect is built once with no change check. Keying it on the resume count makes
            // each counted resume key it again.
            if (pagerOffsetTrigger === empty) {
                pagerOffsetTrigger = ResumeEffect(resumeCount, isPressed, isHovered, isFocused, isOffset, null, 0)
                composer.A(pagerOffsetTrigger)
            }
            EffectsKt.e(composer, resumes, pagerOffsetTrigger as Function2<Any?, Any?, Any?>)

            // Each branch passes its own number to composer.p. Either way, exactly one
            // composer.m() call follows the if/else.
            if (!items.isEmpty()) {
                composer.p(980389610)

                // There are six keys. initialPage and pageSet only force the effect object to be
                // rebuilt; they are not keys.
                val keys = arrayOfNulls<Any>(6)
                keys[0] = page
                keys[1] = CarouselComponents.isPressedValue(isPressed)
                keys[2] = isHovered.value
                keys[3] = CarouselComponents.isOffsetValue(isOffset)
                keys[4] = isDragged.value
                keys[5] = trackHomePager

                val syncChanged = composer.o(isDragged) or composer.q(trackHomePager) or composer.o(pageSet) or
                    composer.q(hasTitleAndThumbnail) or composer.o(pagerState)
                val startPage = initialPage
                val keysChanged = syncChanged or composer.s(startPage)
                var syncEffect = composer.F()
                if (keysChanged || syncEffect === empty) {
                    syncEffect = BannerStateful(
                        trackHomePager,
                        pageSet,
                        hasTitleAndThumbnail,
                        pagerState,
                        startPage,
                        isDragged,
                        isHovered,
                        isOffset,
                        isPressed,
                        null
                    )
                    composer.A(syncEffect)
                }

                EffectsKt.h(keys, syncEffect as Function2<Any?, Any?, Any?>, composer)
            } else {
                composer.p(972945425)
            }

            composer.m()
            CarouselComponents.PagerSync(pageSet, secondaryPagerState, pagerState, composer, 3072)
            var cacheValue = composer.F()
            if (cacheValue === empty) {
                cacheValue = SnapshotStateMap<Any?, Any?>()
                composer.A(cacheValue)
            }
            val pageCache = cacheValue as SnapshotStateMap<Any?, Any?>

            var scrollEnabledValue = composer.F()
            if (scrollEnabledValue === empty) {
                // scrollEnabledState is derived from pageCache through StateMapLambda and is built
                // only once.
                scrollEnabledValue = SnapshotStateKt.e(StateMapLambda(pageCache, 1))
                composer.A(scrollEnabledValue)
            }
            val scrollEnabledState = scrollEnabledValue as State<*>

            val columnMeasurePolicy: ColumnMeasurePolicy =
                ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer, 0)
            val compositeKeyHash = java.lang.Long.hashCode(composer.d())
            val localMap: PersistentCompositionLocalMap = composer.e()
            val baseModifier = Modifier.Companion.b
            val columnModifier = ComposedModifierKt.c(composer, baseModifier)
            val createNode = ComposeUiNode.Companion.b
            // When composer.w() is null, this throws NullPointerException before the column node
            // is started.
            if (composer.w() == null) {
                ComposablesKt.a()
                throw NullPointerException()
            }

            composer.j()
            if (composer.u()) {
                composer.J(createNode)
            } else {
                composer.f()
            }

            Updater.d(composer, columnMeasurePolicy, ComposeUiNode.Companion.f)
            Updater.d(composer, localMap, ComposeUiNode.Companion.e)
            Updater.a(composer, compositeKeyHash, ComposeUiNode.Companion.g)
            Updater.c(composer, ComposeUiNode.Companion.h)
            Updater.d(composer, columnModifier, ComposeUiNode.Companion.d)

            // This value is read during this pass and is then passed to the pager as
            // userScrollEnabled.
            val userScrollEnabled = scrollEnabledState.value as Boolean
            PagerKt.a(
                pagerState, null, null, null, 0.0f, null,
                PagerFling.behavior(pagerState, composer, 384, 2),
                userScrollEnabled, null, null, null,
                ComposableLambdaKt.b(
                    82669672,
                    PagerPageLambda(
                        pages,
                        pageSet,
                        pageCache,
                        pagerState,
                        trackHomePager,
                        isPressed,
                        isDragged,
                        onPageSelected,
                        isFocused,
                        isOffset,
                        resumeCount,
                        isHovered
                    ),
                    composer
                ),
                composer, 0, 15998
            )

            SpacerKt.a(composer, SizeKt.g(baseModifier, 8f))
            // The non-empty check keeps items.size from being zero in the modulo below.
            if (!items.isEmpty()) {
                composer.p(1225179475)
                // This uses a plain remainder by items.size, not pageCount. For example, page 7
                // with 5 items gives 2.
                val resolvedPage = (currentPageState.value as Number).toInt() % items.size
                CarouselComponents.PageIndicator(resolvedPage, items.size, composer, 384)
            } else {
                composer.p(1205817371)
            }

            composer.m()
            composer.g()
        } else {
            composer.k()
        }
        return Unit
    }
}
