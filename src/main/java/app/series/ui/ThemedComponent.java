/*
 * A two-argument composable callback whose kind selects among four bodies, each reading the
 * generic first, second and third fields and two booleans set by one of three constructors. Kind 0
 * forwards a series row to SeriesListKt.SeriesItem. Kind 1 picks a navigation-bar color, passes it
 * through SingleValueAnimationKt.a with the stored spec, and gives it with a text style to
 * ProvideContentColorTextStyleKt.a around the stored content. Kind 2 and every higher kind pass
 * their flags, interaction source, colors and shape to OutlinedTextFieldDefaults.a.a or
 * TextFieldDefaults.a.a.
 */
package app.series.ui;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.tokens.NavigationBarTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import app.model2.DownloadedSeries;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedComponent implements Function2 {

    public final int kind;
    public final Object first;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object second;
    public final Object third;

    /**
     * This constructor serves kind 2 and every kind above it, chosen by the caller through i. A
     * value of 0 or 1 would route these fields into branches that cast them to other types.
     */
    public ThemedComponent(boolean z, boolean z2, InteractionSource interactionSource, TextFieldColors textFieldColors, Shape shape, int i) {
        this.kind = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.first = interactionSource;
        this.second = textFieldColors;
        this.third = shape;
    }

    /**
     * Always kind 1. selected goes to firstFlag and enabled goes to secondFlag, and the color
     * choice in invoke reads both.
     */
    public ThemedComponent(NavigationBarItemColors navigationBarItemColors, boolean selected, boolean enabled, FiniteAnimationSpec finiteAnimationSpec, Function2 content) {
        this.kind = 1;
        this.first = navigationBarItemColors;
        this.firstFlag = selected;
        this.secondFlag = enabled;
        this.second = finiteAnimationSpec;
        this.third = content;
    }

    /**
     * Always kind 0, whatever int is passed. The two booleans become SeriesItem's second and third
     * arguments.
     */
    public ThemedComponent(DownloadedSeries downloadedSeries, boolean z, boolean z2, Function0 function0, DownloadsLocalization downloadsLocalization, int i) {
        this.kind = 0;
        this.first = downloadedSeries;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.second = function0;
        this.third = downloadsLocalization;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming mask is unboxed and discarded, and RecomposeScopeImplKt.a(1) is
                // passed instead.
                int changed = RecomposeScopeImplKt.a(1);
                SeriesListKt.SeriesItem((DownloadedSeries) first, firstFlag, secondFlag, (Function0) second, (DownloadsLocalization) third, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                NavigationBarItemColors colors = (NavigationBarItemColors) first;
                FiniteAnimationSpec spec = (FiniteAnimationSpec) second;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                float barDimension = NavigationBarKt.a;
                // The body runs when composer.z returns true for the low bit and (changed & 3) !=
                // 2. A mask of 2 makes that second argument false, and composer.k runs in the else
                // branch.
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    final TextStyle textStyle = TypographyKt.a(NavigationBarTokens.i, composer);
                    // A disabled item (secondFlag false) takes colors.g whatever its selection. An
                    // enabled, selected item takes colors.b, and an enabled, unselected one takes
                    // colors.e. The choice passes through SingleValueAnimationKt.a with spec, and
                    // the a field of the resulting Color is read.
                    long color = ((Color) SingleValueAnimationKt.a(!secondFlag ? colors.g : firstFlag ? colors.b : colors.e, spec, composer, 0, 12).getValue()).a;
                    // The stored content is handed over together with the chosen color and the
                    // NavigationBarTokens.i text style.
                    ProvideContentColorTextStyleKt.a(color, textStyle, content, composer, 0);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // first is cast to MutableInteractionSource, narrower than the InteractionSource
                // the constructor accepts, so kind-2 callers must supply a
                // MutableInteractionSource.
                MutableInteractionSource source = (MutableInteractionSource) first;
                TextFieldColors colors = (TextFieldColors) second;
                Shape shape = (Shape) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                float outlinedDimension = OutlinedTextFieldKt.a;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    OutlinedTextFieldDefaults.a.a(firstFlag, secondFlag, source, null, colors, shape, 0.0F, 0.0F, composer, 100663296, 200);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            default: {
                InteractionSource source = (InteractionSource) first;
                TextFieldColors colors = (TextFieldColors) second;
                Shape shape = (Shape) third;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                TextFieldDefaults defaults = TextFieldDefaults.a;
                if (composer.z(changed & 1, (changed & 3) != 2)) {
                    // The default branch keeps the broader InteractionSource type and calls
                    // TextFieldDefaults.a.a with the same flags, source, colors and shape.
                    TextFieldDefaults.a.a(firstFlag, secondFlag, source, colors, shape, composer, 114822144);
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
