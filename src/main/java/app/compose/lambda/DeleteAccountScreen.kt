/*
 * Builds the delete-account screen. DeleteAccountScreen gets a Hilt view model and hands its
 * state, effect stream and process function to DeleteAccountContent, which draws the screen. The
 * user picks one of four reason cards, and the pick is held in a remembered option number that
 * starts at 0. Continue sends that number to process, and the state flags that come back decide
 * whether the confirmation dialog or the reason sheet is shown. Effects flow the other way,
 * through a collector started once per composition.
 */
@file:JvmName("DeleteAccountScreen")

package app.compose.lambda

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.profile.StateCollector
import app.theme.AppColors
import dev.shorten.R
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun DeleteAccountScreen(navUp: () -> Unit) {
    // Taken from the nearest ViewModelStoreOwner, so the same instance and its state outlive
    // recomposition.
    val viewModel: DeleteAccountViewModel = hiltViewModel()

    // Each new value of the view model's StateFlow recomposes this function, which passes the
    // fresh snapshot down.
    val state by viewModel.state.collectAsState()

    DeleteAccountContent(state, viewModel.effect, viewModel::process, navUp)
}

@Composable
fun DeleteAccountContent(
    state: DeleteAccountState,
    effect: SharedFlow<DeleteAccountEffects>,
    process: (event: DeleteAccountEvent) -> Unit,
    navUp: () -> Unit
) {
    val context = LocalContext.current
    // The chosen reason, 1 to 4, or 0 before any card is tapped, which keeps Continue disabled.
    // remember keeps it across recompositions, but it is lost when the screen leaves composition.
    val selectedOption: MutableState<Int> = remember { mutableStateOf(0) }

    // Keyed on Unit, so it collects once for as long as this composable stays composed and is not
    // restarted on recomposition. ShowMessage effects produce a toast; the others go to
    // StateCollector kind 3, which restarts the app at the splash.
    LaunchedEffect(Unit) {
        // The view model's effect flow has no replay, so an effect emitted while this collector is
        // not running never reaches it.
        effect.collect { deleteAccountEffect ->
            if (deleteAccountEffect is DeleteAccountEffects.ShowMessage) {
                Toast.makeText(context, deleteAccountEffect.message, Toast.LENGTH_SHORT).show()
            } else StateCollector(context, 3).emit(deleteAccountEffect)
        }
    }

    // Shown only while the view model's flag is set; both buttons go back through process, and the
    // flag is cleared there.
    if (state.showDeleteDialog) {
        // The reason sent is the selected option's label: option 2 gives ConfirmDelete(context, 2,
        // "option_2"). Continue opens this dialog only for options 1 to 3.
        DeleteConfirmDialog(
            onDismissClick = { process(DeleteAccountEvent.DismissDialog) },
            onConfirmClick = {
                process(DeleteAccountEvent.ConfirmDelete(context, selectedOption.value, optionLabel(selectedOption.value)))
            },
            index = selectedOption.value,
            title = state.localization.deleteDialogTitle,
            description = state.localization.deleteDialogDesc,
            cancelButtonText = state.localization.cancelButton,
            deleteButtonText = state.localization.deleteDialogButton,
        )
    }

    if (state.showDeleteSheet) {
        // The sheet receives process itself rather than prepared callbacks, so it builds and sends
        // its own events.
        DeleteAccountSheet(
            index = selectedOption.value,
            sheetTitle = state.localization.title,
            sheetDesc = state.localization.deleteQuestionText,
            placeHolderText = state.localization.deletePlaceHolderText,
            deleteButtonText = state.localization.deleteSheetButton,
            process = process
        )
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leaving through navUp sends no event, so the view model's flags are not cleared.
                IconButton(onClick = navUp) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(text = state.localization.title)
            }
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
            ) {
                Text(text = state.localization.deleteQuestionText)
                // The four reasons, two to a row; the selected one gets the gradient border.
                val options = listOf(state.localization.txtOptionsOne, state.localization.txtOptionsTwo, state.localization.txtOptionsThree, state.localization.txtOptionsFour)
                // Row 0 yields options 1 and 2, and row 1 yields options 3 and 4. option - 1
                // indexes both lists, so option 3 uses optionIcons[2] and options[2].
                for (row in 0..1) {
                    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        for (option in row * 2 + 1..row * 2 + 2) {
                            // Tapping a card only sets the local number; nothing reaches the view
                            // model until Continue.
                            OptionCard(optionIcons[option - 1], options[option - 1], { selectedOption.value = option }, selectedOption.value == option)
                        }
                    }
                }
                // Options 1 to 3 open the confirmation dialog, option 4 the sheet that asks for the
                // reason; deletion starts from their buttons.
                Button(onClick = { process(ContinueClicked(selectedOption.value)) }, enabled = selectedOption.value != 0) {
                    Text(text = state.localization.continueButton)
                }
                TextButton(onClick = navUp) {
                    Text(text = state.localization.cancelButton)
                }
            }
        }
    )
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteConfirmDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
    index: Int,
    title: String,
    description: String,
    cancelButtonText: String,
    deleteButtonText: String,
) {
    // Back or a tap outside sends the same DismissDialog as Cancel, which clears both the dialog
    // and the sheet flags.
    BasicAlertDialog(
        onDismissRequest = { onDismissClick() },
    ) {
        // BasicAlertDialog draws no surface of its own, so this rounded background is the dialog's
        // whole frame.
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(24.dp)
        ) {
            Text(text = title, fontWeight = FontWeight.Bold)
            Text(text = description)
            Row {
                TextButton(onClick = onDismissClick) {
                    Text(text = cancelButtonText)
                }
                // Confirm does not close the dialog itself; it stays up until the deletion returns
                // and hideDialogs runs.
                Button(onClick = onConfirmClick) {
                    Text(text = deleteButtonText)
                }
            }
        }
    }
}

