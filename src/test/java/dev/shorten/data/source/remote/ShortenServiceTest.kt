/*
 * Builds the app's kind of REST stack against a BackendServer and drives one flow through it: the
 * trending feed, favourites, watch history feeding series detail, then email login with a one-time
 * code. An interceptor signs every request as user-1, which is why the test can read that user's
 * state straight from the backend afterwards.
 */
package dev.shorten.data.source.remote

import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import data.model.request.AddEpisodeToHistoryRequest
import data.model.request.OtpCodeRequest
import data.model.request.EmailLoginRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// J122: the app's REST client (Retrofit, OkHttp, lenient Gson) reads and writes the backend.
@RunWith(RobolectricTestRunner::class)
class ShortenServiceTest {
    /**
     * Started when the test instance is constructed, so each test method gets its own server;
     * stop() closes it afterwards.
     */
    private val backend = BackendServer().start()
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer user-1").build())
    }.connectTimeout(30L, TimeUnit.SECONDS).readTimeout(1L, TimeUnit.MINUTES).build()
    private val service = Retrofit.Builder().client(client).baseUrl(backend.baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setStrictness(Strictness.LENIENT).create())).build()
        .create(ShortenService::class.java)

    @After
    fun stop() = backend.close()

    @Test
    fun feedFavouritesHistoryAndLogin() = runBlocking {
        val trending = service.getSeriesTrending(2, 1)
        assertEquals(listOf("The Last Heir", "Midnight Bride"), trending.data!!.map { it.title })
        assertEquals(2, trending.pagination!!.nextPage)

        service.addToFavorites("s2")
        assertEquals(listOf("s2"), service.getFavorites(10, 1).data!!.map { it.hash })
        assertEquals(setOf("s2"), backend.state.users["user-1"]!!.favorites)

        // The 40 sent here is the watchingDuration that the series detail below reports back.
        service.addEpisodeToHistory(AddEpisodeToHistoryRequest("s1", "s1-s1-e2", "en", 40))
        val detail = service.getSeriesDetail("the-last-heir").data!!
        assertEquals(40, detail.episode.watchingDuration)
        assertTrue(detail.seasons!![0].episodes[3].isLocked)

        service.emailLogin(EmailLoginRequest(email = "a@b.example"))
        val code = backend.state.otpCodes.getValue("a@b.example")
        // code + 1 never equals the stored code, so the backend answers 422 and Retrofit throws
        // HttpException, which runCatching catches; the right code then logs in.
        val wrong = runCatching { service.otpCode(OtpCodeRequest("a@b.example", code + 1)) }.exceptionOrNull()
        assertEquals(422, (wrong as HttpException).code())
        assertEquals("a@b.example", service.otpCode(OtpCodeRequest("a@b.example", code)).data!!.email)
    }
}
