package app.localdata

import abbasi.android.filelogger.FileLogger
import java.io.File
import java.io.ObjectInputStream

class ContinueWatchingCacheReader(
    private val source: CacheRepository,
) {
    suspend fun read(): ListWrapper<*>? {
        // Missing, corrupt or differently typed files all give null, but only the last two are
        // logged.
        return try {
            val file = File(source.prefetchFlow(), "continue_watching")

            if (file.exists().not()) return null

            ObjectInputStream(file.inputStream()).use { it.readObject() as ListWrapper<*> }
        } catch (t: Throwable) {
            FileLogger.e("LocalDataSource", t.message ?: "", t)
            null
        }
    }
}
