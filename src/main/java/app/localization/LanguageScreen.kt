/*
 * Renders a language picker. LanguageScreen gets the view model through Hilt, turns its state flow
 * into Compose state, and hands the state, the effects and the event callback to LanguageContent.
 * LanguageContent shows one LanguageItem row per entry in state.languageList. A tap sends
 * OnSelectLanguage to the view model and does not change the screen directly. The radio mark
 * follows state.selectedLanguage, and the screen navigates back only when the view model emits
 * Effect.NavUp.
 */
package app.localization

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.R
import app.model3.LanguageItem
import dev.shorten.ui.presentation.language.LanguageEvent
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Composable
fun LanguageScreen(
    navUp: () -> Unit
) {
    val vm: LanguageViewModel = hiltViewModel()
    val state: LanguageState by vm.state.collectAsState()
    // The mutable effect flow is passed on as a read-only SharedFlow, so the content can collect
    // effects but cannot emit them.
    LanguageContent(state, vm.effectFlow.asSharedFlow(), vm::process, navUp)
}

@Composable
fun LanguageItem(
    language: LanguageItem,
    selected: String?,
    onClick: (LanguageItem) -> Unit,

) {
    Column(
        Modifier
    ){
        Row(
            Modifier.fillMaxWidth(1f)
                .clickable { onClick(language)
                },
        ) {
            Text(
                language.display,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp
            )

            Spacer(Modifier.weight(1f))

            Image(
                painter = painterResource(
                    if (selected == language.code) R.drawable.radio_selected else R.drawable.radio_not_selected,
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
        Spacer(Modifier.height(16.dp))
        HorizontalDivider(color = Color(0xFF6D6D6D))
    }
}

@Composable
fun LanguageContent(
    state: LanguageState,
    effect: SharedFlow<Effect>,
    process: (LanguageEvent) -> Unit,
    navUp: () -> Unit
) {
    // Keyed on state.selectedLanguage, so the remembered value is rebuilt from state each time the
    // view model changes that field.
    var selected by remember(state.selectedLanguage) { mutableStateOf(state.selectedLanguage) }

    // Keyed on Unit, so the collector starts once and runs while this content stays in
    // composition. The flow keeps no replay, so a NavUp emitted while nothing is collecting is
    // never seen here.
    LaunchedEffect(Unit) {
        effect.collect {
            when(it) {
                Effect.NavUp -> {
                    navUp()
                }
                else -> {}
            }
        }
    }

    Scaffold(
        topBar = {
            Text(
                state.localization.title
            )
        },
        content = {
            Column(Modifier.padding(it)) {
                state.languageList.forEach {
                    LanguageItem(
                        language = it,
                        selected = selected,
                        onClick = { process(LanguageEvent.OnSelectLanguage(it)) })
                }
            }
        },
    )
}
