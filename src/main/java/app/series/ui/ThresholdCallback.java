/*
 * A no-argument callback that sends SeriesSwiped for its series to onAction when the progress
 * captured at construction exceeds 0.3.
 */
package app.series.ui;

import app.model2.DownloadedSeries;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThresholdCallback implements Function0 {

    public final DownloadedSeries series;
    public final Function1 onAction;
    public final float progress;

    public ThresholdCallback(float f, Function1 function1, DownloadedSeries downloadedSeries) {
        this.progress = f;
        this.onAction = function1;
        this.series = downloadedSeries;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only reports the series once the value has passed 0.3
        if (this.progress > 0.3F) {
            // The comparison is strict: 0.3 itself sends nothing, while 0.31 sends one action, and
            // every call re-checks the same stored value.
            SeriesSwiped action = new SeriesSwiped(this.series);
            this.onAction.invoke(action);
        }
        return Unit.INSTANCE;
    }
}
