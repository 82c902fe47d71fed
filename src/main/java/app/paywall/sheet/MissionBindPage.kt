package app.paywall.sheet

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import kotlinx.coroutines.flow.SharedFlow

@Composable
fun MissionBindPage(
    type: String,
    taskName: String,
    navUp: () -> Unit
) {
    val viewModel = hiltViewModel<MissionBindViewModel>()

    val state by viewModel.state.collectAsState()
    // remember keys the bound reference on viewModel, so recompositions pass BindScreenContent the
    // same function object instead of a new one each time.
    val process = remember(viewModel) {
        viewModel::process
    }

    BindScreenContent(
        state,
        type,
        taskName,
        process,
        viewModel.effects,
        navUp
    )
}

@Composable
fun BindScreenContent(
    state: BindState,
    type: String,
    taskName: String,
    process: (MissionBindEvent) -> Unit,
    effect: SharedFlow<Effect>,
    navUp: () -> Unit
) {

    Scaffold(
        topBar = { BindTopBar(type, state.localization.requiredTasks, navUp) },
        content = {
            BindContent(effect, navUp, state, type, process, taskName)
        }
    )
}
