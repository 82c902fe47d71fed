/*
 * Returns the cached "most_listed" series list, read by Java deserialization from the directory
 * given by source.prefetchFlow(), or null when absent or unreadable.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.Series
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class MostListedLoader(private val source: CacheRepository){
			
			suspend fun load():ListWrapper<Series>? = try {
					
					val file = File(source.prefetchFlow(),"most_listed")
					if (file.exists()) FileInputStream(file).use { fis -> ObjectInputStream(fis).use { it.readObject() as ListWrapper<Series> } } else null
					
				} catch (e: Throwable) {

					if (e is CancellationException) throw e

					// Errors are logged under the shared "LocalDataSource" tag, with an empty
					// message when the exception has none.
					FileLogger.e("LocalDataSource", e.message ?: "", e)
					null
					
		}

}
