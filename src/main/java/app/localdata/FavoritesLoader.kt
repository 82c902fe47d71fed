/*
 * Deserializes the saved "favorites" list of Series from the directory returned by
 * source.prefetchFlow(), giving null if the file does not exist or reading throws.
 */
package app.localdata

import abbasi.android.filelogger.FileLogger
import kotlinx.coroutines.CancellationException
import app.model.Series
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

class FavoritesLoader(private val source: CacheRepository){
			
			suspend fun load() :ListWrapper<Series>?= try {
					
					val file = File(source.prefetchFlow(),"favorites")
					// Both streams are closed by the nested use blocks, even when readObject
					// throws.
					if (file.exists()) FileInputStream(file).use { input -> ObjectInputStream(input).use { it.readObject() as ListWrapper<Series> } } else null
					
				} catch (e: Throwable) {

					if (e is CancellationException) throw e

					FileLogger.e("LocalDataSource", e.message ?: "", e)
					null
					
		}

}
