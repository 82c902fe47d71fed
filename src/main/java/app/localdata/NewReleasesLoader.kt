/*
 * Loads the cached "new_releases" list of Series from the directory returned by
 * source.prefetchFlow(), falling back to null when missing or when deserialization fails.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.Series
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class NewReleasesLoader(private val source: CacheRepository){
			
			suspend fun load():ListWrapper<Series>? = try {
					
					val file = File(source.prefetchFlow(),"new_releases")
					if (file.exists()) FileInputStream(file).use { input -> ObjectInputStream(input).use { it.readObject() as ListWrapper<Series> } } else null
					
				} catch (e: Throwable) {

					// Without this rethrow, cancelling the caller would be logged and reported as
					// a missing cache.
					if (e is CancellationException) throw e

					FileLogger.e("LocalDataSource", e.message ?: "", e)
					null
					
		}

}
