package app.obtabex

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.localdata.CacheRepository
import app.model3.Series
import app.network2.AuthTokenInterceptor
import attribution.AttributionState
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import data.repository.UserRepository
import dev.shorten.data.source.remote.ShortenService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J62: the rankings view-all loads its three tabs' lists (most listed, searched, watched) from the
// backend stand-in.
@RunWith(RobolectricTestRunner::class)
class ViewAllViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = AresXDataStore(context)
    private val utils = AresXUtils(context, store).apply { storeUserToken("viewer-1") }
    private val backend = BackendServer().start()
    private val service = Retrofit.Builder().baseUrl(backend.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthTokenInterceptor(AttributionState(utils))).build())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)
    private val repository = UserRepository(service, CacheRepository(context, store), utils)

    @After
    fun stop() = backend.close()

    @Test
    fun rankingsListsLoad() {
        val vm = ViewAllViewModel(
            AresXLocalization(store), store, RequestDispatcher(repository, 29), SyncRepositoryTask(repository, 0),
            SyncRepositoryTask(repository, 1), RequestDispatcher(repository, 8), RequestDispatcher(repository, 9),
            RequestDispatcher(repository, 10), utils
        )
        fun titles(list: List<Any>?) = list.orEmpty().map { (it as Series).title }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.uiState.value.run { listOf(listedList, searchedList, watchedList).all { !it.isNullOrEmpty() } }) return@repeat
            Thread.sleep(20)
        }
        assertEquals(listOf("Midnight Bride"), titles(vm.uiState.value.listedList))
        assertEquals(listOf("Code Red Ward"), titles(vm.uiState.value.searchedList))
        assertEquals(listOf("The Last Heir", "The Billionaire Next Door"), titles(vm.uiState.value.watchedList))
    }
}
