/*
 * A measure block that measures one child with adjusted constraints and then lays itself out at
 * the child's measured size. The bound comes from a Dp that the provider returns on each measure
 * pass, so it can change between passes without building a new instance. That Dp is converted to
 * pixels and fitted to the incoming constraints before it is used.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;

public final class MinWidthMeasurePolicy implements Function3 {
    public final Function0 minWidthProvider;

    public MinWidthMeasurePolicy(Function0 function0) {
        this.minWidthProvider = function0;
    }

    @Override // app.lambda.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MeasureScope measureScope = (MeasureScope) obj;
        Measurable measurable = (Measurable) obj2;
        Constraints constraints = (Constraints) obj3;
        float f = TextFieldImplKt.a;
        Function0 function0 = this.minWidthProvider;
        float f2 = ((Dp) function0.invoke()).b;
        long j = constraints.a;
        // A Dp equal to NaN gives 0 px; any other Dp is converted to pixels with z1 and then
        // fitted to the incoming constraints by ConstraintsKt.f.
        int f3 = ConstraintsKt.f(!Dp.b(f2, Float.NaN) ? measureScope.z1(f2) : 0, j);
        long j2 = constraints.a;
        // Copies the incoming constraints with f3 as the only replaced value, since mask 11 keeps
        // the other three arguments at their defaults.
        Placeable placeable = measurable.b0(Constraints.b(j2, 0, 0, f3, 0, 11));
        // Uses placeable.b and placeable.c as this layout's size, and hands the placeable to a
        // DeleteSeriesDialog of kind 6 for placement.
        return MeasureScope.Z1(measureScope, placeable.b, placeable.c, new DeleteSeriesDialog(placeable, 6));
    }
}