/**
 * index is a drawable resource id for painterResource, not a position. The RowScope receiver lets
 * weight(1f) split the row evenly between its two cards.
 */
@Composable
fun RowScope.OptionCard(index: Int, optionText: String, onClick: () -> Unit, selected: Boolean) {

    // Only a selected card uses this two-color gradient; it is rebuilt on each recomposition.
    val brush = Brush.linearGradient(listOf(Color(0xFFFF3939), Color(0xFFFF9600)))

    val selectedStrokeColor = if (selected) {
        brush
    } else {
        SolidColor(AppColors.border)
    }

    val borderStroke = BorderStroke(2.dp, selectedStrokeColor)

    // The fixed 130 dp height keeps both cards in a row level whatever their text. Because
    // clickable comes after padding, only the area inside the 16 dp padding responds to taps.
    Column(
        modifier = Modifier
            .weight(1f)
            .height(130.dp)
            .border(borderStroke, shape = RoundedCornerShape(8.dp))
            .padding(16.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = index),
            contentDescription = null
        )

        Text(
            text = optionText,
            textAlign = null,
            modifier = Modifier.wrapContentSize(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        )
    }
}

/** The option cards' icons, options 1 to 4. */
private val optionIcons = listOf(R.drawable.ic_policy_icon, R.drawable.ic_red_cross_icon, R.drawable.ic_profile_feedback, R.drawable.ic_link)

/**
 * Turns the option number into the reason string sent with ConfirmDelete: 3 gives "option_3". Any
 * other number, including the initial 0, gives an empty string.
 */
fun optionLabel(i: Int): String {
    return when (i) {
        1 -> "option_1"
        2 -> "option_2"
        3 -> "option_3"
        4 -> "option_4"
        else -> ""
    }
}

/**
 * The option number held in the screen's selected-option state.
 */
fun stateIntValue(state: MutableState<Int>): Int = state.value
