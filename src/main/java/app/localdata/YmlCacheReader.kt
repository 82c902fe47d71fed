/*
 * Reads back the YMLResponse that CacheWriter writes for kind 0, returning null when the file yml
 * is missing.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.YMLResponse
import java.io.File
import java.io.ObjectInputStream

class YmlCacheReader(
    private val source: CacheRepository,
) {
    suspend fun read(): YMLResponse? {
        return try {
            val file = File(source.prefetchFlow(), "yml")

            if (file.exists().not()) return null

            file.inputStream().use { input -> ObjectInputStream(input).use { it.readObject() as YMLResponse } }
        } catch (t: Throwable) {
            // Failures such as a corrupt or truncated file are logged and yield null, as if
            // nothing were cached.
            if (t is CancellationException) throw t
            FileLogger.e("LocalDataSource", t.message ?: "", t)
            null
        }
    }
}
