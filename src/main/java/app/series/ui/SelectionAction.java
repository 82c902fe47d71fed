/*
 * A no-argument callback with two behaviours fixed by its constructor. Kind 0 holds a
 * DownloadsState, a DownloadedSeries and an action callback. When invoked, it dispatches either
 * one ToggleEpisodeSelection per episode or a single OpenSeries. Kind 1 holds an error handler, a
 * snackbar state and a connection, and returns a new DeliveryController built from them on each
 * call.
 */
package app.series.ui;

import app.model2.DownloadedEpisode;
import app.model2.DownloadedSeries;

import connection.Connection;

import delivery.DeliveryController;
import delivery.DeliveryErrorHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import snackbar.SnackbarState;

public final class SelectionAction implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The parameters land in fields out of order: the handler goes to third, the snackbar state to
     * first and the connection to second. The default branch reads them back by those same
     * positions.
     */
    public SelectionAction(DeliveryErrorHandler onDeliveryError, SnackbarState snackbarState, Connection connection) {
        this.kind = 1;
        this.third = onDeliveryError;
        this.first = snackbarState;
        this.second = connection;
    }

    public SelectionAction(DownloadsState downloadsState, DownloadedSeries downloadedSeries, Function1 function1) {
        this.kind = 0;
        this.first = downloadsState;
        this.second = downloadedSeries;
        this.third = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 onAction = (Function1) this.third;
                DownloadedSeries series = (DownloadedSeries) this.second;
                // In edit mode a tap toggles every episode of the series
                if (((DownloadsState) this.first).isEditMode) {
                    // A series with three episodes produces three ToggleEpisodeSelection calls,
                    // and an empty episode list produces none.
                    for (DownloadedEpisode episode : (List<DownloadedEpisode>) series.episodes) {
                        onAction.invoke(new ToggleEpisodeSelection(episode.episodeHash));
                    }
                } else {
                    onAction.invoke(new OpenSeries(series));
                }
                return Unit.INSTANCE;
            }
            default:
                return new DeliveryController((DeliveryErrorHandler) this.third, (SnackbarState) this.first, (Connection) this.second);
        }
    }
}
