/*
 * For kind 0, renders a bordered rounded card with a heading, a close icon, a secondary line and a
 * row of cancel and continue buttons. For any other kind, it forwards every field to
 * DeleteAccountScreen.DeleteConfirmDialog. The kind-0 path fetches the node constructor and setter
 * lambdas from ComposeUiNode.Companion once and reuses them across six nested node sequences, each
 * making the same calls in the same order. Click callbacks are wrapped in ClickAction objects that
 * pass through composer.F and composer.A. A wrapper is rebuilt only when composer.o on its
 * callback is true or F returns the Composer.Companion.a value.
 */
package app.compose.lambda;

import app.profile.ClickAction;
import app.text.IconKt2;
import app.ui.components.CancelButton;
import app.ui.components.ContinueButton;
import app.ui.node.MiscUtils;

import app.theme.AppColors;
import app.theme.AppTypography;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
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
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionCard implements Function2 {
    /**
     * 0 from the first constructor (the full card) and 1 from the second (dialog delegation).
     * invoke treats any non-zero kind like 1.
     */
    public final int kind;
    /**
     * Kind 0 shows it as the 14-size secondary-colored line, not as the heading.
     */
    public final String title;
    /**
     * Kind 0 shows it as the 18-size heading, emitted inside the same heading-box sequence as the
     * close button.
     */
    public final String subtitle;
    /**
     * Wired to both the close icon and the cancel button through separate ClickAction wrappers.
     */
    public final Function0 onClick;
    public final String helperText;
    public final String footer;
    public final int index;
    /**
     * Wired to the continue button through a ClickAction, so in kind 0 the continue button holds
     * onDismiss, not onClick.
     */
    public final Function0 onDismiss;

    /**
     * Argument order differs from the second constructor: index first, then the four strings, then
     * onClick and onDismiss.
     */
    public OptionCard(int i, String str, String str2, String str3, String str4, Function0 function0, Function0 function02) {
        this.kind = 0;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.helperText = str3;
        this.footer = str4;
        this.index = i;
        this.onDismiss = function02;
    }

    /**
     * Takes the callbacks first, then index and the four strings, in the same order the dialog
     * call later receives them.
     */
    public OptionCard(Function0 function0, Function0 function02, int i, String str, String str2, String str3, String str4, int i2) {
        this.kind = 1;
        this.onClick = function0;
        this.onDismiss = function02;
        this.index = i;
        this.title = str;
        this.subtitle = str2;
        this.helperText = str3;
        this.footer = str4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    int intValue = ((Integer) obj2).intValue();
                    Composer composer = (Composer) obj;
                    // composer.z receives bit 0 of the flag and whether its low two bits differ
                    // from 2. For 2 that is (0, false), and for 3 it is (1, true). The card is
                    // built only when z returns true; otherwise only composer.k() runs.
                    boolean changed = composer.z(intValue & 1, (intValue & 3) != 2);
                    if (changed) {
                        // Outermost box: uses the fillMaxSize element and biasAlignment, the same
                        // alignment later given to the heading box and the icon.
                        FillElement fillMaxSize = SizeKt.c;
                        BiasAlignment biasAlignment = Alignment.Companion.e;
                        MeasurePolicy boxMeasurePolicy = BoxKt.d(biasAlignment, false);
                        // Long.hashCode folds the 64-bit value from composer.d() into an int as
                        // (int)(v ^ (v >>> 32)); for v = 0x100000002 that gives 3. Each node
                        // sequence reads its own value right before it starts.
                        int numberOfComposedWrappers = Long.hashCode(composer.d());
                        PersistentCompositionLocalMap currentCompositionLocalMap = composer.e();
                        Modifier materializedBoxModifier = ComposedModifierKt.c(composer, fillMaxSize);
                        ComposeUiNode.I8.getClass();
                        // This constructor and the four setter lambdas below are read once and
                        // shared by all six node sequences, so every sequence hands the composer
                        // the same objects.
                        Function0 constructorLambda = ComposeUiNode.Companion.b;
                        // A null from composer.w() stops rendering: ComposablesKt.a() runs and, if
                        // it returns, throw null raises a NullPointerException. The same guard
                        // opens each later sequence.
                        if (composer.w() == null) {
                            ComposablesKt.a();
                            throw null;
                        }
                        composer.j();
                        // constructorLambda goes to J only when u() is true; otherwise f() is
                        // called. Either way, the setters below run next.
                        if (composer.u()) {
                            composer.J(constructorLambda);
                        } else {
                            composer.f();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                        // The setters run in a fixed order: measure policy, composition locals,
                        // key hash, applySnapshotIfChanged, then the materialized modifier. Each
                        // later sequence repeats that order.
                        Updater.d(composer, boxMeasurePolicy, setMeasurePolicy);
                        Function2 setCompositionLocals = ComposeUiNode.Companion.e;
                        Updater.d(composer, currentCompositionLocalMap, setCompositionLocals);
                        Function2 setNumberOfComposedWrappers = ComposeUiNode.Companion.g;
                        // Only this first sequence calls Updater.a and Updater.c directly. Later
                        // sequences route the hash and applySnapshotIfChanged through
                        // MiscUtils.updateCompositeKeyHash, passing the composer twice.
                        Updater.a(composer, numberOfComposedWrappers, setNumberOfComposedWrappers);
                        Function1 applySnapshotIfChanged = ComposeUiNode.Companion.h;
                        Updater.c(composer, applySnapshotIfChanged);
                        Function2 setMaterializedModifier = ComposeUiNode.Companion.d;
                        Updater.d(composer, materializedBoxModifier, setMaterializedModifier);
                        // Rounded, bordered card
                        float dp = 16;
                        // The same 16 is reused for the corner radius, for the end padding of the
                        // heading box and for the spacer between the two buttons.
                        RoundedCornerShape shape = RoundedCornerShapeKt.a(dp);
                        long containerColor = AppColors.cardBackground();
                        Modifier modifier = Modifier.Companion.b;
                        // Background comes first, then a border 1 wide in AppColors.cardBorder().
                        // Both use the same rounded shape.
                        Modifier material0 = BackgroundKt.b(modifier, containerColor, shape);
                        long borderColor = AppColors.cardBorder();
                        Modifier material = BorderKt.a(material0, 1, borderColor, shape);
                        Modifier material2 = SizeKt.r(material);
                        // contentAlignment is shared by this card box and the close-button box.
                        BiasAlignment contentAlignment = Alignment.Companion.a;
                        MeasurePolicy measurePolicy = BoxKt.d(contentAlignment, false);
                        int numberOfComposedWrappers2 = Long.hashCode(composer.d());
                        PersistentCompositionLocalMap currentCompositionLocalMap2 = composer.e();
                        Modifier materializedAlignedModifier = ComposedModifierKt.c(composer, material2);
                        if (composer.w() == null) {
                            ComposablesKt.a();
                            throw null;
                        }
                        composer.j();
                        if (composer.u()) {
                            composer.J(constructorLambda);
                        } else {
                            composer.f();
                        }
                        Updater.d(composer, measurePolicy, setMeasurePolicy);
                        Updater.d(composer, currentCompositionLocalMap2, setCompositionLocals);
                        MiscUtils.updateCompositeKeyHash(numberOfComposedWrappers2, composer, setNumberOfComposedWrappers, composer, applySnapshotIfChanged);
                        Updater.d(composer, materializedAlignedModifier, setMaterializedModifier);
                        // 24 goes into the column padding and later into the spacer between the
                        // secondary line and the button row.
                        float padding24 = 24;
                        Modifier padding = PaddingKt.g(modifier, padding24, padding24);
                        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.n, composer, 48);
                        int numberOfComposedWrappers3 = Long.hashCode(composer.d());
                        PersistentCompositionLocalMap currentCompositionLocalMap3 = composer.e();
                        Modifier materializedPaddedModifier = ComposedModifierKt.c(composer, padding);
                        if (composer.w() == null) {
                            ComposablesKt.a();
                            throw null;
                        }
                        composer.j();
                        if (composer.u()) {
                            composer.J(constructorLambda);
                        } else {
                            composer.f();
                        }
                        Updater.d(composer, columnMeasurePolicy, setMeasurePolicy);
                        Updater.d(composer, currentCompositionLocalMap3, setCompositionLocals);
                        MiscUtils.updateCompositeKeyHash(numberOfComposedWrappers3, composer, setNumberOfComposedWrappers, composer, applySnapshotIfChanged);
                        Updater.d(composer, materializedPaddedModifier, setMaterializedModifier);
                        // Heading box: SizeKt.e(modifier, 1.0F) with dp and 7 passed to
                        // PaddingKt.j, and biasAlignment as in the outermost box.
                        Modifier fillMaxWidth = SizeKt.e(modifier, 1.0F);
                        Modifier end = PaddingKt.j(fillMaxWidth, 0.0F, 0.0F, 0.0F, dp, 7);
                        MeasurePolicy measurePolicy2 = BoxKt.d(biasAlignment, false);
                        int numberOfComposedWrappers4 = Long.hashCode(composer.d());
                        PersistentCompositionLocalMap currentCompositionLocalMap4 = composer.e();
                        Modifier materializedIconEndModifier = ComposedModifierKt.c(composer, end);
                        if (composer.w() == null) {
                            ComposablesKt.a();
                            throw null;
                        }
                        composer.j();
                        if (composer.u()) {
                            composer.J(constructorLambda);
                        } else {
                            composer.f();
                        }
                        Updater.d(composer, measurePolicy2, setMeasurePolicy);
                        Updater.d(composer, currentCompositionLocalMap4, setCompositionLocals);
                        MiscUtils.updateCompositeKeyHash(numberOfComposedWrappers4, composer, setNumberOfComposedWrappers, composer, applySnapshotIfChanged);
                        Updater.d(composer, materializedIconEndModifier, setMaterializedModifier);
                        Modifier padding2 = PaddingKt.j(modifier, 0.0F, 0.0F, 32, 0.0F, 11);
                        Typography typography = AppTypography.typography;
                        TextStyle bodyLarge = typography.getBodyMedium();
                        long fontSize = TextUnitKt.d(18);
                        FontWeight titleFontWeight = FontWeight.f;
                        long lineHeight = TextUnitKt.c(24.59);
                        // Heading style: the typography's body-medium style copied with size 18,
                        // FontWeight.f and line height 24.59. The color argument is 0L, whereas
                        // the secondary line passes AppColors.secondaryText() there.
                        TextStyle titleStyle = TextStyle.a(bodyLarge, 0L, fontSize, titleFontWeight, null, 0L, 3, lineHeight, null, null, 16613369);
                        TextKt.b(this.subtitle, padding2, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068);
                        // Close button in the top-end corner
                        BiasAlignment topEnd = Alignment.Companion.f;
                        BoxScopeInstance boxScope = BoxScopeInstance.a;
                        // Close button: a 28-size box placed with topEnd through BoxScopeInstance,
                        // given a fixed background in a rounded shape and made clickable.
                        Modifier size = SizeKt.l(boxScope.a(modifier, topEnd), 28);
                        Modifier backgroundModifier = BackgroundKt.b(size, ColorKt.d(4280492835L), RoundedCornerShapeKt.a);
                        Function0 onClick = this.onClick;
                        // The wrapper is rebuilt when composer.o(onClick) is true or F() returns
                        // the value held in empty, and the new one is passed to A. Otherwise the
                        // object F() returned is used as is. The same check guards both button
                        // wrappers below.
                        boolean changed2 = composer.o(onClick);
                        Object closeClick = composer.F();
                        Object empty = Composer.Companion.a;
                        if (changed2 || closeClick == empty) {
                            closeClick = new ClickAction(4, onClick);
                            composer.A(closeClick);
                        }
                        Modifier clickableModifier = ClickableKt.b(backgroundModifier, null, null, false, null, (Function0) closeClick, 28);
                        MeasurePolicy measurePolicy3 = BoxKt.d(contentAlignment, false);
                        int numberOfComposedWrappers5 = Long.hashCode(composer.d());
                        PersistentCompositionLocalMap currentCompositionLocalMap5 = composer.e();
                        Modifier materializedCloseContentModifier = ComposedModifierKt.c(composer, clickableModifier);
                        if (composer.w() == null) {
                            ComposablesKt.a();
                            throw null;
                        }
                        composer.j();
                        if (composer.u()) {
                            composer.J(constructorLambda);
                        } else {
                            composer.f();
                        }
                        Updater.d(composer, measurePolicy3, setMeasurePolicy);
                        Updater.d(composer, currentCompositionLocalMap5, setCompositionLocals);
                        MiscUtils.updateCompositeKeyHash(numberOfComposedWrappers5, composer, setNumberOfComposedWrappers, composer, applySnapshotIfChanged);
                        Updater.d(composer, materializedCloseContentModifier, setMaterializedModifier);
                        // The icon is placed with biasAlignment inside the close box.
                        IconKt2.Icon(boxScope.a(modifier, biasAlignment), 2131234295, 0L, composer, 0, 4);
                        // Two g() calls follow the close box and the heading box, and four more
                        // follow the button row. That makes six in all, one for each of the six
                        // node sequences opened above.
                        composer.g();
                        composer.g();
                        TextStyle bodyLarge2 = typography.getBodyMedium();
                        long fontSize2 = TextUnitKt.d(14);
                        FontWeight fontWeight = FontWeight.d;
                        long lineHeight2 = TextUnitKt.c(19.12);
                        // Secondary line style: body-medium with AppColors.secondaryText(), size
                        // 14, FontWeight.d and line height 19.12. It shows the title field.
                        TextStyle subtitleStyle = TextStyle.a(bodyLarge2, AppColors.secondaryText(), fontSize2, fontWeight, null, 0L, 3, lineHeight2, null, null, 16613368);
                        TextKt.b(this.title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131070);
                        SpacerKt.a(composer, SizeKt.g(modifier, padding24));
                        // Row with the two action buttons
                        Modifier modifier2 = SizeKt.e(modifier, 1.0F);
                        RowMeasurePolicy rowMeasurePolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composer, 0);
                        int numberOfComposedWrappers6 = Long.hashCode(composer.d());
                        PersistentCompositionLocalMap currentCompositionLocalMap6 = composer.e();
                        Modifier materializedRowModifier = ComposedModifierKt.c(composer, modifier2);
                        if (composer.w() == null) {
                            ComposablesKt.a();
                            throw null;
                        }
                        composer.j();
                        if (composer.u()) {
                            composer.J(constructorLambda);
                        } else {
                            composer.f();
                        }
                        Updater.d(composer, rowMeasurePolicy, setMeasurePolicy);
                        Updater.d(composer, currentCompositionLocalMap6, setCompositionLocals);
                        MiscUtils.updateCompositeKeyHash(numberOfComposedWrappers6, composer, setNumberOfComposedWrappers, composer, applySnapshotIfChanged);
                        Updater.d(composer, materializedRowModifier, setMaterializedModifier);
                        // The cancel button reuses onClick, wrapped anew in a ClickAction built
                        // with 5 instead of the 4 used for the close icon, so both wrappers hold
                        // the same callback.
                        boolean clickableRow = composer.o(onClick);
                        Object rowClick = composer.F();
                        if (clickableRow || rowClick == empty) {
                            rowClick = new ClickAction(5, onClick);
                            composer.A(rowClick);
                        }
                        Function0 function02 = (Function0) rowClick;
                        CancelButton.Render(this.helperText, function02, composer, 6);
                        SpacerKt.a(composer, SizeKt.p(modifier, dp));
                        Function0 onDismiss = this.onDismiss;
                        // onDismiss gets its own ClickAction, built with 6, which ContinueButton
                        // receives.
                        boolean clickableButton = composer.o(onDismiss);
                        Object buttonClick = composer.F();
                        if (clickableButton || buttonClick == empty) {
                            buttonClick = new ClickAction(6, onDismiss);
                            composer.A(buttonClick);
                        }
                        Function0 function04 = (Function0) buttonClick;
                        // ContinueButton gets footer, index and the wrapper, with 6 as the last
                        // argument, the same as CancelButton.
                        ContinueButton.Render(this.footer, this.index, function04, composer, 6);
                        composer.g();
                        composer.g();
                        composer.g();
                        composer.g();
                    } else {
                        // Reached only when composer.z returned false; none of the node sequences
                        // run on this path.
                        composer.k();
                    }
                    return Unit.INSTANCE;
                }
            // Every kind other than 0, in practice kind 1, forwards all seven stored values to
            // DeleteAccountScreen.DeleteConfirmDialog. The flag is RecomposeScopeImplKt.a(1)
            // whatever the second argument holds, though that argument is still unboxed and so
            // must be a non-null Integer.
            default:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changed = RecomposeScopeImplKt.a(1);
                    DeleteAccountScreen.DeleteConfirmDialog(this.onClick, this.onDismiss, this.index, this.title, this.subtitle, this.helperText, this.footer, composer2, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
