/*
 * Reads the Profile that CacheWriter stores under profile for any kind other than 0 or 1; a
 * missing file gives null.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model2.Profile
import java.io.File
import java.io.ObjectInputStream

class ProfileCacheReader(
    private val source: CacheRepository,
) {
    suspend fun read(): Profile? {
        return try {
            val file = File(source.prefetchFlow(), "profile")

            if (file.exists().not()) return null

            // A stored object of another class throws ClassCastException here, which the catch
            // logs and turns into null.
            file.inputStream().use { input -> ObjectInputStream(input).use { it.readObject() as Profile } }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            FileLogger.e("LocalDataSource", t.message ?: "", t)
            null
        }
    }
}
