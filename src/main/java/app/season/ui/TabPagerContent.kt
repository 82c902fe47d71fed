/*
 * Draws one pager page as a series card for one of five tab states. Each invoke casts the stored
 * state and click handler to the types its kind expects, and picks the list entry at the page
 * index. It then looks up or creates a scroll state for that entry's slug in the shared map.
 * Finally it passes the state's CDN URL, localized badge texts and language code to
 * renderSeriesCard. The instance is built once by the screen and called from the pager's page
 * lambda, so the map outlives individual pages.
 */
package app.season.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import continuewatching.ContinueWatchingState
import app.dubbed.DubbedState
import app.exclusive.ExclusiveState
import app.ui.renderSeriesCard
import home.HomeAction
import newreleases.NewReleasesState

/**
 * Pager page content shared by the season, continue watching, dubbed, exclusive and new releases tabs;
 * [kind] selects which state type [tabState] holds.
 */
class TabPagerContent(
    val tabState: Any?,
    val scrollStates: SnapshotStateMap<String, ScrollState>,
    val edgePadding: Float,
    val onItemClick: Function1<*, *>,
    val kind: Int
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Kinds 0 to 3 pick season, continue watching, dubbed and exclusive; every other value,
        // not just 4, falls through to new releases. A kind that doesn't match the real type of
        // tabState throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val seasonState = tabState as SeasonState
                val onClick = onItemClick as HomeAction
                // getOrNull returns null for a page past the end, for example page 3 of a 3-item
                // list, so the page is left blank instead of throwing; the safe call also covers a
                // null season list.
                val item = seasonState.seasonList?.getOrNull(page) ?: return
                // Scroll positions are keyed by slug, not page index, so a card keeps its offset
                // when swiped away and back, and the first visit stores ScrollState(0). Two items
                // with the same slug share one scroll state.
                val scrollState = scrollStates.getOrPut(item.slug) { ScrollState(0) }
                renderSeriesCard(
                    cardId = "season",
                    edgePadding = edgePadding,
                    cdnUrl = seasonState.cdnUrl.orEmpty(),
                    textExcl = seasonState.localization.textExclusiveBadge,
                    textDubd = seasonState.localization.textDubbedBadge,
                    textNew = seasonState.localization.textNewBadge,
                    textSeason = seasonState.localization.textSeasonBadge,
                    item = item,
                    languageCode = seasonState.currentLanguageCode,
                    scrollState = scrollState,
                    onItemClick = onClick
                )
            }
            1 -> {
                // Continue watching differs from the other kinds: its card is wrapped in a Box,
                // gets an empty cardId and asks renderSeriesCard for a placeholder.
                val continueWatchingState = tabState as ContinueWatchingState
                val onClick = onItemClick as HomeAction
                val item = continueWatchingState.continueWatchingList.getOrNull(page) ?: return
                val scrollState = scrollStates.getOrPut(item.slug) { ScrollState(0) }
                Box {
                    renderSeriesCard(
                        cardId = "",
                        edgePadding = edgePadding,
                        cdnUrl = continueWatchingState.cdnUrl.orEmpty(),
                        textExcl = continueWatchingState.localization.textExclusiveBadge,
                        textDubd = continueWatchingState.localization.textDubbedBadge,
                        textNew = continueWatchingState.localization.textNewBadge,
                        textSeason = continueWatchingState.localization.textSeasonBadge,
                        item = item,
                        languageCode = continueWatchingState.currentLanguageCode,
                        scrollState = scrollState,
                        showPlaceholder = true,
                        onItemClick = onClick
                    )
                }
            }
            2 -> {
                // Same steps as kind 0, using the dubbed list and the card id "dubbed".
                val state = tabState as DubbedState
                val onClick = onItemClick as HomeAction
                val item = state.dubbedList.getOrNull(page) ?: return
                val scrollState = scrollStates.getOrPut(item.slug) { ScrollState(0) }
                renderSeriesCard(
                    cardId = "dubbed",
                    edgePadding = edgePadding,
                    cdnUrl = state.cdnUrl.orEmpty(),
                    textExcl = state.localization.textExclusiveBadge,
                    textDubd = state.localization.textDubbedBadge,
                    textNew = state.localization.textNewBadge,
                    textSeason = state.localization.textSeasonBadge,
                    item = item,
                    languageCode = state.currentLanguageCode,
                    scrollState = scrollState,
                    onItemClick = onClick
                )
            }
            3 -> {
                val exclusiveState = tabState as ExclusiveState
                val onClick = onItemClick as HomeAction
                // The exclusive list may be null; the safe call then leaves the page empty, as it
                // does past the end of the list.
                val item = exclusiveState.exclusiveList?.getOrNull(page) ?: return
                val scrollState = scrollStates.getOrPut(item.slug) { ScrollState(0) }
                renderSeriesCard(
                    cardId = "exclusive",
                    edgePadding = edgePadding,
                    cdnUrl = exclusiveState.cdnUrl.orEmpty(),
                    textExcl = exclusiveState.localization.textExclusiveBadge,
                    textDubd = exclusiveState.localization.textDubbedBadge,
                    textNew = exclusiveState.localization.textNewBadge,
                    textSeason = exclusiveState.localization.textSeasonBadge,
                    item = item,
                    languageCode = exclusiveState.currentLanguageCode,
                    scrollState = scrollState,
                    onItemClick = onClick
                )
            }
            else -> {
                // Same per-slug scroll lookup as the other branches, with the card id "new".
                val newReleasesState = tabState as NewReleasesState
                val onClick = onItemClick as HomeAction
                val item = newReleasesState.newReleases.getOrNull(page) ?: return
                val scrollState = scrollStates.getOrPut(item.slug) { ScrollState(0) }
                renderSeriesCard(
                    cardId = "new",
                    edgePadding = edgePadding,
                    cdnUrl = newReleasesState.cdnUrl.orEmpty(),
                    textExcl = newReleasesState.localization.textExclusiveBadge,
                    textDubd = newReleasesState.localization.textDubbedBadge,
                    textNew = newReleasesState.localization.textNewBadge,
                    textSeason = newReleasesState.localization.textSeasonBadge,
                    item = item,
                    languageCode = newReleasesState.currentLanguageCode,
                    scrollState = scrollState,
                    onItemClick = onClick
                )
            }
        }
    }
}
