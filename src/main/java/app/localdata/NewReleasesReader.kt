/*
 * Loads the cached "new_releases" series list from a serialized file in the directory from
 * dataSource.prefetchFlow(). A missing file or any read failure other than cancellation gives
 * null.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.Series
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class NewReleasesReader(
    private val dataSource: CacheRepository
) {

    suspend fun read(): ListWrapper<Series>? {
        return runCatching {
            val cacheDir = dataSource.prefetchFlow()
            val cacheFile = File(cacheDir, "new_releases")
            // This return exits read directly through the inline runCatching, so only thrown
            // errors reach onFailure.
            return if (cacheFile.exists()) {
                FileInputStream(cacheFile).use { input -> ObjectInputStream(input).use {
                    it.readObject() as ListWrapper<Series>
                } }
            } else {
                null
            }
        }.onFailure {
            if (it is CancellationException) throw it
            FileLogger.e(TAG, it.message.orEmpty(), it)
        }.getOrNull()
    }

    companion object {
        /**
         * This tag matches the other cache readers, so their log entries share it.
         */
        private const val TAG = "LocalDataSource"
    }
}
