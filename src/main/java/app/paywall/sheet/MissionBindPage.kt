/*
 * Shows the page for binding an email or phone number. The view model's state flows into the
 * content, and the content's events go back through the view model's process function. The page
 * gets its view model from Hilt and collects its state as Compose state, so each change recomposes
 * the page. It also hands the content the view model's effects stream and navUp.
 */
package app.paywall.sheet

import androidx.compose.foundation.clickable
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import dev.shorten.R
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
    // Keyed on the view model, so the same reference is kept across recompositions and is rebuilt
    // only if the view model changes.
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

    // The top bar's title depends on type. PaywallSheetContent returns a function, and that
    // function is applied to the scaffold's padding values.
    Scaffold(
        topBar = { BindTopBar(type, state.localization, navUp) },
        content = {
            PaywallSheetContent(effect, navUp, state, type, process, taskName)(it)
        }
    )
}

/** The bind page's bar: back arrow and the title of the field being bound. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BindTopBar(type: String, localization: BindLocalization, navUp: () -> Unit) {
    // Any type other than "email" shows the phone title; the back icon has no content description.
    CenterAlignedTopAppBar(
        title = { Text(if (type == "email") localization.emailTitle else localization.phoneTitle) },
        navigationIcon = { Icon(painterResource(R.drawable.ic_back_arrow_icon), null, Modifier.clickable(onClick = navUp)) }
    )
}
