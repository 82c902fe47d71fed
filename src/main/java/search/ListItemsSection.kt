/*
 * Renders one of three search result sections inside a lazy list item, chosen by kind: 0 gives the
 * suggested section, 1 the popular section and any other value the for-you section. Each branch
 * reads its title and entries from header and spacingRecommendation. It then builds or reuses two
 * callbacks through the composer's F and A calls, and passes them with the query to the matching
 * render function. All three branches follow the same steps and differ only in the fields,
 * callback numbers and section they use.
 */
package search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import callbacks.ItemCallback
import app.pager.SearchForYouSection
import popular.PopularSection
import suggested.SuggestedSection

/**
 * Called as a three-argument function whose arguments are cast to LazyItemScope, Composer and Int,
 * so a call with other types fails at the cast.
 */
class ListItemsSection(
    val header: SearchLocalization,
    val spacingRecommendation: SearchState,
    val sectionModifier: Function1<*, *>,
    val onItemClick: Function1<*, *>,
    val kind: Int,
) : Function3<Any, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val kind = kind
        val p1 = p1 as LazyItemScope
        val p2 = p2 as Composer
        val p3 = p3 as Int
        // An instance always takes the same branch because kind is fixed at construction, and
        // negative values or values above 1 fall to the for-you branch.
        when (kind) {
            0 -> {
                // The first argument to z keeps only bit 0 of p3, and the second is false only
                // when bits 0 and 4 together give exactly 16. For example, p3 = 16 gives 16 and 17
                // = 16, so false, while p3 = 17 or p3 = 0 gives true. When z returns false,
                // nothing is rendered and k is called instead.
                if (p2.z(p3 and 1, (p3 and 17) != 16)) {
                    val localization = header
                    val title = localization.suggestedTitle
                    val subtitle = localization.sectionSubtitle
                    val state = spacingRecommendation
                    // A null query becomes an empty string, so render always receives a non-null
                    // query.
                    val query = state.query ?: ""
                    val entries = state.suggestedItems
                    val action = sectionModifier
                    // Using or instead of || runs all three checks (o on the action, o on the
                    // localization and H on the state) even when an earlier one returns true.
                    val changed2 = p2.o(action) or p2.o(localization) or p2.H(state)
                    val rememberedValue2 = p2.F()
                    val onAction: Function0<*>

                    // A new ActionCallback, tagged 1 in this branch, is built and stored with A
                    // when any input check returned true or F returned Composer.Companion.a;
                    // otherwise the value from F is cast back and reused.
                    if (changed2 || rememberedValue2 === Composer.Companion.a) {
                        onAction = ActionCallback(action, localization, state, 1)
                        p2.A(onAction)
                    } else {
                        onAction = rememberedValue2 as Function0<*>
                    }

                    val itemClick = onItemClick
                    // The item-click callback depends only on onItemClick, so a change to header
                    // or state does not rebuild it.
                    val changed4 = p2.o(itemClick)

                    var rememberedValue4 = p2.F()
                    if (changed4 || rememberedValue4 === Composer.Companion.a) {
                        rememberedValue4 = ItemCallback(15, itemClick)
                        p2.A(rememberedValue4)
                    }

                    // The final argument is the constant 0 in all three render calls.
                    SuggestedSection.render(
                        title,
                        subtitle,
                        entries,
                        query,
                        onAction,
                        rememberedValue4 as Function1<*, *>,
                        p2,
                        0
                    )
                } else {
                    p2.k()
                }
            }

            // Uses the same steps as kind 0, but with popularTitle, popularItems, ActionCallback
            // tag 2 and ItemCallback tag 16.
            1 -> {
                if (p2.z(p3 and 1, (p3 and 17) != 16)) {
                    val localization = header
                    val title = localization.popularTitle
                    val subtitle = localization.sectionSubtitle
                    val state = spacingRecommendation
                    val query = state.query ?: ""
                    val entries = state.popularItems
                    val action = sectionModifier
                    val changed2 = p2.o(action) or p2.o(localization) or p2.H(state)
                    val rememberedValue2 = p2.F()
                    val onAction: Function0<*>

                    if (changed2 || rememberedValue2 === Composer.Companion.a) {
                        onAction = ActionCallback(action, localization, state, 2)
                        p2.A(onAction)
                    } else {
                        onAction = rememberedValue2 as Function0<*>
                    }

                    val itemClick = onItemClick
                    val changed4 = p2.o(itemClick)

                    var rememberedValue4 = p2.F()
                    if (changed4 || rememberedValue4 === Composer.Companion.a) {
                        rememberedValue4 = ItemCallback(16, itemClick)
                        p2.A(rememberedValue4)
                    }

                    PopularSection.render(
                        title,
                        subtitle,
                        entries,
                        query,
                        onAction,
                        rememberedValue4 as Function1<*, *>,
                        p2,
                        0
                    )
                } else {
                    p2.k()
                }
            }

            else -> {
                // Uses the same steps again, with forYouTitle, forYouItems, ActionCallback tag 0
                // and ItemCallback tag 14, rendered by SearchForYouSection.
                if (p2.z(p3 and 1, (p3 and 17) != 16)) {
                    val localization = header
                    val title = localization.forYouTitle
                    val subtitle = localization.sectionSubtitle
                    val state = spacingRecommendation
                    val query = state.query ?: ""
                    val entries = state.forYouItems
                    val action = sectionModifier
                    val changed2 = p2.o(action) or p2.o(localization) or p2.H(state)
                    val rememberedValue2 = p2.F()
                    val onAction: Function0<*>
                    if (changed2 || rememberedValue2 === Composer.Companion.a) {
                        onAction = ActionCallback(action, localization, state, 0)
                        p2.A(onAction)
                    } else {
                        onAction = rememberedValue2 as Function0<*>
                    }

                    val itemClick = onItemClick
                    val changed4 = p2.o(itemClick)

                    var rememberedValue4 = p2.F()
                    if (changed4 || rememberedValue4 === Composer.Companion.a) {
                        rememberedValue4 = ItemCallback(14, itemClick)
                        p2.A(rememberedValue4)
                    }

                    SearchForYouSection.render(
                        title,
                        subtitle,
                        entries,
                        query,
                        onAction,
                        rememberedValue4 as Function1<*, *>,
                        p2,
                        0
                    )
                } else {
                    p2.k()
                }
            }
        }

        // Every path returns Unit, whether it rendered or skipped.
        return Unit
    }
}
