/*
 * Reads a cached series list from the "editor_picks" file in the directory given by
 * source.prefetchFlow(), returning null when the file is absent or any read fails.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.Series
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class EditorPicksLoader(private val source: CacheRepository){
			
			suspend fun load():ListWrapper<Series>? = try {
					
					val file = File(source.prefetchFlow(),"editor_picks")
					if (file.exists()) FileInputStream(file).use { input -> ObjectInputStream(input).use { it.readObject() as ListWrapper<Series> } } else null
					
				} catch (e: Throwable) {

					// Cancellation is rethrown so the caller's coroutine still stops, rather than
					// seeing it as a null result.
					if (e is CancellationException) throw e

					FileLogger.e("LocalDataSource", e.message ?: "", e)
					null
					
		}

}
