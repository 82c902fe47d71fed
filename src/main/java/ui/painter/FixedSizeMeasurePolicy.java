/*
 * Stateless measure policy that ignores its children and reports a layout exactly as large as the
 * minimum width (k) and minimum height (j) of the incoming constraints, placing through a
 * ModelMapper block.
 */
package ui.painter;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import app.billing.ModelMapper;

public final class FixedSizeMeasurePolicy implements MeasurePolicy {

    public static final FixedSizeMeasurePolicy INSTANCE = new FixedSizeMeasurePolicy();

    @Override
    public final MeasureResult c(MeasureScope measureScope, List list, long j) {
        return MeasureScope.Z1(measureScope, Constraints.k(j), Constraints.j(j), new ModelMapper(24));
    }
}
