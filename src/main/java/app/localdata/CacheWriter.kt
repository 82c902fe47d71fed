/*
 * Serializes one value into a file under the directory from source.prefetchFlow(), chosen by kind,
 * then increments source.fileWrites. Errors other than cancellation are logged and swallowed, so
 * callers get no failure signal.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import java.io.ObjectOutputStream
import java.io.Serializable

class CacheWriter(
    private val source: CacheRepository,
    private val value: Serializable,
    private val kind: Int,
) {
    suspend fun write() {
        try {
            // The kind selects which cache file the value is stored in.
            val fileName = when (kind) {
                0 -> "yml"
                1 -> "invitation_stats"
                else -> "profile"
            }

            val file = File(source.prefetchFlow(), fileName)

            // No-op when the file exists; outputStream() then truncates it, so each write replaces
            // the old value.
            file.createNewFile()

            ObjectOutputStream(file.outputStream()).use { it.writeObject(value) }
            source.fileWrites.update { it + 1 }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            FileLogger.e("LocalDataSource", t.message ?: "", t)
        }
    }
}
