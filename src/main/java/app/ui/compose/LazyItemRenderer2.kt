/*
 * Renders one item of either a task list or a three-page pager, depending on which secondary
 * constructor built it. The two constructors store different types in the same holder and extra
 * fields, and invoke casts them back by kind, so kind, data, holder and extra only work as a
 * matched set. For tasks, the index picks a mission from dramaRewards; its localized texts are
 * remembered and then drawn as a TaskRow. For pages, the index picks which ObtaBex page to show,
 * fed by the shared selection and query states.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flow.ReadOnlyStateFlow
import app.obtabex.ObtaBexFirstPage
import app.obtabex.ObtaBexSecondPage
import app.obtabex.ObtaBexSelection
import app.obtabex.ObtaBexState
import app.obtabex.ObtaBexThirdPage

// kind 0 renders a task row of a lazy list, kind 1 renders a page of the most-series pager.
class LazyItemRenderer2 private constructor(
    val kind: Int,
    val data: Any,
    val holder: Any,
    val onSelect: (String) -> Unit,
    val extra: Any,
) : @Composable (Any, Int) -> Unit {

    /**
     * Builds kind 0: flow is stored in holder and onRetry in extra.
     */
    constructor(
        data: BonusUiState,
        flow: ReadOnlyStateFlow,
        onSelect: (String) -> Unit,
        onRetry: () -> Unit,
    ) : this(0, data, flow, onSelect, onRetry)

    /**
     * Builds kind 1: selection is stored in holder and query in extra.
     */
    constructor(
        data: ObtaBexState,
        onSelect: (String) -> Unit,
        selection: MutableState<ObtaBexSelection>,
        query: MutableState<String?>,
    ) : this(1, data, selection, onSelect, query)

    @Composable
    override fun invoke(
        scope: Any,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                val state = data as BonusUiState
                val stateFlow = holder as ReadOnlyStateFlow
                // retryAction runs when a row is tapped while its mission is not claimable; a
                // claimable row calls onSelect with the mission name instead.
                @Suppress("UNCHECKED_CAST")
                val retryAction = extra as () -> Unit
                // TaskRow also receives claimingMission != mission.name, which is false only for
                // the row whose name equals claimingMission.
                val localization = state.localization

                // index must lie inside dramaRewards; an index past its end throws instead of
                // drawing nothing.
                val mission = state.dramaRewards[index]
                val name = mission.name
                // targetCount feeds only the description. The progress label passed to TaskRow
                // uses completedPart and number and caps completedPart at number, so 7 done of 5
                // reads (5/5).
                val targetCount = mission.targetCount

                // These lookups rerun only when localization or the mission name changes. The
                // description is also keyed on targetCount because targetCount replaces every
                // {count} placeholder; a targetCount of 5 turns each {count} into 5.
                val title = remember(localization, name) { localization.getTaskTitle(name) }
                val desc = remember(localization, name, targetCount) {
                    localization.getTaskDescription(name)?.replace("{count}", targetCount.toString())
                }
                val label = remember(localization, name) { localization.getTaskGroupValue(name) }

                // An inactive mission, or any missing text, skips both the row and its Spacer, so
                // that index takes no space in the list.
                if (!mission.isActive || title == null || desc == null || label == null) {
                    return
                }
                (scope as LazyItemScope).TaskRow(
                    title,
                    desc,
                    mission.name,
                    label,
                    localization.claimButton,
                    stateFlow,
                    state.claimingMission != mission.name,
                    mission.isClaimable,
                    mission.isClaimed,
                    { if (mission.isClaimable) onSelect(mission.name) else retryAction() },
                    "(${
                        minOf(
                            mission.completedPart,
                            mission.number
                        )
                    }/${mission.number})"
                )
                // Only the last index of dramaRewards gets 32dp below it; every other row gets 16dp.
                Spacer(
                    modifier = Modifier.height(
                        if (index == state.dramaRewards.size - 1) 32.dp
                        else 16.dp
                    )
                )
            }

            else -> {
                // A null page list becomes an empty list and a null query becomes an empty string,
                // so each page always gets non-null values.
                val lists = data as ObtaBexState
                @Suppress("UNCHECKED_CAST")
                val selection = holder as MutableState<ObtaBexSelection>
                @Suppress("UNCHECKED_CAST")
                val query = extra as MutableState<String?>
                // Reading selection.value and query.value here subscribes this page to both
                // states, so a change to either recomposes it. Indexes other than 0, 1 and 2 draw
                // nothing.
                when (index) {
                    0 -> ObtaBexFirstPage(
                        selection.value,
                        lists.firstPageItems ?: emptyList(),
                        query.value ?: "",
                        lists.pageConfig,
                        onSelect
                    )
                    1 -> ObtaBexSecondPage(
                        selection.value,
                        lists.secondPageItems ?: emptyList(),
                        query.value ?: "",
                        lists.pageConfig,
                        onSelect
                    )
                    2 -> ObtaBexThirdPage(
                        selection.value,
                        lists.thirdPageItems ?: emptyList(),
                        query.value ?: "",
                        lists.pageConfig,
                        onSelect
                    )
                }
            }
        }
    }
}
