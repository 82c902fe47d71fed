/*
 * Draws the player's Material 3 modal bottom sheets: an action sheet for the upcoming Episode, an
 * episode page picker, a playback speed picker, and two sheets that show a Process's number. Each
 * public sheet reads PlayerUiState for localized text and current values, and reports the user's
 * choices through callback lambdas. The sheets that take a process function close in two steps.
 * They first animate their SheetState hidden in a remembered coroutine scope, and only after that
 * job ends do they send PlayerEvent.SheetDismissed. Private helpers build the coin header, the
 * pill labels and a row of up to three optional pills.
 */
@file:JvmName("BottomSheetsKt")

package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.model3.SeriesEpisode as Process
import app.model3.SeriesSeason as Episode
import app.theme.AppColors
import kotlinx.coroutines.launch

/**
 * Draws nothing unless the state yields a next Episode for the given countdown. Its close button
 * and its dismiss gesture are reported through two separate callbacks, onCloseClick and onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.EpisodeActionsSheet(
    state: PlayerUiState,
    nextEpisodeCountdown: Int,
    onReminderClick: (Episode) -> Unit,
    onSuggestionClick: (Episode) -> Unit,
    onMyListClick: (Episode, Boolean) -> Unit,
    onShareClick: () -> Unit,
    onExploreMoreClick: () -> Unit,
    onCloseClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height instead of stopping
    // at a half-expanded state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The next item is fetched again on every recomposition using the current countdown. When it
    // returns null, no sheet is composed at all, not even an empty one.
    val nextEpisode = state.getNextItem(nextEpisodeCountdown)
    if (nextEpisode != null) {
        // Unlike the other sheets here, onDismiss is passed straight through. No hide animation is
        // awaited and no SheetDismissed event is sent, so the caller must remove this sheet
        // itself.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            containerColor = AppColors.BottomSheetFill, scrimColor = Color.Transparent,
            dragHandle = { DragHandle(Color(0x4DFFFFFF), AppColors.BottomSheetFill) },
        ) {
            Card(
                colors = CardDefaults.cardColors(containerColor = AppColors.BottomSheetFill),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                    ,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The close button calls onCloseClick. Swiping the sheet down or tapping
                        // outside it goes to onDismiss instead.
                        CircularBackImageButton(
                            modifier = Modifier.size(40.dp),
                            icon = Icons.Default.Close,
                            onClick = onCloseClick
                        )
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(color = Color(0xFF1B1B1B)),
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(vertical = 9.dp, horizontal = 12.dp)
                                .weight(1f),
                        ) {
                            Text(
                                text = state.localization.comingSoonTitle,
                                color = Color(0x99FFFFFF),
                                style = TextStyle(lineHeight = 22.sp),
                                fontSize = 16.sp
                            )

                            // Positive countdown: the "{secs}" token in the template is replaced,
                            // so a countdown of 7 puts "7" in its place. At zero or below, the
                            // template is shown unchanged with publishedDate appended, or with
                            // nothing appended when that date is null.
                            Text(
                                text = if (nextEpisodeCountdown > 0) {
                                    state.localization.comingSoonAvailableDate.replace(
                                        "{secs}",
                                        nextEpisodeCountdown.toString()
                                    )
                                } else {
                                    state.localization.comingSoonAvailableDate + nextEpisode.publishedDate.orEmpty()
                                },
                                color = Color.White,
                                style = TextStyle(lineHeight = 22.sp),
                                fontSize = 16.sp
                            )

                        }
                        // A fixed placeholder drawable, not artwork taken from the Episode. Only
                        // its end corners are rounded, matching the 8dp clip of the surrounding
                        // row.
                        Image(
                            painter = painterResource(id = R.drawable.next_item_placeholder),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(
                                        topEnd = 8.dp,
                                        bottomEnd = 8.dp
                                    )
                                )
                                .size(width = 110.dp, height = 62.dp)
                        )

                    }

                    // Shared by every action button so they all span the full width with the same
                    // 6dp gap below each one.
                    val buttonModifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp)

                    val textColor = Color.White
                    // Favorite status is read from state.detail, not from the Episode, and a null
                    // detail counts as not a favorite. The Boolean passed to onMyListClick is the
                    // requested new state: false removes, true adds.
                    if (state.detail?.isFavorite == true) {
                        IconActionButton(
                            iconResId = R.drawable.app_player_check_my_list,
                            iconContentDescription = "Remove from My List",
                            text = state.localization.myListSet, onClick = {
                                onMyListClick(nextEpisode, false)
                            }, modifier = buttonModifier, textColor = textColor
                        )
                    } else {
                        GradientIconActionButton(
                            iconResId = R.drawable.app_player_plus_my_list,
                            iconContentDescription = "Add To My List",
                            text = state.localization.myList, onClick = {
                                onMyListClick(nextEpisode, true)
                            }, modifier = buttonModifier
                        )
                    }

                    // Both branches call onReminderClick with the same Episode and no flag. The
                    // callback must check the reminder field itself to know whether to set or
                    // clear it. Only the icon and the label differ.
                    if (nextEpisode.reminder) {
                        IconActionButton(
                            iconResId = R.drawable.app_player_reminded_icon,
                            iconContentDescription = "Remove Reminder",
                            text = state.localization.remindSet, onClick = {
                                onReminderClick(nextEpisode)
                            }, modifier = buttonModifier, textColor = textColor
                        )
                    } else {
                        IconActionButton(
                            iconResId = R.drawable.app_player_remind_icon,
                            iconContentDescription = "Remind Me",
                            text = state.localization.remind, onClick = {
                                onReminderClick(nextEpisode)
                            }, modifier = buttonModifier, textColor = textColor
                        )
                    }

                    IconActionButton(
                        iconResId = R.drawable.app_player_upvote_icon,
                        text = state.localization.moreLike,
                        onClick = {
                            onSuggestionClick(nextEpisode)
                        },
                        modifier = buttonModifier,
                        textColor = textColor,
                        iconContentDescription = "Suggest Content"
                    )

                    // Sharing receives no Episode, so onShareClick is called without arguments.
                    IconActionButton(
                        iconResId = R.drawable.app_player_share_icon,
                        text = state.localization.share, onClick = {
                            onShareClick()
                        }, modifier = buttonModifier, textColor = textColor
                    )

                    // Padding comes after clickable in the chain, so the 12dp of vertical padding
                    // is part of the touch target.
                    Text(
                        text = state.localization.exploreButton,
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onExploreMoreClick() }
                            .padding(vertical = 12.dp)
                    )

                    // Adds space below the last entry so the Explore text does not sit against the
                    // bottom edge of the card.
                    Spacer(modifier = Modifier.height(64.dp))
                }
            }
        }
    }
}

/**
 * Shows the Process number and, while the countdown is positive, the countdown value beneath it. A
 * null Process returns before any state is remembered, so nothing is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProcessSheet(
    process: (Any?) -> Unit,
    state: PlayerUiState,
    currentProcess: Process?,
    countdown: Int,
) {
    if (currentProcess == null) return

    LaunchedEffect(Unit) {
    }
    DisposableEffect(Unit) {
        onDispose { }
    }

    // Default sheet state, so this sheet may rest half-expanded, unlike EpisodeActionsSheet and
    // PageSelectionSheet.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Used by both the dismiss gesture and the close button. invokeOnCompletion runs when the
    // launched job ends, whether hide finished or was cancelled, so SheetDismissed is sent in both
    // cases and only after the animation stops.
    val onDismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            process(PlayerEvent.SheetDismissed())
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxSize()
        ,
        sheetState = sheetState,
        containerColor = AppColors.BottomSheetFill,
        scrimColor = Color(0xB2000000),
        dragHandle = { DragHandle(Color(0x80FFFFFF), Color(0xB3000000)) },
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp, start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularBackImageButton(
                modifier = Modifier.size(40.dp),
                icon = Icons.Default.Close,
                onClick = onDismiss
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = currentProcess.number.toString(),
                color = Color.White,
                style = TextStyle(lineHeight = 24.sp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // A countdown of zero or below removes the line entirely rather than showing "0".
        if (countdown > 0) {
            Text(
                text = countdown.toString(),
                color = Color.White,
                fontSize = 16.sp,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Lays out, in one row, the all-episodes label, a small icon and the profile's coin count. When
 * the profile or its coin value is null, the count renders as an empty string.
 */
