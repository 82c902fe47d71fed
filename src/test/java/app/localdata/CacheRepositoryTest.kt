/*
 * Checks that CacheRepository keeps its data in storage: every write goes through one instance and
 * every read through a fresh one built on the same context and AresXDataStore. It covers the
 * favourites list, the first-login flag and the prefetch folder.
 */
package app.localdata

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model.Series
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J128, J129: a list cached by one CacheRepository is read back by another, as are the user's
// flags; the API file cache's folder exists.
@RunWith(RobolectricTestRunner::class)
class CacheRepositoryTest {
    @Test
    fun listsSurviveAndFlagsRead() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = AresXDataStore(context)
        // The Series is built by position; only its hash "h1" is checked after the round trip.
        val s = Series("a", "h1", "A", null, null, null, null, null, null, true, null, emptyList(), 1, null, null, null, null, null, null, null)
        CacheRepository(context, store).emitFavorites(arrayListOf(s))
        assertEquals(listOf("h1"), CacheRepository(context, store).getFavoriteList().first().map { it.hash })
        // The flag is written straight to the store, so what is tested is the repository's reading
        // of that key, not its own writes.
        store.putData("is_first_login", false)
        assertEquals(false, CacheRepository(context, store).isFirstLogin())
        // prefetchFlow returns a File here, and the test requires it to be an existing directory.
        assertEquals(true, CacheRepository(context, store).prefetchFlow().isDirectory)
    }
}
