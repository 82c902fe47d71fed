/*
 * Runs one of two file jobs on the app files directory of the repository's Context, chosen by
 * variant. Variant 0 deletes the episode_thumbnails and episode_subtitles folders recursively and
 * returns Unit. Any other variant returns the episode_thumbnails folder, creating it first if it
 * is absent. invoke builds a fresh job through create and runs invokeSuspend on it at once with
 * Unit, and neither branch suspends, so each run finishes in a single pass.
 */
package app.download2;

import abbasi.android.filelogger.FileLogger;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlinx.coroutines.CoroutineScope;

public final class DeleteCachedMediaJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the job: 0 clears both media folders, and any other value returns the thumbnails
     * folder. create rebuilds every nonzero value as 1, which picks the same branch.
     */
    public final int variant;
    /**
     * Supplies the Context whose files directory holds both folders.
     */
    public final DownloadRepository repository;

    public DeleteCachedMediaJob(DownloadRepository repository, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.repository = repository;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        final Continuation continuation;
        continuation = completion;
        switch (variant) {
            case 0:
                return new DeleteCachedMediaJob(repository, continuation, 0);
            default:
                return new DeleteCachedMediaJob(repository, continuation, 1);
        }
    }

    @Override
    public Object invoke(Object value, Object completion) {
        final int v = variant;
        final CoroutineScope scope;
        final Continuation continuation;
        scope = (CoroutineScope) value;
        continuation = (Continuation) completion;
        switch (v) {
            case 0:
                return ((DeleteCachedMediaJob) create(scope, continuation))
                        .invokeSuspend(Unit.INSTANCE);
            default:
                return ((DeleteCachedMediaJob) create(scope, continuation))
                        .invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public Object invokeSuspend(Object result) {
        final int v = variant;
        final DownloadRepository repo;
        repo = repository;
        switch (v) {

            // removes the cached thumbnails and subtitles
            case 0 -> {
                final CoroutineSingletons suspended;
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure passed in as result before any file is touched.
                ResultKt.throwOnFailure(result);
                // Each folder is handled in its own try block, so an error on thumbnails still
                // lets the subtitles folder be removed. Errors are logged with their message and
                // cause instead of being thrown.
                try {
                    final File thumbnailsDir = new File(repo.getContext().getFilesDir(), "episode_thumbnails");
                    // A missing folder is skipped, so a second run finds nothing and deletes
                    // nothing.
                    if (thumbnailsDir.exists()) {
                        FilesKt.deleteRecursively(thumbnailsDir);
                    }
                } catch (Exception e) {
                    FileLogger.INSTANCE.e("DownloadRepository",
                            "Failed to delete thumbnails directory: " + e.getMessage(), e);
                }
                try {
                    final File subtitlesDir = new File(repo.getContext().getFilesDir(), "episode_subtitles");
                    if (subtitlesDir.exists()) {
                        FilesKt.deleteRecursively(subtitlesDir);
                    }
                } catch (Exception e) {
                    FileLogger.INSTANCE.e("DownloadRepository",
                            "Failed to delete subtitles directory: " + e.getMessage(), e);
                }
                return Unit.INSTANCE;
            }
            // returns the thumbnails directory, creating it when missing
            default -> {
                final CoroutineSingletons suspended;
                suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                final File directory;
                directory = new File(repo.getContext().getFilesDir(), "episode_thumbnails");
                // The folder is created only when absent, and the same File is returned in both
                // cases.
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                return directory;
            }
        }
    }
}
