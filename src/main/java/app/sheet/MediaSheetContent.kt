package app.sheet

import app.analytics.events.BottomSheetEvent
import app.analytics.events.ScreenTracker
import comingsoon.ComingSoonUi
import app.comingsoon.SeriesClickAction
import app.config.clickable
import app.context.UiScope
import app.model3.ComingSoonSeriesUiModel
import app.imageloader.ImageClients
import app.imageui.RememberedPainter
import app.imageui.RememberedPainters
import app.imageui.RemoteImage
import app.lambda.ComposableContent
import app.main.LabelItem
import app.paywall.sheet.ContentLambda
import app.profile.ActionHandler
import app.sheet.ComposableDispatcher
import app.text.TextUtils2
import app.theme.AppColors
import app.ui.node.MiscUtils
import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt

/**
 * Bottom sheet content with two variants: 0 shows a media detail sheet,
 * 1 shows a coming-soon series sheet.
 */
class MediaSheetContent : ComposableContent {
    /**
     * Selects the layout in invoke. Only the two constructors set it: 0 for the media detail sheet
     * and 1 for the coming-soon sheet. Any other value also takes the coming-soon branch.
     */
    @JvmField val variant: Int
    @JvmField val title: String
    @JvmField val url: String
    /**
     * Shared by both variants. It holds a UiScope for variant 0 and a nullable
     * ComingSoonSeriesUiModel for variant 1.
     */
    @JvmField val model: Any?
    @JvmField val stateOrText: Any?
    @JvmField val onChange: Function1<Any?, Unit>
    /**
     * For variant 0 this holds the LabelItem that supplies the title, description, button content
     * and link text. For variant 1 it holds the text of the button shown once the series is
     * selected.
     */
    @JvmField val infoOrText: Any?
    @JvmField val onDismiss: Function0<Unit>
    /**
     * For variant 0 this holds the click handler for the link text. For variant 1 it holds the
     * footer string shown beside the trailing icon.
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
        // Pairs with the casts in the variant 0 branch of invoke. The fields are vals set only
        // here, so those casts always see the types stored by this constructor.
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
     * The item may be null. In that case the coming-soon branch returns before building anything,
     * so the sheet body is empty.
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
        // Pairs with the casts in the else branch of invoke, which read stateOrText, infoOrText
        // and actionOrText back as Strings.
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
     * The stored Function0<Unit> values are recovered through casts that cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Read once and reused by several layouts in both branches.
        val startAlignment = Alignment.Start
        val base = Modifier.Companion.b
        // Sentinel compared against cached values. If the value read back equals it, a click
        // handler is built and stored on first use.
        val empty = Composer.Companion.a
        when (variant) {
            0 -> {
                val item = model as UiScope
                val state = stateOrText as SheetState
                val detail = infoOrText as LabelItem
                val extra = actionOrText as Function0<Unit>
                val composer = composerArg as Composer
                val value = changedArg as Int
                // Worked values for the mask: changedArg 16 gives (16 and 0x11) == 16, so the
                // second argument is false. 17 gives 17 != 16, so it is true. The lowest bit is
                // passed as the first argument.
                if (composer.z(value and 1, (value and 0x11) != 16)) {
                    // This sits in the body, so the event is logged each time this branch runs.
                    ScreenTracker.logEvent(BottomSheetEvent(title, "l.shorten"))
                    val fullWidth = SizeKt.e(base, 1.0f)
                    val background = AppColors.background
                    val rectangle = RectangleShapeKt.a
                    val columnModifier = BackgroundKt.b(fullWidth, background, rectangle)
                    val top = Arrangement.Top
                    // Outer column
                    val columnPolicy = ColumnKt.a(top, Alignment.CenterHorizontally, composer, 48)
                    // Every layout below repeats the same sequence: read the policy, hash, locals
                    // and modifier, then open the node, then apply them.
                    val columnHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    val constructor = ComposeUiNode.Companion.b
                    // If the check fails, the NullPointerException stops the pass before the node
                    // sequence starts.
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // This branch makes three j() calls, and they match the three g() calls that
                    // follow. Adding or removing a layout means keeping that count equal.
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, columnLocals, setLocals)
                    val setHash = ComposeUiNode.Companion.g
                    Updater.a(composer, columnHash, setHash)
                    val reusePolicy = ComposeUiNode.Companion.h
                    Updater.c(composer, reusePolicy)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, columnMaterialized, setModifier)

                    // Thumbnail box
                    val imageFrame = SizeKt.g(SizeKt.e(base, 1.0f), 371f)
                    // Serves both as the thumbnail corner radius and as the height of the two
                    // spacers around the link text.
                    val corner = 12f
                    val boxModifier = BackgroundKt.b(ClipKt.a(imageFrame, RoundedCornerShapeKt.a(corner)), background, rectangle)
                    val topStart = Alignment.TopStart
                    val boxPolicy = BoxKt.d(topStart, false)
                    val boxHash = composer.d().hashCode()
                    val boxLocals = composer.e()
                    val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, boxPolicy, setMeasurePolicy)
                    Updater.d(composer, boxLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(boxHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, boxMaterialized, setModifier)
                    val loader = ImageClients.of(composer.x(AndroidCompositionLocals_androidKt.b) as Context)
                    val painter = RememberedPainters.remember(url, loader, RememberedPainter.defaultTransform, null, ContentScale.Companion.b, composer)
                    val boxScope = BoxScopeInstance.a
                    ImageKt.a(painter, "Media Thumbnail", boxScope.b(), null, ContentScale.Companion.a, 0.0f, composer, 24624, 104)
                    // The dispatcher captures item, state and onChange. It is rebuilt only when
                    // one of these differs or nothing is stored yet; otherwise the earlier object
                    // is reused.
                    val clearInvalid = composer.H(item) or composer.o(state) or composer.o(onChange)
                    var onClear = composer.F()
                    if (clearInvalid || onClear === empty) {
                        onClear = ComposableDispatcher(item, state, onChange, 2)
                        composer.A(onClear)
                    }
                    // Serves as the icon button size and later as the spacer height above the
                    // confirm button.
                    val iconSize = 24f
                    val iconModifier = SizeKt.l(base, iconSize)
                    // Serves as the icon offset on both axes, the spacer height under the
                    // thumbnail and the horizontal padding of the text column.
                    val padding = 16f
                    IconButtonKt.a(onClear as Function0<Unit>, boxScope.a(OffsetKt.b(iconModifier, padding, padding), topStart), false, null, null,
                        MediaSheetSingletons.iconContent, composer, 1572864, 60)
                    composer.g()

                    SpacerKt.a(composer, SizeKt.g(base, padding))

                    // Text column
                    val textColumnModifier = PaddingKt.h(base, padding, 0.0f, 2)
                    val textColumnPolicy = ColumnKt.a(top, startAlignment, composer, 0)
                    val textColumnHash = composer.d().hashCode()
                    val textColumnLocals = composer.e()
                    val textColumnMaterialized = ComposedModifierKt.c(composer, textColumnModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, textColumnPolicy, setMeasurePolicy)
                    Updater.d(composer, textColumnLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(textColumnHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, textColumnMaterialized, setModifier)
                    val titleModifier = SizeKt.e(base, 1.0f)
                    val titleText = detail.title
                    val titleSize = TextUnitKt.d(20)
                    val bold = FontWeight.Bold
                    TextKt.b(titleText, titleModifier, AppColors.primaryText, titleSize, bold, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                        composer, 1597872, 0, 261032)
                    SpacerKt.a(composer, SizeKt.g(base, 4f))
                    //description
                    val descriptionModifier = SizeKt.e(base, 1.0f)
                    val descriptionText = detail.description
                    val descriptionSize = TextUnitKt.d(14)
                    val secondary = AppColors.secondaryText
                    TextKt.b(descriptionText, descriptionModifier, secondary, descriptionSize, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, null,
                        composer, 25008, 0, 261096)
                    SpacerKt.a(composer, SizeKt.g(base, iconSize))
                    val colors = ButtonDefaults.a(ColorKt.d(4294916409L), 0L, 0L, composer, 14)
                    val buttonModifier = SizeKt.g(SizeKt.e(base, 1.0f), 48f)
                    val shape = RoundedCornerShapeKt.a(8f)
                    // The confirm handler wraps only onDismiss, so it is rebuilt only when that
                    // callback changes or nothing is stored yet.
                    val dismissInvalid = composer.o(onDismiss)
                    var onConfirm = composer.F()
                    if (dismissInvalid || onConfirm === empty) {
                        onConfirm = ActionHandler(15, onDismiss)
                        composer.A(onConfirm)
                    }
                    ButtonKt.a(onConfirm as Function0<Unit>, buttonModifier, false, shape, colors, null, null, null,
                        ComposableLambdaKt.b(2051346145, ContentLambda(detail, 2), composer), composer, 805306416, 484)
                    SpacerKt.a(composer, SizeKt.g(base, corner))
                    val linkText = detail.linkText
                    val linkSize = TextUnitKt.d(14)
                    val linkWeight = FontWeight.Medium
                    // The link text is the click target. Tapping it runs the handler passed as
                    // extra.
                    TextKt.b(linkText, ClickableKt.c(SizeKt.e(base, 1.0f), false, null, extra, 15), secondary, linkSize, linkWeight, 0L,
                        TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 1597824, 0, 261032)
                    SpacerKt.a(composer, SizeKt.g(base, corner))
                    composer.g()
                    composer.g()
                } else {
                    // Taken when the mask check fails. Nothing in this branch is built on that
                    // pass.
                    composer.k()
                }
                // Both branches always return Unit, whichever path they take.
                return Unit
            }
            else -> {
                val item = model as ComingSoonSeriesUiModel?
                val buttonText = stateOrText as String
                val doneText = infoOrText as String
                val footerText = actionOrText as String
                val composer = composerArg as Composer
                val value = changedArg as Int
                if (composer.z(value and 1, (value and 0x11) != 16)) {
                    // Returns before any node is opened. This keeps the j()/g() and p()/m() counts
                    // balanced for a null item.
                    if (item == null) {
                        return Unit
                    }
                    val fullWidth = SizeKt.e(base, 1.0f)
                    val endPadding = 16f
                    // Sixteen is reused: as the outer side padding, the gap after the poster and
                    // the space above the description.
                    val startPadding = endPadding
                    val columnModifier = PaddingKt.j(fullWidth, startPadding, 0.0f, endPadding, 0.0f, 10)
                    val top = Arrangement.Top
                    // Outer column
                    val columnPolicy = ColumnKt.a(top, startAlignment, composer, 0)
                    val columnHash = composer.d().hashCode()
                    val columnLocals = composer.e()
                    val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
                    val constructor = ComposeUiNode.Companion.b
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    // This branch makes six j() calls: outer column, header, poster row, info
                    // column, actions row and trailing row. The six g() calls below must match
                    // them.
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.d(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.d(composer, columnLocals, setLocals)
                    val setHash = ComposeUiNode.Companion.g
                    Updater.a(composer, columnHash, setHash)
                    val reusePolicy = ComposeUiNode.Companion.h
                    Updater.c(composer, reusePolicy)
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.d(composer, columnMaterialized, setModifier)

                    //single Item Header
                    val headerModifier = SizeKt.e(base, 1.0f)
                    val start = Arrangement.Start
                    val topAlignment = Alignment.Top
                    val headerPolicy = RowKt.a(start, topAlignment, composer, 0)
                    val headerHash = composer.d().hashCode()
                    val headerLocals = composer.e()
                    val headerMaterialized = ComposedModifierKt.c(composer, headerModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, headerPolicy, setMeasurePolicy)
                    Updater.d(composer, headerLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(headerHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, headerMaterialized, setModifier)
                    // Example: a title of "Drama" gives the heading "Drama |". The release text
                    // follows after a 4-unit spacer.
                    val heading = "$title |"
                    val headingSize = TextUnitKt.d(16)
                    val medium = FontWeight.W600
                    val primary = AppColors.primaryText
                    TextKt.b(heading, null, primary, headingSize, medium, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0,
                        262058)
                    val gap = 4f
                    SpacerKt.a(composer, SizeKt.p(base, gap))
                    // Combines the item's release info with the url held by this sheet.
                    val timeUrl = TextUtils2.format(item.releaseInfo, url)
                    val timeSize = TextUnitKt.d(14)
                    val normal = FontWeight.W300
                    TextKt.b(timeUrl, null, primary, timeSize, normal, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 1597824, 0,
                        262058)
                    val rowScope = RowScopeInstance.a
                    SpacerKt.a(composer, rowScope.a(base, 1.0f))
                    val closePainter = PainterResources_androidKt.a(2131234575, 0, composer)
                    // Tapping the close icon calls onDismiss directly.
                    val closeModifier = clickable(14, base, onDismiss, false)
                    val mutedColor = AppColors.mutedText
                    IconKt.a(closePainter, null, closeModifier, mutedColor, composer, 3128, 0)
                    composer.g()

                    // image
                    val sectionGap = 24f
                    SpacerKt.a(composer, SizeKt.g(base, sectionGap))
                    val posterRowWidth = SizeKt.e(base, 1.0f)
                    // The row height and the poster height share this value. With the 0.7 ratio
                    // below, a 100-tall poster is 70 wide.
                    val posterHeight = 100f
                    val posterRowModifier = SizeKt.g(posterRowWidth, posterHeight)
                    val posterRowPolicy = RowKt.a(start, topAlignment, composer, 0)
                    val posterRowHash = composer.d().hashCode()
                    val posterRowLocals = composer.e()
                    val posterRowMaterialized = ComposedModifierKt.c(composer, posterRowModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, posterRowPolicy, setMeasurePolicy)
                    Updater.d(composer, posterRowLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(posterRowHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, posterRowMaterialized, setModifier)
                    val posterUrl = item.posterUrl
                    val posterModifier = AspectRatioKt.a(SizeKt.g(base, posterHeight), 0.7f)
                    // Eight serves as the poster corner radius, the gap under the title and the
                    // space between the trailing icon and the footer.
                    val smallGap = 8f
                    RemoteImage.show(posterUrl, null, ClipKt.a(posterModifier, RoundedCornerShapeKt.a(smallGap)), null, composer, 48, 2040)
                    SpacerKt.a(composer, SizeKt.p(base, startPadding))

                    // Info column beside the poster
                    val infoModifier = rowScope.a(base, 1.0f)
                    val infoPolicy = ColumnKt.a(top, startAlignment, composer, 0)
                    val infoHash = composer.d().hashCode()
                    val infoLocals = composer.e()
                    val infoMaterialized = ComposedModifierKt.c(composer, infoModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, infoPolicy, setMeasurePolicy)
                    Updater.d(composer, infoLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(infoHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, infoMaterialized, setModifier)
                    TextKt.b(item.title, null, primary, TextUnitKt.d(16), medium, 0L, null, TextUnitKt.d(18), 0, false, 0, 0, null,
                        null, composer, 1597824, 48, 260010)
                    SpacerKt.a(composer, SizeKt.g(base, smallGap))
                    // The two branches open with different p() keys, and both close through the
                    // single m() that follows. With no tags, no flow layout is built.
                    if (!item.tags.isEmpty()) {
                        composer.p(1020951745)
                        // Tags are spaced 4 apart on both axes, the same gap used in the header.
                        val verticalSpacing = Arrangement.g(gap)
                        val horizontalSpacing = Arrangement.g(gap)
                        FlowLayoutKt.b(SizeKt.s(base, null, 3), horizontalSpacing, verticalSpacing, null, 0, 0,
                            ComposableLambdaKt.b(-1941721066, ContentLambda(item, 14), composer), composer, 1573302, 56)
                    } else {
                        composer.p(1014625420)
                    }
                    composer.m()
                    // These two g() calls close the info column and the poster row, in that order.
                    composer.g()
                    composer.g()
                    SpacerKt.a(composer, SizeKt.g(base, startPadding))
                    TextKt.b(item.description, null, mutedColor, TextUnitKt.d(12), normal, 0L, null, TextUnitKt.d(16), 0, false, 0, 0, null,
                        null, composer, 1597824, 48, 260010)
                    SpacerKt.a(composer, SizeKt.g(base, sectionGap))

                    // Bottom row with the two actions
                    val actionsModifier = SizeKt.e(base, 1.0f)
                    val spaced = Arrangement.Center
                    val centerVertically = Alignment.CenterVertically
                    val actionsPolicy = RowKt.a(spaced, centerVertically, composer, 54)
                    val actionsHash = composer.d().hashCode()
                    val actionsLocals = composer.e()
                    val actionsMaterialized = ComposedModifierKt.c(composer, actionsModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, actionsPolicy, setMeasurePolicy)
                    Updater.d(composer, actionsLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(actionsHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, actionsMaterialized, setModifier)
                    // Unselected items get the primary button, which sends the item to onChange.
                    // Selected items get the secondary button with doneText and a no-op handler.
                    if (!item.isSelected) {
                        composer.p(-623859333)
                        // Both item and onChange are captured, so a change to either rebuilds the
                        // handler.
                        val actionInvalid = composer.o(item) or composer.o(onChange)
                        var onAction = composer.F()
                        if (actionInvalid || onAction === empty) {
                            onAction = SeriesClickAction(item, onChange)
                            composer.A(onAction)
                        }
                        ComingSoonUi.PrimaryButton(buttonText, onAction as Function0<Unit>, composer, 6)
                        composer.m()
                    } else {
                        composer.p(-623180371)
                        // The no-op handler captures nothing, so it is built once when nothing is
                        // stored and then kept.
                        var onAction = composer.F()
                        if (onAction === empty) {
                            onAction = { }
                            composer.A(onAction)
                        }
                        ComingSoonUi.SecondaryButton(doneText, onAction as Function0<Unit>, composer, 390)
                        composer.m()
                    }
                    val trailingWeight = rowScope.a(base, 1.0f)
                    // The trailing row has its own handler built from the same two inputs, passed
                    // in the opposite order.
                    val trailingInvalid = composer.o(onChange) or composer.o(item)
                    var onTrailing = composer.F()
                    if (trailingInvalid || onTrailing === empty) {
                        onTrailing = SeriesClickAction(onChange, item)
                        composer.A(onTrailing)
                    }
                    // The whole trailing row is the click target, not only its icon.
                    val trailingModifier = ClickableKt.b(trailingWeight, null, null, false, null, onTrailing as Function0<Unit>, 28)
                    val trailingPolicy = RowKt.a(spaced, centerVertically, composer, 54)
                    val trailingHash = composer.d().hashCode()
                    val trailingLocals = composer.e()
                    val trailingMaterialized = ComposedModifierKt.c(composer, trailingModifier)
                    if (composer.w() == null) {
                        ComposablesKt.a()
                        throw NullPointerException()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(constructor)
                    } else {
                        composer.f()
                    }
                    Updater.d(composer, trailingPolicy, setMeasurePolicy)
                    Updater.d(composer, trailingLocals, setLocals)
                    MiscUtils.updateCompositeKeyHash(trailingHash, composer, setHash, composer, reusePolicy)
                    Updater.d(composer, trailingMaterialized, setModifier)
                    val trailingIconModifier = SizeKt.l(base, 32f)
                    IconKt.a(PainterResources_androidKt.a(2131234323, 0, composer), null, trailingIconModifier, 0L, composer,
                        440, 8)
                    SpacerKt.a(composer, SizeKt.p(base, smallGap))
                    // The footer takes its color, size, weight and 19.12 line height from the
                    // TextStyle rather than from the direct arguments, which are left at their
                    // defaults.
                    TextKt.b(footerText, null, 0L, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null,
                        TextStyle(primary, TextUnitKt.d(12), normal, null, 0L, null, null, 0, 0, TextUnitKt.c(19.12),
                            null, null, 16646136), composer, 0, 12582912, 130046)
                    composer.g()
                    composer.g()
                    SpacerKt.a(composer, SizeKt.g(base, sectionGap))
                    // This final g() pairs with the outer column opened first in this branch.
                    composer.g()
                } else {
                    // Taken when the mask check fails. Nothing in this branch is built on that
                    // pass.
                    composer.k()
                }
                return Unit
            }
        }
    }
}
