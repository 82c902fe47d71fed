/*
 * Returns the ListWrapper deserialized from the file dubbed, or null when that file does not exist
 * or reading fails.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import java.io.File
import java.io.ObjectInputStream

class DubbedCacheReader(
    private val source: CacheRepository,
) {
    suspend fun read(): ListWrapper<*>? {
        return try {
            val file = File(source.prefetchFlow(), "dubbed")

            if (file.exists().not()) return null

            file.inputStream().use { input -> ObjectInputStream(input).use { it.readObject() as ListWrapper<*> } }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; every other failure is logged
            // and turned into null.
            if (t is CancellationException) throw t
            FileLogger.e("LocalDataSource", t.message ?: "", t)
            null
        }
    }
}
