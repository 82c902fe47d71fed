/*
 * A no-argument callback that wraps its DownloadedEpisode in a new action object, passes it to
 * onAction and returns Unit. Kinds 0 and 2 send EpisodeClicked, while kind 1 and any other value
 * send EpisodeSecondaryAction.
 */
package app.series.ui;

import app.model2.DownloadedEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectAction implements Function0 {

    /**
     * Any int is accepted. Only 0 and 2 produce EpisodeClicked, so kinds 3, 4 and -1 all send
     * EpisodeSecondaryAction.
     */
    public final int kind;
    public final Function1 onAction;
    public final DownloadedEpisode episode;

    public SelectAction(Function1 function1, DownloadedEpisode downloadedEpisode, int i) {
        this.kind = i;
        this.onAction = function1;
        this.episode = downloadedEpisode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A fresh action object is built on every invocation, in every branch.
                EpisodeClicked action = new EpisodeClicked(this.episode);
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 1: {
                EpisodeSecondaryAction action = new EpisodeSecondaryAction(this.episode);
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            }
            case 2: {
                EpisodeClicked action = new EpisodeClicked(this.episode);
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            }
            default: {
                EpisodeSecondaryAction action = new EpisodeSecondaryAction(this.episode);
                this.onAction.invoke(action);
                return Unit.INSTANCE;
            }
        }
    }
}
