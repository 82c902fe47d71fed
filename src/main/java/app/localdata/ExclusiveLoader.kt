/*
 * Loads the "exclusive" series list, deserialized with Java object streams, from the directory
 * returned by source.prefetchFlow(); a missing file gives null.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.Series
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class ExclusiveLoader(private val source: CacheRepository){
			
			suspend fun load():ListWrapper<Series>? = try {
					
					val file = File(source.prefetchFlow(),"exclusive")
					// The cast checks only the ListWrapper class, since Series is erased at
					// runtime.
					if (file.exists()) FileInputStream(file).use { input -> ObjectInputStream(input).use { it.readObject() as ListWrapper<Series> } } else null
					
				} catch (e: Throwable) {

					// Cancellation must propagate; every other Throwable is logged and becomes
					// null.
					if (e is CancellationException) throw e

					FileLogger.e("LocalDataSource", e.message ?: "", e)
					null
					
		}

}