@Composable
private fun EpisodeHeader(
    state: PlayerUiState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = state.localization.txtAllEpisodes,
            color = AppColors.TextAccent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = R.drawable.spotlight_end_collectio),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // No color is set here, so this text takes the surrounding content color, unlike the
        // accent-colored label before it.
        Text(
            text = state.profile?.coin?.toString().orEmpty(),
            fontSize = 14.sp, fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Lists episode pages inside a sheet capped at 90% of the screen height. Page changes go to
 * onPageSelected, and tapping an episode closes the sheet through the same
 * hide-then-SheetDismissed path used by the other sheets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PageSelectionSheet(
    process: (Any?) -> Unit,
    state: PlayerUiState,
    episodeBottomSheetState: SeasonSelection,
    currentPage: Int,
    onPageSelected: (Int) -> Unit,
) {
    LaunchedEffect(Unit) {
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    // the sheet takes at most 90% of the screen height
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.9f
    val detail = state.detail
    // The season held by episodeBottomSheetState is what EpisodePages receives as the selected
    // episode.
    val episode = episodeBottomSheetState.season
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val onDismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            process(PlayerEvent.SheetDismissed())
        }
    }
    // Remembered so the same nested-scroll connection survives recompositions. It is attached to
    // the sheet below, so it receives nested scroll events from scrollable content inside the
    // sheet.
    val scrollOffset = remember { EffectHandle() }
    // navigationBarsPadding is applied before fillMaxSize, so the sheet fills only the space left
    // above the navigation bar inset.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .nestedScroll(scrollOffset)
        ,
        sheetState = sheetState,
        containerColor = AppColors.BottomSheetFill,
        scrimColor = Color.Transparent,
        dragHandle = { DragHandle(Color(0x4DFFFFFF), AppColors.BottomSheetFill) },
    ) {
        // heightIn sets only an upper bound. With screenHeightDp of 800, maxHeight is 720f, so the
        // column grows with its content up to 720dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight.dp)
        ) {
            EpisodeHeader(
                state, modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 8.dp)
            )
            // The current page is owned by the caller and passed in. This sheet only forwards page
            // changes through onPageSelected and never stores them.
            EpisodePages(
                detail = detail,
                selectedEpisode = episode,
                currentPage = currentPage,
                onPageSelected = onPageSelected,
                // EpisodePages has already reported the page, which selects the episode.
                onEpisodeClick = { _ ->
                    onDismiss()
                },
            )
        }
    }
}

