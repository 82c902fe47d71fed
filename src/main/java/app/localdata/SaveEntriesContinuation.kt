package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import java.io.File
import kotlinx.coroutines.flow.update
import java.io.FileOutputStream
import java.io.ObjectOutputStream

internal class SaveEntriesContinuation(
    private val caseIndex: Int,
    private val source: CacheRepository,
    private val entries: ListWrapper<*>
) {
    suspend fun save() {

        try {
            val dir: File = source.prefetchFlow()
            val file = File(dir, fileName())
            file.createNewFile()
            // FileOutputStream truncates an existing file, so each save fully replaces earlier
            // contents.
            ObjectOutputStream(FileOutputStream(file))
                .use { oos -> oos.writeObject(entries) }
            source.fileWrites.update { it + 1 }
        } catch (exception: Throwable) {

            if (exception is CancellationException) throw exception

            // Every failure, directory lookup included, is only logged here, so save throws only
            // cancellation to its caller.
            FileLogger.e("LocalDataSource", exception.message ?: "", exception)
        }
    }

    // Each case index serializes its list into its own file in the cache directory.
    private fun fileName(): String {
        return when (caseIndex) {
            // Indices 0, 1 and 13 share one file, so whichever of them saves last replaces the
            // others.
            0, 1 -> "favorites"
            2 -> "continue_watching"
            3 -> "dubbed"
            4 -> "editor_picks"
            5 -> "exclusive"
            6 -> "most_listed"
            7 -> "most_searched"
            8 -> "most_watched"
            9 -> "new_releases"
            10 -> "new_season"
            11 -> "slides"
            12 -> "trending"
            13 -> "favorites"
            else -> "history"
        }
    }
}
