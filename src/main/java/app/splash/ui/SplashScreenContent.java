/*
 * Acts as a two-argument composable body whose behaviour is fixed by switchId at construction: the
 * six-argument constructor selects the inline layout branch, and the seven-argument one forwards
 * every field to ProgressButton.a. The inline branch takes a Composer and an int of flags and
 * emits, in order, a root box, a bordered gradient box, a padded column, a box holding the title
 * and close control, a slider, a subtitle between two spacers, and a full-width button. One float
 * state kept in the composer's slot table is shared by the slider's change handler, the button's
 * third argument and the confirm callback.
 */
package app.splash.ui;

import app.paywall.sheet.SwitchAction;

import app.theme.AppTypography;

import search.TextItemContent;

import app.cynoren.ClickCallback;

import app.ui.compose.FloatStateLambda;

import app.text.IconKt2;

import app.ui.node.MiscUtils;

import app.theme.AppColors;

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
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.collections.D_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SplashScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 builds the layout inline, and any other value (only 1 is
     * ever assigned) forwards to ProgressButton.a.
     */
    public final int switchId;
    public final Function0 onClose;
    public final Function2 onConfirm;
    public final String subtitle;
    public final String confirmText;
    public final String title;
    public final String buttonText;

    // Constructor for case 1
    public SplashScreenContent(Function0 onClose, Function2 onConfirm, String subtitle, String confirmText, String title, String buttonText, int dummy) {
        this.switchId = 1;
        this.onClose = onClose;
        this.onConfirm = onConfirm;
        this.subtitle = subtitle;
        this.confirmText = confirmText;
        this.title = title;
        this.buttonText = buttonText;
    }

    // Constructor for case 0
    public SplashScreenContent(String subtitle, Function2 onConfirm, String confirmText, String title, Function0 onClose, String buttonText) {
        this.switchId = 0;
        this.subtitle = subtitle;
        this.onConfirm = onConfirm;
        this.confirmText = confirmText;
        this.title = title;
        this.onClose = onClose;
        this.buttonText = buttonText;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (this.switchId) {
            case 0:
                // The composer arrives as the first argument and the flags as a boxed Integer;
                // either cast throws ClassCastException on any other type.
                Composer composer = (Composer) arg1;
                int flags = ((Integer) arg2).intValue();
                // When this check fails, only composer.k() runs and nothing is emitted; for
                // example, flags 2 gives flags & 1 = 0 and (flags & 3) != 2 = false.
                if (composer.z(flags & 1, (flags & 3) != 2)) {
                    FillElement fillElementModifier = SizeKt.c;
                    BiasAlignment contentAlignment = Alignment.Companion.e;
                    MeasurePolicy measurePolicy = BoxKt.d(contentAlignment, false);
                    // The composer's long value is folded to an int by Long.hashCode, which XORs
                    // its upper and lower 32 bits, before it is set on the node further down.
                    int compositeKeyHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap localMap = composer.e();
                    Modifier composedModifier = ComposedModifierKt.c(composer, fillElementModifier);
                    ComposeUiNode.I8.getClass();
                    Function0 constructor = ComposeUiNode.Companion.b;
                    // If composer.w() returns null, ComposablesKt.a() runs, and throw null raises
                    // a NullPointerException should that call return; the same guard precedes each
                    // of the five nodes built here.
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    // The node factory from ComposeUiNode.Companion.b is handed to composer.J only
                    // on this branch; otherwise composer.f() runs without any factory.
                    if (composer.u()) {
                        composer.J(constructor);
                    } else {
                        composer.f();
                    }
                    // The three setters and the init block fetched here are reused by every nested
                    // node below, so they must be read before the first of those nodes.
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.f;
                    Updater.d(composer, measurePolicy, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.e;
                    Updater.d(composer, localMap, setLocalMap);
                    // Boxed because the setter is a Function2 over objects.
                    Integer boxedHash = compositeKeyHash;
                    Function2 setHash = ComposeUiNode.Companion.g;
                    Updater.a(composer, boxedHash, setHash);
                    Function1 initBlock = ComposeUiNode.Companion.h;
                    Updater.c(composer, initBlock);
                    Function2 setModifier = ComposeUiNode.Companion.d;
                    Updater.d(composer, composedModifier, setModifier);
                    // The value 16 is reused beyond the corner radius, as a padding amount in
                    // paddedModifier and again in weightModifier.
                    float cornerRadius = 16;
                    RoundedCornerShape outerShape = RoundedCornerShapeKt.a(cornerRadius);
                    Color[] gradient = new Color[2];
                    long color1 = ColorKt.d(0xFFFF0229L);
                    gradient[0] = new Color(color1);
                    long color2 = ColorKt.d(0xFFFF8F00L);
                    gradient[1] = new Color(color2);
                    // The end offset packs two floats into one long: the raw bits of 1000.0f
                    // (0x447A0000) fill the upper 32 bits and those of 0.0f the lower 32, giving
                    // 0x447A000000000000; the start offset 0L packs two zeros.
                    LinearGradient brush = Brush.Companion.b(D_2.j(gradient), 0L, (0xffffffffL & (long)Float.floatToRawIntBits(1000.0f)) << 32 | (Float.floatToRawIntBits(0.0f) & 0xFFFFFFFFL), 8);
                    long outerColor = AppColors.e();
                    Modifier.Companion baseModifier = Modifier.Companion.b;
                    // The outerColor background and the width-1 gradient border both take
                    // outerShape, so their rounded corners match.
                    Modifier outerModifier = SizeKt.r(BorderKt.b(BackgroundKt.b(baseModifier, outerColor, outerShape), 1, brush, outerShape));
                    BiasAlignment topStartAlignment = Alignment.Companion.a;
                    MeasurePolicy outerBoxMeasure = BoxKt.d(topStartAlignment, false);
                    int outerHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap outerLocalMap = composer.e();
                    Modifier nestedOuterModifier = ComposedModifierKt.c(composer, outerModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    if (composer.u()) {
                        composer.J(constructor);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, outerBoxMeasure, setMeasurePolicy);
                    Updater.d(composer, outerLocalMap, setLocalMap);
                    // MiscUtils.k bundles the hash and init-block updates that the root node
                    // performs as two separate Updater calls.
                    MiscUtils.k(outerHash, composer, setHash, composer, initBlock);
                    Updater.d(composer, nestedOuterModifier, setModifier);
                    float padding24 = 24;
                    Modifier paddedModifier = PaddingKt.g(baseModifier, cornerRadius, padding24);
                    ColumnMeasurePolicy columnMeasure = ColumnKt.a(Arrangement.c, Alignment.Companion.n, composer, 48);
                    int columnHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap columnLocalMap = composer.e();
                    Modifier columnModifier = ComposedModifierKt.c(composer, paddedModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    if (composer.u()) {
                        composer.J(constructor);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, columnMeasure, setMeasurePolicy);
                    Updater.d(composer, columnLocalMap, setLocalMap);
                    MiscUtils.k(columnHash, composer, setHash, composer, initBlock);
                    Updater.d(composer, columnModifier, setModifier);
                    float smallPadding8 = 8;
                    Modifier weightModifier = PaddingKt.j(SizeKt.e(baseModifier, 1.0f), 0, 0, 0, cornerRadius, 7);
                    MeasurePolicy iconBoxMeasure = BoxKt.d(contentAlignment, false);
                    int iconHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap iconLocalMap = composer.e();
                    Modifier iconComposedModifier = ComposedModifierKt.c(composer, weightModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    if (composer.u()) {
                        composer.J(constructor);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, iconBoxMeasure, setMeasurePolicy);
                    Updater.d(composer, iconLocalMap, setLocalMap);
                    MiscUtils.k(iconHash, composer, setHash, composer, initBlock);
                    Updater.d(composer, iconComposedModifier, setModifier);
                    Modifier titlePaddingModifier = PaddingKt.j(baseModifier, 0, 0, smallPadding8, 0, 11);
                    Typography appTypography = AppTypography.d;
                    // The title style copies the body-medium style with font size 18 and line
                    // height 24.59; the remaining arguments are passed through as written.
                    TextStyle titleTextStyle = TextStyle.a(appTypography.getBodyMedium(), 0L, TextUnitKt.d(18), FontWeight.f, null, 0, 3, TextUnitKt.c(24.59d), null, null, 16613369);
                    String titleText = (String) this.title;
                    TextKt.b(titleText, titlePaddingModifier, 0, 0, null, 0L, null, 0L, 0, false, 0, 0, null, titleTextStyle, composer, 48, 0, 131068);
                    Modifier closeButtonOuterModifier = baseModifier;
                    BiasAlignment boxAlignment = Alignment.Companion.f;
                    BoxScopeInstance boxScopeScope = BoxScopeInstance.a;
                    // The close control is aligned inside the enclosing box through
                    // BoxScopeInstance with Alignment.Companion.f, while the title keeps that
                    // box's content alignment.
                    Modifier alignedModifier = boxScopeScope.a(closeButtonOuterModifier, boxAlignment);
                    Modifier closeButtonModifier = BackgroundKt.b(SizeKt.l(alignedModifier, 28), ColorKt.d(0xFF232323L), RoundedCornerShapeKt.a);
                    Function0 closeAction = (Function0) this.onClose;
                    // A new ClickCallback wrapping onClose is created and stored with composer.A
                    // when composer.o(closeAction) returns true or when the slot read by
                    // composer.F still holds the Composer.Companion.a sentinel; otherwise the
                    // stored instance is reused across recompositions.
                    boolean shouldInvalidateClose = composer.o(closeAction);
                    Object closeActionCache = composer.F();
                    Object emptySlot = Composer.Companion.a;
                    if (shouldInvalidateClose || closeActionCache == emptySlot) {
                        closeActionCache = new ClickCallback(6, closeAction);
                        composer.A(closeActionCache);
                    }
                    Modifier clickableModifier = ClickableKt.b(closeButtonModifier, null, null, false, null, (Function0)closeActionCache, 28);
                    MeasurePolicy closeBoxMeasure = BoxKt.d(topStartAlignment, false);
                    int closeHash = Long.hashCode(composer.d());
                    PersistentCompositionLocalMap closeLocalMap = composer.e();
                    Modifier closeComposedModifier = ComposedModifierKt.c(composer, clickableModifier);
                    if (composer.w() == null) {
                        ComposablesKt.a();
                        throw null;
                    }
                    composer.j();
                    if (composer.u()) {
                        composer.J(constructor);
                    } else {
                        composer.f();
                    }
                    Updater.d(composer, closeBoxMeasure, setMeasurePolicy);
                    Updater.d(composer, closeLocalMap, setLocalMap);
                    MiscUtils.k(closeHash, composer, setHash, composer, initBlock);
                    Updater.d(composer, closeComposedModifier, setModifier);
                    BoxScopeInstance closeBoxScope = BoxScopeInstance.a;
                    Modifier centerAlignedModifier = closeBoxScope.a(baseModifier, contentAlignment);
                    IconKt2.a(centerAlignedModifier, 2131234295, 0, composer, 0, 4); // Close icon
                    // These two calls close the close-button box and the weight box, in the same
                    // way as the pops commented at the end close the outer nodes.
                    composer.g();
                    composer.g();
                    float initialSliderValue = 0.0f;
                    // The state is created with 0.0f only while the slot holds the sentinel, so
                    // later recompositions read the same MutableFloatState instead of resetting
                    // it.
                    Object sliderStateCache = composer.F();
                    if (sliderStateCache == emptySlot) {
                        sliderStateCache = PrimitiveSnapshotStateKt.a(initialSliderValue);
                        composer.A(sliderStateCache);
                    }
                    MutableFloatState sliderBackingState = (MutableFloatState) sliderStateCache;
                    float sliderValue = sliderBackingState.a();
                    // This handler is cached once, with no invalidation check; it captures only
                    // sliderBackingState, which is itself kept in the slot above.
                    Object onChangeCache = composer.F();
                    if (onChangeCache == emptySlot) {
                        onChangeCache = new FloatStateLambda(sliderBackingState, 2);
                        composer.A(onChangeCache);
                    }
                    // The value read during this composition is passed together with the handler
                    // built around the same state object.
                    SliderKt2.a(0, sliderValue, (Function1)onChangeCache, composer, 384);
                    Modifier verticalSpaceModifier = baseModifier;
                    Modifier topSpacerModifier = SizeKt.g(verticalSpaceModifier, padding24);
                    SpacerKt.a(composer, topSpacerModifier);
                    // The subtitle style takes its colour from AppColors.g(), with font size 14
                    // and line height 19.12.
                    TextStyle subtitleTextStyle = TextStyle.a(appTypography.getBodyMedium(), AppColors.g(), TextUnitKt.d(14), FontWeight.d, null, 0, 3, TextUnitKt.c(19.12d), null, null, 16613368);
                    String subtitleText = (String) this.subtitle;
                    TextKt.b(subtitleText, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleTextStyle, composer, 0, 0, 131070);
                    Modifier bottomSpacerModifier = SizeKt.g(verticalSpaceModifier, padding24);
                    SpacerKt.a(composer, bottomSpacerModifier);
                    // The state is read again here rather than reusing sliderValue; at its initial
                    // 0.0f this gives false, and any value above zero gives true.
                    boolean isSliderActive = sliderBackingState.a() > 0.0f;
                    Modifier buttonWidthModifier = SizeKt.e(verticalSpaceModifier, 1.0f);
                    PaddingValuesImpl buttonContentPadding = ButtonDefaults.a;
                    ButtonColors buttonColors = ButtonDefaults.a(AppColors.d(), 0L, 0L, composer, 14);
                    // The value 8 serves here as the button's corner radius, as well as the
                    // title's padding.
                    RoundedCornerShape outerButtonShape = RoundedCornerShapeKt.a(smallPadding8);
                    Function2 confirmAction = (Function2) this.onConfirm;
                    // The |= rebuilds the confirm callback when the check on either onConfirm or
                    // confirmText returns true, since both values are captured together.
                    boolean shouldInvalidateConfirm = composer.o(confirmAction);
                    String confirmButtonText = (String) this.confirmText;
                    shouldInvalidateConfirm |= composer.o(confirmButtonText);
                    Object confirmActionCache = composer.F();
                    if (shouldInvalidateConfirm || confirmActionCache == emptySlot) {
                        // SwitchAction receives the state object itself, rather than sliderValue,
                        // along with the confirm callback and text.
                        confirmActionCache = new SwitchAction(confirmAction, confirmButtonText, sliderBackingState, 21);
                        composer.A(confirmActionCache);
                    }
                    // The third argument is isSliderActive; the button content is a composable
                    // lambda with key 1354857174 that wraps buttonText in TextItemContent with tag
                    // 5.
                    ButtonKt.a((Function0) confirmActionCache, buttonWidthModifier, isSliderActive, outerButtonShape, buttonColors, null, null, null, ComposableLambdaKt.b(1354857174, new TextItemContent(this.buttonText, 5), composer), composer, 805306416, 480); // Confirm button
                    composer.g(); // Pop for Column
                    composer.g(); // Pop for Box (Gradient border)
                    composer.g(); // Pop for Root Box
                } else {
                    composer.k();
                }
                // Both outcomes of the flag check return Unit.INSTANCE, because a Function2 must
                // return an object.
                return Unit.INSTANCE;
            default:
                // Taken for any switchId other than 0, which here means objects from the
                // seven-argument constructor; the flags are unboxed but ignored, and
                // ProgressButton.a receives RecomposeScopeImplKt.a(1) in their place.
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                ProgressButton.a((Function0) this.onClose, (Function2) this.onConfirm, (String) this.subtitle, (String) this.confirmText, (String) this.title, (String) this.buttonText, composer2, RecomposeScopeImplKt.a(1));
                return Unit.INSTANCE;
        }
    }
}
