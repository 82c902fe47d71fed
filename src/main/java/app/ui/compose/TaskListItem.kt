/*
 * Renders one item of several Compose lists through a single Function4 object, where the integer
 * kind chosen at construction picks the branch at call time. The three stored values are untyped,
 * and each branch casts them to the types it expects, so a caller must pair each kind with
 * matching values or the cast throws. At invocation, p1 carries the lazy item scope and p2 the
 * index or page, while p3 and p4 are unused. Kinds 0, 2 and 3 draw daily-task, favorite and
 * history rows, and kind 1 draws the list route. Any other kind, including the 4 set by the
 * secondary constructor, draws a suggestion pager page.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.flow.ReadOnlyStateFlow
import app.history.ui.HistoryItem
import app.history.ui.HistoryState
import app.model2.Suggestion
import app.navigation.NavDispatcher
import app.paywall.sheet.LambdaDispatcher2
import app.paywall.ui.AppUtils
import app.profile.ActionCallback
import app.profile.ActionHandler
import app.suggestions.SuggestionCard
import app.history.ui.FavoriteItem
import favorites.ui.FavoritesState
import ui.presentation.mylist.MyListRoute
import ui.presentation.mylist.MyListTab

// Shared item renderer; `kind` selects which list, route or pager content is drawn.
public class TaskListItem(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
)
 :
    Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Builds the suggestion-pager variant, storing items, pager state and the function so that the
     * else branch of invoke reads them back as suggestions, pager state and page-to-index mapper.
     */
    public constructor(
        onAction: Function1<*, *>,
        items: List<*>,
        pagerState: PagerState
    ) : this(first = items, second = pagerState, third = onAction, kind = 4)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (kind) {
        0 -> {
            val state = first as BonusUiState
            val stateFlow = second as ReadOnlyStateFlow<Boolean>
            val onAction = third as Function1<*, *>
            val scope = p1 as LazyItemScope
            val index = p2 as Int
            val task = state.dailyTasks[index]
            val name = task.name
            val coin = task.coin
            val localization = state.localization
            // Each text lookup is remembered and keyed on localization and task name, so it reruns
            // only when either changes. The title is also keyed on coin because its {count}
            // placeholder is filled with the coin amount: "Earn {count}" with coin 50 gives "Earn
            // 50".
            val description = remember(localization, name) {
                AppUtils.getTaskDescription(localization, name)
            }
            val title = remember(localization, name, coin) {
                AppUtils.getTaskTitle(localization, name)?.replace("{count}", coin.toString())
            }
            val group = remember(localization, name) {
                AppUtils.getTaskGroupValue(localization, name)
            }
            // An inactive task, or one whose description, title or group lookup returns null,
            // renders nothing at all, not even a spacer.
            if (!task.isActive || description == null || title == null || group == null) {
            } else {
                val claimedRight = task.claimedRight
                val remaining = task.remainingRight
                val completed = task.number
                val checkInDay = state.totalCheckInDay
                // Check-in tasks show the check-in day over the task number, such as (5/7).
                // watch_ads shows claimed over claimed plus remaining, so claimed 2 and remaining
                // 3 gives " (2/5)", with a null remaining counted as 0. Every other name gets an
                // empty string.
                val prefix = when (name) {
                    "daily_check_in_7", "daily_check_in_15", "daily_check_in_30" -> {
                        "($checkInDay/$completed)"
                    }

                    "watch_ads" -> {
                        // When claimedRight is null, total is null too, so interpolation produces
                        // " (null/null)".
                        val total = if (claimedRight != null) {
                            val rem = remaining ?: 0L
                            claimedRight + rem
                        } else {
                            null
                        }
                        " ($claimedRight/$total)"
                    }

                    else -> ""
                }
                // Remembered per onAction and task, so TaskRow receives the same handler instance
                // across recompositions until either key changes.
                val onActionWithTask = remember(onAction, task) {
                    ActionHandler(
                        2,
                        onAction,
                        task
                    )
                }
                // The eighth argument is false only for the task whose name matches the mission
                // currently being claimed.
                TaskRow(
                    scope,
                    description,
                    title,
                    name,
                    group,
                    localization.claimButton,
                    stateFlow,
                    state.claimingMission != name,
                    task.isClaimable,
                    task.isClaimed,
                    onActionWithTask,
                    prefix
                )
                // The last task gets a 32 dp spacer below it, and every other task gets 16 dp.
                val lastIndex = state.dailyTasks.size - 1
                if (index == lastIndex) {
                    Spacer(
                        Modifier.height(32.dp)
                    )
                } else {
                    Spacer(
                        Modifier.height(16.dp)
                    )
                }
            }
            // Each branch ends with Unit so the when expression yields the Any result that the
            // Function4 signature requires.
            Unit
        }

        1 -> {
            val padding = first as PaddingValues
            val backStackEntry = second as NavBackStackEntry?
            val nav = third as NavDispatcher
            // A null back-stack entry, null arguments or a tab index of 0 opens the LIST tab, and
            // any other value opens HISTORY.
            val tabIndex = backStackEntry?.arguments?.getInt("listTabIndex")
            val initialTab =
                if (tabIndex == null || tabIndex == 0) MyListTab.LIST else MyListTab.HISTORY
            Box(
                Modifier.padding(padding)
            ) {
                MyListRoute(nav, initialTab)
            }
            Unit
        }

        2 -> {
            val state = first as FavoritesState
            val nav = second as NavDispatcher
            val onAction = third as Function1<*, *>
            val scope = p1 as LazyItemScope
            val index = p2 as Int
            // getOrNull makes an out-of-range index draw nothing here. The history branch indexes
            // directly instead, so it requires an index within range.
            val favorite = state.favorites.getOrNull(index)
            if (favorite == null) {
            } else {
                val loc = state.localization
                // The tag is built from the index, so index 3 gives "Favorites_3".
                val tag = "Favorites_$index"
                val url = state.cdnUrl
                val onItemClick = remember(onAction) { ActionCallback(4, onAction) }
                FavoriteItem(
                    scope,
                    favorite,
                    url,
                    loc,
                    tag,
                    nav,
                    onItemClick
                )
            }
            Unit
        }

        3 -> {
            val state = first as HistoryState
            val nav = second as NavDispatcher
            val onAction = third as Function1<*, *>
            val index = p2 as Int
            val item = state.history[index]
            val loc = state.localization
            val tag = "History_$index"
            val url = state.cdnUrl
            // The click dispatcher is remembered per onAction and history item, so a row keeps the
            // same instance until either key changes.
            val onClick = remember(onAction, item) {
                LambdaDispatcher2(
                    onAction,
                    false,
                    item,
                    9
                )
            }
            HistoryItem(
                item,
                url,
                loc,
                tag,
                nav,
                onClick
            )
            Unit
        }

        else -> {
            val suggestions = first as List<Suggestion>
            val pagerState = second as PagerState
            val pageMapper = third as Function1<Int, Number>
            val page = p2 as Int
            // The page passes through the mapper before indexing suggestions, so the mapper's
            // result must be a valid index. For example, a mapper returning 2 for page 7 shows
            // suggestions[2].
            val item = suggestions[pageMapper.invoke(page).toInt()]
            // A card is active only when its page is the pager's current page and pagerState.k.a()
            // returns false.
            val isActive =
                pagerState.currentPage == page && !pagerState.k.a()
            SuggestionCard(
                item,
                pagerState,
                page,
                isActive
            )
            Unit
        }
    }
}
