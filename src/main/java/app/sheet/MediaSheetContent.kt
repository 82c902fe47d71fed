/*
 * Builds a bottom sheet's content in Compose in one of two layouts, chosen by which constructor
 * created the object. Both constructors write their arguments into the same set of loosely typed
 * fields, and `variant` records which set was written. `Content()` reads `variant`, casts the
 * fields back to the types that constructor stored, and draws either a thumbnail-led detail sheet
 * or a series sheet with a header, a poster, tags and an action row. The top-level
 * `MediaSheetContent` function builds the series variant and draws it straight away. Callbacks are
 * wrapped in `remember`, so recompositions reuse the same instances until their keys change.
 */
package app.sheet

import dev.shorten.R
import app.analytics.events.BottomSheetEvent
import app.analytics.events.ScreenTracker
import app.comingsoon.SeriesClickAction
import kotlinx.coroutines.CoroutineScope as UiScope
import app.model3.ComingSoonSeriesUiModel
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.imageLoader
import app.imageui.RemoteImage
import app.main.LabelItem
import app.sheet.ComposableDispatcher
import app.text.TextUtils2
import app.theme.AppColors
import app.ui.components.remindButton
import app.ui.components.reservedButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Bottom sheet content with two variants: 0 shows a media detail sheet,
 * 1 shows a coming-soon series sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MediaSheetContent {
    /**
     * The first constructor sets 0 and the second sets 1. `Content` casts the shared fields
     * according to this value, so it must always match the types stored in them. Any value other
     * than 0 falls through to the series layout.
     */
    @JvmField val variant: Int
    @JvmField val title: String
    @JvmField val url: String
    /**
     * In variant 0 this holds a `CoroutineScope`, and `stateOrText` holds a `SheetState`. In
     * variant 1 it holds a nullable series model, and `stateOrText` holds the remind-button text.
     */
    @JvmField val model: Any?
    @JvmField val stateOrText: Any?
    @JvmField val onChange: Function1<Any?, Unit>
    /**
     * Holds a `LabelItem` in variant 0 and the reserved-button text in variant 1.
     */
    @JvmField val infoOrText: Any?
    @JvmField val onDismiss: Function0<Unit>
    /**
     * Holds a `() -> Unit` link action in variant 0 and the share-row text in variant 1.
     */
    @JvmField val actionOrText: Any?

    constructor(
        title: String,
        url: String,
        item: UiScope,
        state: SheetState,
        onChange: Function1<Any?, Unit>,
        detail: LabelItem,
        onDismiss: Function0<Unit>,
        extra: Function0<Unit>
    ) {
        // Each field is assigned exactly once. `extra` is kept only as `actionOrText`, and
        // `Content` casts it back to `Function0`.
        variant = 0
        this.title = title
        this.url = url
        model = item
        stateOrText = state
        this.onChange = onChange
        infoOrText = detail
        this.onDismiss = onDismiss
        actionOrText = extra
    }

    /**
     * The top-level function calls this constructor by position. Three adjacent `String` slots
     * follow `onDismiss` and `onChange`, so reordering these parameters would silently swap texts
     * instead of failing to compile.
     */
    constructor(
        item: ComingSoonSeriesUiModel?,
        title: String,
        url: String,
        onDismiss: Function0<Unit>,
        buttonText: String,
        onChange: Function1<Any?, Unit>,
        doneText: String,
        footerText: String
    ) {
        // Marks the series layout. `model` may be null here, and `Content` then draws nothing.
        variant = 1
        model = item
        this.title = title
        this.url = url
        this.onDismiss = onDismiss
        stateOrText = buttonText
        this.onChange = onChange
        infoOrText = doneText
        actionOrText = footerText
    }

    /**
     * Unchecked casts are suppressed because the lambdas come back out of `Any?` fields. A cast
     * that disagrees with `variant` throws during composition.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Shared by the detail text column and by both columns of the series layout.
        val startAlignment = Alignment.Start
        // The empty `Modifier` that every child's modifier chain starts from.
        val base = Modifier
        when (variant) {
            0 -> {
                // These four casts hold because the variant-0 constructor stored exactly these
                // types.
                val item = model as UiScope
                val state = stateOrText as SheetState
                val detail = infoOrText as LabelItem
                val extra = actionOrText as Function0<Unit>
                // The event is logged once when this branch enters the composition.
                LaunchedEffect(title) {
                    // The effect is keyed on `title`, so a recomposition with a different title
                    // cancels and relaunches it, logging again.
                    ScreenTracker.logEvent(BottomSheetEvent(title, "l.shorten"))
                }
                // Read once and used both behind the whole sheet and behind the thumbnail box, so
                // the box shows it while the image loads.
                val background = AppColors.background
                // Outer column
                Column(
                    base.fillMaxWidth(1.0f).background(background, RectangleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Thumbnail box
                    // Serves both as the thumbnail corner radius and as the height of the two
                    // spacers around the link text.
                    val corner = 12f
                    // Fixed at 371 dp high and clipped before the background, so the image and its
                    // backdrop share the rounded corners.
                    Box(
                        base.fillMaxWidth(1.0f).height(371.dp).clip(RoundedCornerShape(corner.dp)).background(background, RectangleShape),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Uses the `ImageLoader` attached to the current context, so requests go
                        // through that loader's cache and settings.
                        val loader = LocalContext.current.imageLoader
                        val painter = rememberAsyncImagePainter(url, loader, AsyncImagePainter.DefaultTransform, null, ContentScale.Fit)
                        // `matchParentSize` sizes the image to the box without affecting the box's
                        // own measurement. `Crop` fills the full 371 dp and trims any overflow.
                        Image(painter, "Media Thumbnail", Modifier.matchParentSize(), contentScale = ContentScale.Crop)
                        // Keyed on the three values it captures, so the same dispatcher instance
                        // survives recomposition until one of them changes.
                        val onClear = remember(item, state, onChange) { ComposableDispatcher(item, state, onChange, 2) }
                        val iconSize = 24f
                        val padding = 16f
                        // A 24 dp icon shifted 16 dp right and 16 dp down from the box's top-start
                        // corner.
                        IconButton(
                            onClick = onClear as Function0<Unit>,
                            modifier = base.size(iconSize.dp).offset(padding.dp, padding.dp).align(Alignment.TopStart),
                            content = { Icon(painterResource(R.drawable.ic_close_button), null, tint = AppColors.primaryText) }
                        )
                    }

                    Spacer(base.height(16.dp))

                    // Text column
                    Column(base.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = startAlignment) {
                        // The title, description and link are each full-width and centered,
                        // although the column itself aligns children to the start.
                        Text(detail.title, base.fillMaxWidth(1.0f), color = AppColors.primaryText, fontSize = 20.sp,
                            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                        Spacer(base.height(4.dp))
                        //description
                        val secondary = AppColors.secondaryText
                        Text(detail.description, base.fillMaxWidth(1.0f), color = secondary, fontSize = 14.sp,
                            textAlign = TextAlign.Center)
                        Spacer(base.height(24.dp))
                        // Remembered per `onDismiss`, so the button gets a stable click lambda
                        // across recompositions.
                        val onConfirm = remember(onDismiss) { { onDismiss() } }
                        Button(
                            onClick = onConfirm as Function0<Unit>,
                            modifier = base.fillMaxWidth(1.0f).height(48.dp),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(4294916409L))
                        ) {
                            Text(detail.label, color = AppColors.primaryText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        }
                        Spacer(base.height(corner.dp))
                        // The whole full-width text row is the tap target, and it calls the stored
                        // `extra` action directly.
                        Text(detail.linkText, base.fillMaxWidth(1.0f).clickable(onClick = extra), color = secondary,
                            fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
                        Spacer(base.height(corner.dp))
                    }
                }
            }
            else -> {
                // Only the model cast is nullable. The three text fields must be non-null strings,
                // or the cast fails before the null check below.
                val item = model as ComingSoonSeriesUiModel?
                val buttonText = stateOrText as String
                val doneText = infoOrText as String
                val footerText = actionOrText as String
                if (item == null) {
                    // Returns before any node is opened, so a null item shows an empty sheet.
                    return
                }
                // The same 16 dp also sets the gap between the poster and the info column, and the
                // space above the description.
                val endPadding = 16f
                val startPadding = endPadding
                // Outer column
                Column(
                    base.fillMaxWidth(1.0f).padding(start = startPadding.dp, end = endPadding.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = startAlignment
                ) {
                    //single Item Header
                    Row(base.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // The title gets a trailing " |" separator, then a 4 dp gap before the
                        // formatted text.
                        val heading = "$title |"
                        val medium = FontWeight.W600
                        val primary = AppColors.primaryText
                        Text(heading, color = primary, fontSize = 16.sp, fontWeight = medium)
                        val gap = 4f
                        Spacer(base.width(gap.dp))
                        // `url` holds whatever the caller put in that slot; the top-level function
                        // passes `currentLanguage` there. It is formatted together with the item's
                        // date.
                        val timeUrl = TextUtils2.format(item.date, url)
                        Text(timeUrl, color = primary, fontSize = 14.sp, fontWeight = FontWeight.W300)
                        // A weighted spacer takes all remaining width, pushing the close icon to
                        // the row's end.
                        Spacer(base.weight(1.0f))
                        // Tapping the close icon calls `onDismiss` directly, without a remembered
                        // wrapper.
                        Icon(painterResource(R.drawable.ic_close_button), null, base.clickable(onClick = onDismiss), tint = AppColors.mutedText)
                    }

                    val sectionGap = 24f
                    Spacer(base.height(sectionGap.dp))
                    // image
                    // The row height and the poster height share this value. With the 0.7 ratio
                    // below, a 100-tall poster is 70 wide.
                    val posterHeight = 100f
                    // The row is fixed at the poster height, so the info column beside it is
                    // measured with at most 100 dp of height.
                    Row(base.fillMaxWidth(1.0f).height(posterHeight.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        val smallGap = 8f
                        RemoteImage.show(item.imageUrl, null, base.height(posterHeight.dp).aspectRatio(0.7f).clip(RoundedCornerShape(smallGap.dp)))
                        Spacer(base.width(startPadding.dp))

                        // Info column beside the poster
                        Column(base.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = startAlignment) {
                            Text(item.title, color = AppColors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 18.sp)
                            Spacer(base.height(smallGap.dp))
                            // With no tags, no flow layout is built.
                            if (!item.categoryTags.isEmpty()) {
                                // Tags wrap onto new lines when they overflow the column width,
                                // with 4 dp gaps both between and across lines.
                                FlowRow(
                                    base.wrapContentHeight(),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                    verticalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    for (tag in item.categoryTags) {
                                        Text(tag, color = AppColors.secondaryText, fontSize = 12.sp)
                                    }
                                }
                            }
                            Spacer(base.height(startPadding.dp))
                            Text(item.description, color = AppColors.mutedText, fontSize = 12.sp, fontWeight = FontWeight.W300, lineHeight = 16.sp)
                        }
                    }
                    Spacer(base.height(sectionGap.dp))

                    // Bottom row with the two actions
                    Row(base.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        // When reminders are off, the remind button runs a remembered action built
                        // from the item and `onChange`. When they are on, the reserved button gets
                        // an empty lambda, remembered without keys so it stays the same instance.
                        if (!item.isReminderEnabled) {
                            val onAction = remember(item, onChange) { SeriesClickAction(item, onChange) }
                            remindButton(buttonText, onAction as Function0<Unit>)
                        } else {
                            val onAction = remember { { } }
                            reservedButton(doneText, onAction)
                        }
                        // Built with `onChange` first and the item second, the reverse order of
                        // the remind action. The argument types therefore select a different
                        // `SeriesClickAction` constructor.
                        val onTrailing = remember(onChange, item) { SeriesClickAction(onChange, item) }
                        // Weight 1 gives the share area the width left after the remind or
                        // reserved button, and the whole area is tappable.
                        Row(
                            base.weight(1.0f).clickable(onClick = onTrailing as Function0<Unit>),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // `Color.Unspecified` applies no tint, so the drawable keeps its own
                            // colors.
                            Icon(painterResource(R.drawable.ic_share_action), null, base.size(32.dp), tint = Color.Unspecified)
                            Spacer(base.width(8.dp))
                            Text(footerText, textAlign = TextAlign.Center,
                                style = TextStyle(color = AppColors.primaryText, fontSize = 12.sp, fontWeight = FontWeight.W300, lineHeight = 19.12.sp))
                        }
                    }
                    // Adds bottom spacing equal to the gaps between the sections above.
                    Spacer(base.height(sectionGap.dp))
                }
            }
        }
    }
}

/**
 * The coming-soon sheet under the names its caller passes: the sheet of variant 1, drawn in place.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MediaSheetContent(
    item: ComingSoonSeriesUiModel?,
    sheetTitle: String,
    currentLanguage: String,
    dismissSheet: () -> Unit,
    remindButtonText: String,
    process: (String) -> Unit,
    reservedButtonText: String,
    shareButtonText: String
) = MediaSheetContent(item, sheetTitle, currentLanguage, dismissSheet, remindButtonText, process as (Any?) -> Unit,
    reservedButtonText, shareButtonText).Content()
