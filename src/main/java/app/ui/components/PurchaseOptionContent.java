/*
 * Builds dialog content as a Function2 of a Composer and an int, chosen by kind. Kind 0 emits
 * eight nested layout blocks by hand: a root box with a FillElement modifier, a bordered rounded
 * card, a padded column, a header box holding the title and a clickable close box, then the
 * message text, a spacer and a row holding two buttons. Kind 1 passes the same six fields to
 * ConfirmDeleteDialog.Render. The close box and left button both wrap onDismiss and the right
 * button wraps onConfirm, each through an AnalyticsClickHandler kept across passes by the
 * composer.
 */
package app.ui.components;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.AnalyticsClickHandler;
import app.config.ClickModifierKt;
import app.text.IconKt2;
import app.ui.node.MiscUtils;

import app.theme.AppColors;
import app.theme.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PurchaseOptionContent implements Function2 {
    /**
     * 0 selects the hand-built layout and 1 delegation to ConfirmDeleteDialog.Render; each
     * constructor fixes its own value.
     */
    public final int kind;
    /**
     * Used by both the close box and the left button, whereas onConfirm is used only by the right
     * button.
     */
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final String subtitle;
    public final String title;
    /**
     * Texts of the left and right buttons, in that order.
     */
    public final String leftLabel;
    public final String rightLabel;

    /**
     * Kind 0 constructor; its parameter order (subtitle, title, onDismiss, onConfirm, leftLabel,
     * rightLabel) differs from the kind 1 constructor, which takes the two callbacks last.
     */
    public PurchaseOptionContent(String subtitle, String title, Function0 onDismiss, Function0 onConfirm, String leftLabel, String rightLabel) {
        this.kind = 0;
        this.subtitle = subtitle;

        this.title = title;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;

        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    /**
     * Kind 1 constructor; i is not stored, and the callbacks come after the four strings.
     */
    public PurchaseOptionContent(int i, String subtitle, String title, String leftLabel, String rightLabel, Function0 onDismiss, Function0 onConfirm) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.subtitle = subtitle;
        this.title = title;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Dialog card: title with close button, message text and two action buttons
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                // z gets bit 0 of the flags and whether the low two bits differ from 2; the layout
                // is built only when z returns true, otherwise k is the only call. For changed =
                // 2, z receives (0, false).
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    FillElement fillMaxSize = SizeKt.c;
                    BiasAlignment contentAlignment = Alignment.Companion.e;
                    MeasurePolicy rootPolicy = BoxKt.d(contentAlignment, false);
                    // Every block below repeats this root box's steps: a measure policy, a hash
                    // from Long.hashCode(composer.d()), composer.e(), the modifier passed through
                    // ComposedModifierKt.c, the w() guard, j, then J(nodeFactory) or f.
                    // Long.hashCode XORs the two halves of the long, so 0x100000002 gives 1 ^ 2 =
                    // 3.
                    int rootHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap rootLocals = composer.e();
                    Modifier rootModifier = ComposedModifierKt.c(composer, fillMaxSize);
                    ComposeUiNode.I8.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.b;
                    // When w() returns null, ComposablesKt.a() is called and throw null follows,
                    // so the branch ends in an exception even if a() returns; the same guard
                    // precedes all eight blocks.
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    // u() chooses between J(nodeFactory) and f(); nodeFactory is read once from
                    // ComposeUiNode.Companion.b here and reused by all eight blocks, as is
                    // hashCheck below.
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }
                    // Each block writes policy, locals, hash and modifier in this order; only the
                    // root writes the hash through Updater.a and Updater.c, while the other seven
                    // pass the same hash, ComposeUiNode.Companion.g and hashCheck to
                    // MiscUtils.setCompositeKeyHash.
                    Updater.d(composer, rootPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, rootLocals, ComposeUiNode.Companion.e);
                    Updater.a(composer, rootHash, ComposeUiNode.Companion.g);
                    Function1 hashCheck = ComposeUiNode.Companion.h;
                    Updater.c(composer, hashCheck);
                    Updater.d(composer, rootModifier, ComposeUiNode.Companion.d);

                    // Card: one shape of radius 16 serves both its background and its border, and
                    // borderWidth 1 is reused later for the left button's border.
                    RoundedCornerShape cardShape = RoundedCornerShapeKt.a((float) 16);
                    long cardColor = AppColors.cardColor();
                    Modifier cardBackground = BackgroundKt.b(Modifier.Companion.b, cardColor, cardShape);
                    float borderWidth = 1;
                    Modifier cardModifier = SizeKt.r(BorderKt.a(cardBackground, borderWidth, AppColors.cardBorderColor(), cardShape));
                    MeasurePolicy cardPolicy = BoxKt.d(Alignment.Companion.a, false);
                    int cardHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap cardLocals = composer.e();
                    Modifier cardMaterialized = ComposedModifierKt.c(composer, cardModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, cardPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, cardLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(cardHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, cardMaterialized, ComposeUiNode.Companion.d);

                    // Column inside the card, with 16 passed to PaddingKt.f; the header, message,
                    // spacer and button row all come from this column's child blocks.
                    Modifier columnPadding = PaddingKt.f(Modifier.Companion.b, (float) 16);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.n, composer, 48);
                    int columnHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap columnLocals = composer.e();
                    Modifier columnMaterialized = ComposedModifierKt.c(composer, columnPadding);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, columnPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, columnLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(columnHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, columnMaterialized, ComposeUiNode.Companion.d);

                    // Header box: SizeKt.e with 1.0F, plus 24 through PaddingKt.j, and the same
                    // contentAlignment as the root box.
                    Modifier headerWidth = SizeKt.e(Modifier.Companion.b, 1.0F);
                    Modifier headerModifier = PaddingKt.j(headerWidth, 0.0F, 0.0F, 0.0F, (float) 24, 7);
                    MeasurePolicy headerPolicy = BoxKt.d(contentAlignment, false);
                    int headerHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap headerLocals = composer.e();
                    Modifier headerMaterialized = ComposedModifierKt.c(composer, headerModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, headerPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, headerLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(headerHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, headerMaterialized, ComposeUiNode.Companion.d);

                    // Title style starts from AppTypography's bodyMedium with size 18,
                    // FontWeight.f and line height 24.59; 32 goes to PaddingKt.h for the title,
                    // which is drawn before the close box in the same header box.
                    Modifier titlePadding = PaddingKt.h(Modifier.Companion.b, (float) 32, 0.0F, 2);
                    Typography typography = AppTypography.typography;
                    TextStyle titleBase = typography.getBodyMedium();
                    long titleSize = TextUnitKt.d(18);
                    TextStyle titleStyle = TextStyle.a(titleBase, 0L, titleSize, FontWeight.f, null, 0L, 3, TextUnitKt.c(24.59), null, null, 16613369);
                    TextKt.b(this.title, titlePadding, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068);

                    // Close box: 24 passed to SizeKt.l, placed in the header with
                    // Alignment.Companion.c through BoxScopeInstance.
                    BiasAlignment closeAlignment = Alignment.Companion.c;
                    Modifier closeArea = SizeKt.l(BoxScopeInstance.a.a(Modifier.Companion.b, closeAlignment), (float) 24);
                    // A new interaction source is made with InteractionSourceKt.a() and passed to
                    // A only when F returns the Composer.Companion.a sentinel; otherwise the value
                    // from F is used.
                    Object remembered = composer.F();
                    Object empty = Composer.Companion.a;
                    if (remembered == empty) {
                        remembered = InteractionSourceKt.a();
                        composer.A(remembered);
                    }
                    MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
                    Function0 onDismiss = this.onDismiss;
                    // The handler is rebuilt and passed to A when o(onDismiss) returns true or F
                    // gives the sentinel; otherwise the value from F is reused. Code 24 goes with
                    // the close box, 25 and 26 with the left and right buttons.
                    boolean dismissChanged = composer.o(onDismiss);
                    Object closeClick = composer.F();
                    if (dismissChanged || closeClick == empty) {
                        closeClick = new AnalyticsClickHandler(24, onDismiss);
                        composer.A(closeClick);
                    }
                    // ClickableKt.b takes the 24 close area, the interactionSource from the
                    // composer and the handler as its Function0.
                    Modifier closeModifier = ClickableKt.b(closeArea, interactionSource, null, false, null, (Function0) closeClick, 28);
                    MeasurePolicy closePolicy = BoxKt.d(contentAlignment, false);
                    int closeHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap closeLocals = composer.e();
                    Modifier closeMaterialized = ComposedModifierKt.c(composer, closeModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, closePolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, closeLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(closeHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, closeMaterialized, ComposeUiNode.Companion.d);
                    Modifier iconSize = SizeKt.l(Modifier.Companion.b, (float) 18);
                    // Icon sized 18 from drawable resource 2131234295, the same resource
                    // MiscComposableLambda's close image draws.
                    IconKt2.Icon(iconSize, 2131234295, 0L, composer, 6,  4);
                    // These two g calls follow the close box and header box, the two blocks opened
                    // most recently, before the message is added to the column.
                    composer.g();
                    composer.g();

                    TextStyle bodyBase = typography.getBodyMedium();
                    long bodySize = TextUnitKt.d(14);
                    FontWeight bodyWeight = FontWeight.d;
                    long bodyLineHeight = TextUnitKt.c(19.12);
                    // Message style starts from bodyMedium too, with AppColors.messageColor(),
                    // size 14, FontWeight.d and line height 19.12, the same size and line height
                    // the button labels use.
                    TextStyle subtitleStyle = TextStyle.a(bodyBase, AppColors.messageColor(), bodySize, bodyWeight, null, 0L, 3, bodyLineHeight, null, null, 16613368);
                    TextKt.b(this.subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131070);
                    // Gap of 24 from SizeKt.g between the message and the button row.
                    SpacerKt.a(composer, SizeKt.g(Modifier.Companion.b, (float) 24));

                    Modifier rowWidth = SizeKt.e(Modifier.Companion.b, 1.0F);
                    // buttonSpacing is both the gap passed to Arrangement.g and the corner radius
                    // of both buttons, so changing it changes all three.
                    float buttonSpacing = 8;
                    RowMeasurePolicy buttonsPolicy = RowKt.a(Arrangement.g(buttonSpacing), Alignment.Companion.j, composer, 6);
                    int buttonsHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap buttonsLocals = composer.e();
                    Modifier buttonsMaterialized = ComposedModifierKt.c(composer, rowWidth);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, buttonsPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, buttonsLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(buttonsHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, buttonsMaterialized, ComposeUiNode.Companion.d);

                    RowScopeInstance rowScope = RowScopeInstance.a;
                    // Each button passes 1.0F to RowScopeInstance.a and 40 to SizeKt.g, so both
                    // get the same values.
                    Modifier leftWeight = rowScope.a(Modifier.Companion.b, 1.0F);
                    float buttonHeight = 40;
                    // Left button: secondaryButtonColor background, a border of width 1 in
                    // accentColor, clipped to the same radius-8 shape; the right button has
                    // primaryButtonColor and no border.
                    Modifier leftBackground = BackgroundKt.b(SizeKt.g(leftWeight, buttonHeight), AppColors.secondaryButtonColor(), RoundedCornerShapeKt.a(buttonSpacing));
                    long accentColor = AppColors.accentColor();
                    Modifier leftClip = ClipKt.a(BorderKt.a(leftBackground, borderWidth, accentColor, RoundedCornerShapeKt.a(buttonSpacing)), RoundedCornerShapeKt.a(buttonSpacing));
                    // Handler 25 follows the same rebuild rule as the close handler and wraps the
                    // same onDismiss, so both controls end in the same callback.
                    boolean leftChanged = composer.o(onDismiss);
                    Object leftClick = composer.F();
                    if (leftChanged || leftClick == empty) {
                        leftClick = new AnalyticsClickHandler(25, onDismiss);
                        composer.A(leftClick);
                    }
                    // Both buttons go through ClickModifierKt.clickable with 14 and false.
                    Modifier leftModifier = ClickModifierKt.clickable(14, leftClip, (Function0) leftClick, false);
                    Arrangement.HorizontalOrVertical centerArrangement = Arrangement.e;
                    BiasAlignment.Vertical centerVertical = Alignment.Companion.k;
                    // Each button's inner row uses centerArrangement, centerVertical and flag 54
                    // and holds only its label.
                    RowMeasurePolicy leftPolicy = RowKt.a(centerArrangement, centerVertical, composer, 54);
                    int leftHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap leftLocals = composer.e();
                    Modifier leftMaterialized = ComposedModifierKt.c(composer, leftModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, leftPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, leftLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(leftHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, leftMaterialized, ComposeUiNode.Companion.d);
                    TextAlign leftAlign = new TextAlign(3);
                    // Label styles are built directly with new TextStyle, not from typography:
                    // accentColor, size 14, FontWeight.f, line height 19.12 and TextAlign(3); the
                    // right label repeats them in a separate object.
                    TextStyle leftStyle = new TextStyle(accentColor, TextUnitKt.d(14), FontWeight.f, null, 0L, null, null, 0, 0, TextUnitKt.c(19.12), null, null, 16646136);
                    TextKt.b(this.leftLabel, null, 0L, 0L, null, 0L, leftAlign, 0L, 0, false, 0, 0, null, leftStyle, composer, 0, 12582912, 130046);
                    // Closes the left button's block before the right button's block opens.
                    composer.g();

                    // Right button: same weight, height and radius as the left one, with
                    // primaryButtonColor and only a clip, no border.
                    Modifier rightBase = ClipKt.a(BackgroundKt.b(SizeKt.g(rowScope.a(Modifier.Companion.b, 1.0F), buttonHeight), AppColors.primaryButtonColor(), RoundedCornerShapeKt.a(buttonSpacing)), RoundedCornerShapeKt.a(buttonSpacing));
                    Function0 onConfirm = this.onConfirm;
                    boolean confirmChanged = composer.o(onConfirm);
                    Object rightClick = composer.F();
                    // Handler 26 wraps onConfirm and is rebuilt when o(onConfirm) returns true or
                    // F gives the sentinel.
                    if (confirmChanged || rightClick == empty) {
                        rightClick = new AnalyticsClickHandler(26, onConfirm);
                        composer.A(rightClick);
                    }
                    Modifier rightModifier = ClickModifierKt.clickable(14, rightBase, (Function0) rightClick, false);
                    RowMeasurePolicy rightPolicy = RowKt.a(centerArrangement, centerVertical, composer, 54);
                    int rightHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap rightLocals = composer.e();
                    Modifier rightMaterialized = ComposedModifierKt.c(composer, rightModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }

                    composer.j();
                    if (composer.u()) {
                        composer.J(nodeFactory);
                    } else {
                        composer.f();
                    }

                    Updater.d(composer, rightPolicy, ComposeUiNode.Companion.f);
                    Updater.d(composer, rightLocals, ComposeUiNode.Companion.e);
                    MiscUtils.setCompositeKeyHash(rightHash, composer, ComposeUiNode.Companion.g, composer, hashCheck);
                    Updater.d(composer, rightMaterialized, ComposeUiNode.Companion.d);
                    TextAlign rightAlign = new TextAlign(3);
                    TextStyle rightStyle = new TextStyle(accentColor, TextUnitKt.d(14), FontWeight.f, null, 0L, null, null, 0, 0, TextUnitKt.c(19.12), null, null, 16646136);
                    TextKt.b(this.rightLabel, null, 0L, 0L, null, 0L, rightAlign, 0L, 0, false, 0, 0, null, rightStyle, composer, 0, 12582912, 130046);
                    // These five g calls match, in reverse, the right button, button row, column,
                    // card and root blocks, leaving j and g at eight calls each in this branch.
                    composer.g();
                    composer.g();
                    composer.g();
                    composer.g();
                    composer.g();
                } else {
                    // Reached when z returns false; nothing is laid out in this pass.
                    composer.k();
                }
                return Unit.INSTANCE;
            }

            default: {
                Composer composer = (Composer) first;
                ((Number) second).intValue();
                // RecomposeScopeImplKt.a(1) replaces the incoming int, which is unboxed but not
                // used.
                int changed = RecomposeScopeImplKt.a(1);

                // Fields go out in Render's order: onDismiss, onConfirm, subtitle, title,
                // leftLabel, rightLabel, then the composer and flags.
                ConfirmDeleteDialog.Render(
                    this.onDismiss,
                        this.onConfirm,
                        this.subtitle,
                        this.title,
                        this.leftLabel,
                        this.rightLabel,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
