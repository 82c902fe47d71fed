/*
 * Builds the invite screen. InviteScreen gets the view model, collects its state and one-off
 * events, and passes both to InviteScaffold, which lays out the count card, the user's own code
 * card and the redeem form under a top bar. The child composables hold no state of their own: they
 * only read InviteState and report user actions as InviteEvent values through process. The text
 * field therefore shows whatever redeemCode the view model puts back into state. Sharing is a
 * round trip: the share button sends ShareInviteClicked, and the system chooser opens only when a
 * ShareInvite event comes back.
 */
package app.invite

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppColors
import app.ui.dimens.adaptiveDp

@Composable
fun InviteContent(
    state: InviteState,
    onRedeemCodeChange: (String) -> Unit,
    onRedeemClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The field is controlled. It displays state.redeemCode, and typed text appears only after
        // onRedeemCodeChange leads to a new state holding that value.
        OutlinedTextField(
            value = state.redeemCode,
            onValueChange = { onRedeemCodeChange(it) },
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Left,
                lineHeight = 19.sp,
            ),
            placeholder = { Text(state.localization.redeemCodeHint) },
            isError = state.redeemCodeError,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppColors.primary,
                unfocusedTextColor = AppColors.primary,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                errorContainerColor = Color(0x1AFF3939),
                focusedBorderColor = AppColors.outline,
                unfocusedBorderColor = AppColors.outline,
                errorBorderColor = Color(0xFFFF3939),
            ),
            modifier = Modifier.fillMaxWidth(),
        )
        // The error text and its 8 dp gap exist only while redeemCodeError is true, so everything
        // below shifts down by their height when the flag flips.
        if (state.redeemCodeError) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = state.localization.redeemCodeError,
                fontWeight = FontWeight.Light,
                fontSize = 10.sp,
                lineHeight = 14.sp,
                color = AppColors.error
            )
        }
        Spacer(Modifier.height(16.dp))
        // The constant 55 is remembered and passed with 40 to adaptiveDp to get the button's
        // minimum height. Zero contentPadding leaves the height to that minimum and the label.
        val baseSize = remember { 55 }
        Button(
            onClick = onRedeemClick,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = adaptiveDp(40, baseSize)),
        ) {
            Text(state.localization.redeemCodeButton)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteScreen(navUp: () -> Unit) {
    // hiltViewModel scopes the view model to the current owner, so recompositions reuse the same
    // instance and its state.
    val vm: InviteViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and the latest state is picked up
    // again on return.
    val state by vm.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Keyed on Unit, this runs once when InviteScreen enters composition and is cancelled when it
    // leaves. InviteOpened is dispatched before collection starts, and collect then suspends for
    // the rest of that time.
    LaunchedEffect(Unit) {
        vm.process(InviteOpened)
        // Only ShareInvite is handled here, and any other event is ignored. The chooser title is
        // read from state when the event arrives, because the delegated state is read on each
        // access rather than captured once.
        vm.events.collect { event ->
            when (event) {
                is ShareInvite -> context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.text),
                        state.localization.inviteIntentTitle
                    )
                )

                else -> Unit
            }
        }
    }
    // Actions from the child composables come back to the view model through vm::process.
    InviteScaffold(
        state = state,
        vm = vm,
        process = vm::process,
        navUp = navUp,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteScaffold(
    state: InviteState,
    vm: InviteViewModel,
    process: (InviteEvent) -> Unit,
    navUp: () -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val clipboardManager = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // safeDrawingPadding insets the whole scaffold from system bars and cutouts, and it then adds
    // 8 dp more at the bottom.
    Scaffold(
        modifier = Modifier
            .safeDrawingPadding()
            .padding(bottom = 8.dp),

        topBar = {
            TopAppBar(
                title = { Text(state.localization.title) },
                navigationIcon = {
                    IconButton(onClick = { navUp() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Cards stack top to bottom: invited count, own code with share, then the redeem form.
            // Each callback wraps one action into its InviteEvent, and RedeemCodeEntered carries
            // the new text.
            InviteCountCard(state)
            InviteCodeCard(state, onShareClick = { process(ShareInviteClicked) })
            InviteContent(
                state = state,
                onRedeemCodeChange = { process(RedeemCodeEntered(it)) },
                onRedeemClick = { process(RedeemClicked) },
            )
        }
    }
}

/**
 * The user's own invite code with the share button.
 */
@Composable
fun InviteCodeCard(state: InviteState, onShareClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(state.localization.description, color = AppColors.secondary, fontSize = 14.sp)
        // inviteCode is nullable. orEmpty renders an empty line while it is null, so the card
        // keeps its layout.
        Text(
            text = state.inviteCode.orEmpty(),
            color = AppColors.primary,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
        )
        Text(state.localization.subDescription, color = AppColors.secondary, fontSize = 12.sp)
        Spacer(Modifier.height(8.dp))
        Button(onClick = onShareClick, modifier = Modifier.fillMaxWidth()) {
            Text(state.localization.getCodeButton)
        }
    }
}

@Composable
fun InviteCountCard(state: InviteState) {
    // A fixed 48 dp rounded box holds the count and its label in one vertically centred row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(0xFF24272B), RoundedCornerShape(16.dp)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count is shown with toString, so 3 renders as "3", followed by invitedPeopleText
            // unchanged.
            Text(
                text = state.invitedCount.toString(),
                color = AppColors.primary,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
            )
            // The label's 8 dp start padding adds to the row's 16 dp spacing, giving 24 dp between
            // number and label.
            Text(
                text = state.localization.invitedPeopleText,
                color = AppColors.secondary,
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 14.sp,
            )
        }
    }
}
