/*
 * Shows the help FAQ. HelpScreen gets its view model through Hilt, collects that view model's
 * state and passes it to HelpContent. HelpContent draws a top bar with the title and a back arrow,
 * then a scrolling list of HelpRow entries. Each row keeps its own open or closed flag, so answers
 * toggle independently of one another.
 */
package app.help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.model3.HelpItem
import app.theme.AppColors
import app.theme.AppTypography

@Composable
fun HelpScreen(navUp: () -> Unit) {
    val vm: HelpViewModel = hiltViewModel()
    // Each new state from the view model recomposes the content, so the list appears once the load
    // finishes.
    val state by vm.state.collectAsState()
    HelpContent(state, navUp)
}

/**
 * The FAQ list; tapping a question shows or hides its answer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpContent(state: HelpState, navUp: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.title) },
                navigationIcon = {
                    IconButton(onClick = navUp) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding).padding(horizontal = 16.dp)) {
            // The items start as an empty list, so nothing shows below the bar until the server
            // answer arrives.
            items(state.items) { item -> HelpRow(item) }
        }
    }
}

@Composable
fun HelpRow(item: HelpItem) {
    // Every answer starts collapsed.
    val collapsed = remember(item) { mutableStateOf(true) }
    // The whole column is the tap target, so tapping the question or the open answer flips the
    // flag.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { collapsed.value = !collapsed.value }
            .padding(vertical = 12.dp)
    ) {
        Text(item.title, style = AppTypography.bodyMedium)
        // The body and its spacer are shown only while the answer is open.
        if (!collapsed.value) {
            Spacer(Modifier.height(12.dp))
            // The answer uses the hint colour at 12 sp, smaller than the question's body style.
            Text(
                item.body,
                style = AppTypography.bodyMedium.copy(color = AppColors.textHint, fontSize = 12.sp)
            )
        }
    }
    // The divider sits after the column, outside its clickable area, so it separates rows without
    // toggling them.
    HorizontalDivider()
}
