/*
 * Each serializer call returns the single EpisodeDownloadSerializer instance.
 */
package app.episodes.download;

import org.jetbrains.annotations.NotNull;

public final class ModelCompanion {
    @NotNull
    public final aa.b serializer() {
        return EpisodeDownloadSerializer.INSTANCE;
    }
}