/**
 * Each non-null string becomes a pill, in the order first, second, third. A null leaves no gap
 * because spacedBy spaces only the children that are present. For example, (null, "A", "B") gives
 * two pills 8dp apart. An empty string still produces an empty pill.
 */
@Composable
private fun OptionalTextRow(
    first: String?,
    second: String?,
    third: String?,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (first != null) {
            PillContainer {
                Text(text = first, color = Color.White, fontSize = 12.sp)
            }
        }
        if (second != null) {
            PillContainer {
                Text(text = second, color = Color.White, fontSize = 12.sp)
            }
        }
        if (third != null) {
            PillContainer {
                Text(text = third, color = Color.White, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Lists every entry of PlaybackSpeeds.SPEEDS and marks the one equal to state.playSpeed. Tapping a
 * row only calls onSelectSpeed; the sheet stays open until the user dismisses it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpeedSheet(
    process: (Any?) -> Unit,
    state: PlayerUiState,
    onSelectSpeed: (Float) -> Unit,
) {
    LaunchedEffect(Unit) { }
    DisposableEffect(Unit) {
        onDispose { }
    }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val onDismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            process(PlayerEvent.SheetDismissed())
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxSize()
        ,
        sheetState = sheetState,
        containerColor = AppColors.BottomSheetFill,
        scrimColor = Color(0xB2000000),
        dragHandle = { DragHandle(Color(0x4DFFFFFF), AppColors.BottomSheetFill) },
    ) {
        // The column has a fixed height of 360dp, whatever the number of speed rows.
        Column(
            modifier = Modifier
                .height(360.dp)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp, start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This close path hides the sheet and then calls onDismiss, which runs hide again
                // before sending SheetDismissed. The event therefore comes after both hide jobs
                // have ended.
                CircularBackImageButton(
                    modifier = Modifier.size(40.dp),
                    icon = Icons.Default.Close,
                    onClick = {
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            onDismiss()
                        }
                    })
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = state.localization.txtSpeed,
                    color = Color.White,
                    style = TextStyle(lineHeight = 24.sp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Both the list entries and the current playSpeed go through the same toFloat
            // conversion, so the equality checks below compare like values. An entry of 1.5
            // matches a current speed of 1.5.
            val speeds = PlaybackSpeeds.SPEEDS.map { it.speed.toFloat() to it.label }

            speeds.forEach { (speed, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onSelectSpeed(speed) }
                        .padding(vertical = 12.dp, horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The selected speed's label uses the accent color; every other row is white.
                    Text(
                        text = label,
                        color = if (speed == state.playSpeed.speed.toFloat()) AppColors.Accent else Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Uses the same test as the label color, so the accent text and the circular
                    // marker always appear together on the same row.
                    if (speed == state.playSpeed.speed.toFloat()) {
                        Card(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(13.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = AppColors.Accent,
                            )
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.app_player_play),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(13.dp),
                                    contentScale = ContentScale.None,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps any label in a rounded background with fixed inner padding.
 */
@Composable
private fun PillContainer(
    labelComposable: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(AppColors.RowPill, RoundedCornerShape(100))
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        labelComposable()
    }
}

/**
 * Same header and dismissal flow as ProcessSheet, but shows only the Process number, with no
 * countdown line. A null Process draws nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProcessInfoSheet(
    process: (Any?) -> Unit,
    state: PlayerUiState,
    currentProcess: Process?,
) {
    if (currentProcess == null) return

    LaunchedEffect(Unit) { }
    DisposableEffect(Unit) {
        onDispose { }
    }

    // Default sheet state, so the sheet may rest half-expanded.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The hide animation runs first, and SheetDismissed is sent once that job completes or is
    // cancelled. Both the dismiss gesture and the close button use this path.
    val onDismiss: () -> Unit = {
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            process(PlayerEvent.SheetDismissed())
        }
    }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxSize()
        ,
        sheetState = sheetState,
        containerColor = AppColors.BottomSheetFill,
        scrimColor = Color(0xB2000000),
        dragHandle = { DragHandle(Color(0x4DFFFFFF), AppColors.BottomSheetFill) },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp, start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircularBackImageButton(
                modifier = Modifier.size(40.dp),
                icon = Icons.Default.Close,
                onClick = onDismiss
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = currentProcess.number.toString(),
                color = Color.White,
                style = TextStyle(lineHeight = 24.sp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
